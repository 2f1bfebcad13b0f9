package com.welleto.presentation.ui.galleryScreen.components

import androidx.compose.runtime.Composer
import com.welleto.data.network.models.response.UserProjectDto
import com.welleto.presentation.ui.galleryScreen.GalleryScreenViewModel
import com.welleto.presentation.util.composeWith

/** The gallery card composed again with its arguments. */
@Suppress("UNCHECKED_CAST")
internal fun galleryCardLambda(
    projectData: UserProjectDto, userDataName: String, url: String, isVideo: Boolean, onClick: Function0<*>,
    viewModel: GalleryScreenViewModel, changed: Int, defaults: Int, composer: Composer, flags: Int,
) = composeWith(composer, flags) { GalleryCard(projectData, userDataName, url, isVideo, onClick as () -> Unit, viewModel) }
