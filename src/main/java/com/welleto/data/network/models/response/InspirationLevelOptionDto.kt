/*
 * Serializable response model for one option within an inspiration level.
 */
package com.welleto.data.network.models.response

import java.io.Serializable

/**
 * Only id is required; label, color and url may each be null.
 */
data class InspirationLevelOptionDto(val id: String, val label: String?, val color: String?, val url: String?) : Serializable
