/*
 * Sets the app's own locale to the tag that getLanguageCode returns for lang. It goes through the
 * system LocaleManager on Android 13 and later and through AppCompatDelegate on older versions.
 */
package com.welleto.presentation.util

import android.app.LocaleManager
import android.content.Context
import android.os.Build
import android.os.LocaleList

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat

fun changeLanguage(
    context: Context,
    lang: String
) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        context.getSystemService(LocaleManager::class.java).applicationLocales =
            LocaleList.forLanguageTags(getLanguageCode(lang))
    } else {
        AppCompatDelegate.setApplicationLocales(
            LocaleListCompat.forLanguageTags(getLanguageCode(lang))
        )
    }
}
