/*
 * Tests DataStoreManager directly on the Robolectric application context, with no UI. Each test
 * writes through its suspend setters inside runBlocking and reads back the first value of the
 * authInfo, appConfig or settings flow.
 */
package com.welleto.data

import androidx.test.core.app.ApplicationProvider
import com.welleto.data.pref.DataStoreManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The stored auth info, app config and collection that the start, login and guide jobs rest on. */
@RunWith(RobolectricTestRunner::class)
class DataStoreManagerTest {
    private val store = DataStoreManager(ApplicationProvider.getApplicationContext())

    @Test
    fun partialAuthUpdatesKeepTheTokenAndClearKeepsOnlyInspiration() = runBlocking {
        // The first call sets the token, the refresh token and the authenticated flag.
        store.updateAuthInfo("token-1", 3600L, "refresh-1", true)
        // The second call passes only the registration fields, so the fields set by the first call
        // must survive it.
        store.updateAuthInfo(isExternalRegistration = false, externalRegistrationUrl = "http://x/register")
        val auth = store.authInfo.first()
        assertEquals("token-1", auth.token)
        assertEquals("refresh-1", auth.refreshToken)
        assertTrue(auth.isAuthenticated)
        assertEquals("http://x/register", auth.externalRegistrationUrl)

        // Both config values are set before the clear, so the asserts below can tell which of them
        // the clear keeps and which it empties.
        store.updateAppConfig(isInspirationEnabled = true, privacyPolicyUrl = "http://x/privacy")
        store.clearAuthInfo()
        assertEquals(null, store.authInfo.first().token)
        assertFalse(store.authInfo.first().isAuthenticated)
        assertTrue(store.appConfig.first().isInspirationEnabled)
        assertEquals("", store.appConfig.first().privacyPolicyUrl)
    }

    @Test
    fun collectionIsASetOfLessonIds() = runBlocking {
        // Ids are kept as a set, so ["a","b","a"] becomes {a,b}. Adding c gives {a,b,c} and
        // removing a leaves {b,c}.
        store.setCollection(listOf("a", "b", "a"))
        store.updateCollection("c", true)
        store.updateCollection("a", false)
        assertEquals(setOf("b", "c"), store.settings.first().collection)
    }
}
