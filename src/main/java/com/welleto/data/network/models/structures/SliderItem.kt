/*
 * Holds a media url that cannot be null, plus a flag that marks whether the item is a video.
 */
package com.welleto.data.network.models.structures

data class SliderItem(val url: String, val isVideo: Boolean) {
}
