/*
 * Merges new authentication data into the JSON-encoded AuthInfo stored under AUTH_INFO. It uses
 * the same pattern as the app configuration: read, override unless null, write back.
 * isAuthenticated is never taken from the caller; it is true whenever the incoming token or the
 * stored token is non-empty.
 */
package com.welleto.data.pref

import androidx.datastore.preferences.core.MutablePreferences

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.util.Date

internal suspend fun MutablePreferences.updateAuthInfo(
    token: String?,
    expire: Long?,
    refreshToken: String?,
    isUserRegistered: Boolean?,
    isExternalRegistration: Boolean?,
    externalRegistrationUrl:String?,
    permissions: List<String>?
) {
    // Dividing milliseconds by 1000 stores whole seconds, so 12,345 ms becomes 12.
    val currentTimeMillis = Date().time / 1000
    // A missing key decodes to null and falls back to AuthInfo().
    val currentInfo = Gson().fromJson<AuthInfo>(
        this[DataStoreManager.AUTH_INFO],
        object : TypeToken<AuthInfo>() {}.type
    ) ?: AuthInfo()
    // date is refreshed on every call, even when only permissions or flags change.
    val newInfo = AuthInfo(
        token = token ?: currentInfo.token,
        date = currentTimeMillis,
        expire = expire ?: currentInfo.expire,
        refreshToken = refreshToken ?: currentInfo.refreshToken,
        isUserRegistered = isUserRegistered ?: currentInfo.isUserRegistered,
        isAuthenticated = !token.isNullOrEmpty() || !currentInfo.token.isNullOrEmpty(),
        isExternalRegistration = isExternalRegistration ?: currentInfo.isExternalRegistration,
        externalRegistrationUrl = externalRegistrationUrl ?: currentInfo.externalRegistrationUrl,
        permissions = permissions ?: currentInfo.permissions
    )
    this[DataStoreManager.AUTH_INFO] = Gson().toJson(newInfo)
}
