/*
 * Turns each preferences emission into an AuthInfo by collecting the source through an
 * AuthInfoFlowCollector wrapping the caller's collector.
 */
package com.welleto.data.pref

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AuthInfoFlow(private val flow: Flow<Preferences>) :
    Flow<AuthInfo> {

    override suspend fun collect(collector: FlowCollector<AuthInfo>) {
        flow.collect(AuthInfoFlowCollector(collector))
    }
}
