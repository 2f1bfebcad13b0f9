/*
 * Returns the activity's ViewModelStore on each call, for use wherever a store producer function
 * is expected.
 */
package com.welleto.app.host

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class MainActivityViewModelStoreProducer(
    private val activity: ComponentActivity,
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
