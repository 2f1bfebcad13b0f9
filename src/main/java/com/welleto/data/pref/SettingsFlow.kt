/*
 * Exposes preferences as SettingsData by collecting the source through a SettingsFlowCollector
 * that maps each snapshot and forwards it.
 */
package com.welleto.data.pref

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SettingsFlow(private val flow: Flow<Preferences>) : Flow<SettingsData> {
    override suspend fun collect(collector: FlowCollector<SettingsData>) {
        flow.collect(SettingsFlowCollector(collector))
    }
}
