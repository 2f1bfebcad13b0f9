/*
 * Holds immutable state for a guided lesson definition, made Serializable so it can be passed as a
 * whole; the @Transient bitmap field is skipped by Java serialization, so a deserialized copy has
 * a null image.
 */
package com.welleto.presentation.common.states

import android.graphics.Bitmap
import com.welleto.data.network.models.enums.ELessonDefinitionType
import com.welleto.data.network.models.response.ResourceDto
import java.io.Serializable

/**
 * Nullable fields default to empty values, but explicit nulls remain possible.
 */
data class GuideLessonDefinitionState(
    val lessonDefinitionId: String? = "",
    val lessonDefinitionName: String? = "",
    val lessonVersionId: String? = "",
    val resources: List<ResourceDto>? = listOf(),
    val resourcesSkip: List<ResourceDto>? = listOf(),
    val hideIntroductionScreen: Boolean = false,
    val type: ELessonDefinitionType? = ELessonDefinitionType.default,
    @Transient
    val image : Bitmap? = null,
    val showLessonUploadPopup : Boolean = false
): Serializable
