/*
 * Converts each preferences snapshot into an AuthInfo parsed from the auth-info JSON and emits it
 * downstream.
 */
package com.welleto.data.pref

import androidx.datastore.preferences.core.MutablePreferences
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector

class AuthInfoFlowCollector<T>(private val collector: FlowCollector<AuthInfo>) :
    FlowCollector<T> {

    override suspend fun emit(value: T) {
        val preferences = value as MutablePreferences

        val authInfo = preferences[DataStoreManager.AUTH_INFO]
        // A missing key yields null JSON, which Gson parses to null, so a default AuthInfo is
        // emitted instead.
        val auth =
            Gson().fromJson<AuthInfo>(authInfo, AuthInfoTypeToken().type) ?: AuthInfo()

        collector.emit(auth)
    }
}
