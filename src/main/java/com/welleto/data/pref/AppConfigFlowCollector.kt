package com.welleto.data.pref

import androidx.datastore.preferences.core.MutablePreferences
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector

class AppConfigFlowCollector<T>(private val collector: FlowCollector<AppConfig>) :
    FlowCollector<T> {

    override suspend fun emit(value: T) {
        val preferences = value as MutablePreferences
        // A missing key gives null, which Gson returns as null, so defaults apply.
        val appConfig =
            Gson().fromJson<AppConfig>(preferences[DataStoreManager.APP_CONFIG], AppConfigTypeToken().type) ?: AppConfig()
        collector.emit(appConfig)
    }
}
