package com.welleto.presentation.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * Composes [content] with the given composer and changed flags, as the compiled restart lambdas of composables do
 * when their scope is recomposed.
 */
@Suppress("UNCHECKED_CAST")
fun composeWith(composer: Composer, changed: Int, content: @Composable () -> Unit) =
    (content as (Composer, Int) -> Unit)(composer, changed)
