/*
 * Serializable search request; its options map may be null and maps each string key to selected
 * strings.
 */
package com.welleto.data.network.models.request

import kotlinx.serialization.Serializable

@Serializable
data class SearchRequest(
    val language: String,
    val inspirationLevelSelectedOptions: Map<String, List<String>>?,
    val useCollection: Boolean
)
