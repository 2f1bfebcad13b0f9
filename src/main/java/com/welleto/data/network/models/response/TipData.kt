/*
 * Tip payload pairing optional text with an optional Resource; either may be null.
 */
package com.welleto.data.network.models.response

import java.io.Serializable

data class TipData(
    val tipText: String?,
    val tipResource: Resource?
) : Serializable
