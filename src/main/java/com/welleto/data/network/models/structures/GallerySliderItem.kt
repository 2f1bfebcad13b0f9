/*
 * Describes one gallery entry, where the url, resource type and tip description may each be null.
 */
package com.welleto.data.network.models.structures

import com.welleto.data.network.models.enums.ResourceType

data class GallerySliderItem(val url: String?, val resourceType: ResourceType?, val tipDescription: String?)
