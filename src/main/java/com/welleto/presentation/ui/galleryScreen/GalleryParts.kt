/*
 * Lets this package refer to the shared gallery state type by a short name.
 */
package com.welleto.presentation.ui.galleryScreen

typealias GalleryState = com.welleto.presentation.common.states.GalleryState
