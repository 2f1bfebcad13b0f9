/*
 * Holds one shared composable lambda, run inside an AnimatedVisibilityScope, that shows the
 * localized welcome text in the theme's accent color and small heading style, 20 dp below whatever
 * precedes it.
 */
package com.welleto.presentation.ui.splashScreen

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.welleto.R
import com.welleto.presentation.theme.AppTheme

/**
 * INTERNAL compiler-generated object to hold singleton Composable lambdas.
 */
public object ComposableSingletons {
  /**
   * Stored once in an object, so every use gets the same lambda instance instead of a new one each
   * time.
   */
  internal val `lambda-1`: @Composable AnimatedVisibilityScope.() -> Unit = {
        Text(
            text = stringResource(R.string.main_text_welcome),
            modifier = Modifier.padding(top = 20.dp),
            color = AppTheme.colors.color_text_accent_100,
            style = AppTheme.typography.headingSmall,
        )
      }
}
