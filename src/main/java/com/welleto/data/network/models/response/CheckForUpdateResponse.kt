/*
 * Carries an update-check reply: an error code, force and recommend flags, and an optional
 * cooldown in days.
 */
package com.welleto.data.network.models.response

import java.io.Serializable

data class CheckForUpdateResponse(
    val error: Int,
    val forceUpdate: Boolean,
    val recommendUpdate: Boolean,
    val cooldownIntervalInDays: Int?
) : Serializable
