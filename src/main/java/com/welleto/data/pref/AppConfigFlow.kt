/*
 * Exposes a preferences stream as AppConfig values by collecting it through an
 * AppConfigFlowCollector wrapping the caller's collector.
 */
package com.welleto.data.pref

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AppConfigFlow(private val flow: Flow<Preferences>) : Flow<AppConfig> {
    override suspend fun collect(collector: FlowCollector<AppConfig>) {
        flow.collect(AppConfigFlowCollector(collector))
    }
}
