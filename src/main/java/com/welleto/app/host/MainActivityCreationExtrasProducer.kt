/*
 * Supplies the creation extras for an activity's view models, using the given producer when there
 * is one and the activity's default extras otherwise.
 */
package com.welleto.app.host

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class MainActivityCreationExtrasProducer(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val activity: ComponentActivity,
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val extras = this.extrasProducer

        return if (extras != null) {
            val invoke = extras.invoke()
            // A producer that returns null also falls back to the activity's defaults.
            if (invoke != null) invoke else activity.defaultViewModelCreationExtras
        } else {
            activity.defaultViewModelCreationExtras
        }
    }
}
