package com.welleto.app.host

import com.welleto.presentation.util.changeLanguage

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

internal class MainActivityApplyLanguageEffect(
    val activity: MainActivity
) : suspend (CoroutineScope) -> Unit {

    // Applies the language stored in the settings to the application context.
    override suspend fun invoke(scope: CoroutineScope) {
        val settings = activity.dataStoreManager.getSettings().first()
        changeLanguage(activity.applicationContext, settings.lang)
    }
}
