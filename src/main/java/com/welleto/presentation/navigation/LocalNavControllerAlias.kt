package com.welleto.presentation.navigation

/** The name the screens import for [LocalNavController]. */
val localNavController get() = LocalNavController
