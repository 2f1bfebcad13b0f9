/*
 * Pairs a lesson definition id with whether that lesson is in the collection.
 */
package com.welleto.data.network.models.request

data class SetLessonCollectionStateRequest(
    val lessonDefinitionId: String,
    val isInCollection: Boolean
)
