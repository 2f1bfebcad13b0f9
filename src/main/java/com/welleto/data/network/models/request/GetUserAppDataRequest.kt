/*
 * Carries a user group id, a nullable country code and a language; clientType defaults to
 * ClientType.android's value.
 */
package com.welleto.data.network.models.request

import com.welleto.data.network.models.enums.ClientType

data class GetUserAppDataRequest(
    val userGroupId: String,
    val countryCode: String?,
    val language: String,
    val clientType: Int = ClientType.android.value
)
