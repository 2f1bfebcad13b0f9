/*
 * Sealed type with two serializable singleton objects, Auth and MainApp.
 */
package com.welleto.presentation.navigation

import kotlinx.serialization.Serializable

sealed class SubGraph{
    @Serializable
    data object Auth : SubGraph()

    @Serializable
    data object MainApp : SubGraph()
}
