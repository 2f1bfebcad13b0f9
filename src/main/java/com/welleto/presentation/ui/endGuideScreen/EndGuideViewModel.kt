/*
 * Holds the end guide screen state in a flow that only this view model writes, and exposes a
 * read-only view of it plus the injected data store.
 */
package com.welleto.presentation.ui.endGuideScreen

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.lifecycle.ViewModel

import com.welleto.data.pref.DataStoreManager
import com.welleto.presentation.common.states.EndGuideState

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

@HiltViewModel
class EndGuideViewModel @Inject constructor(
    dataStoreManager: DataStoreManager,
) : ViewModel() {

    private val _endGuideState = MutableStateFlow(EndGuideState())
    val endGuideState = _endGuideState.asStateFlow()

    val store: DataStoreManager = dataStoreManager

    private fun updateIsLoadingState(value: Boolean) {
        // update applies the change atomically, and the positional copy argument replaces only the
        // first constructor property of EndGuideState, keeping the rest.
        _endGuideState.update { it.copy(value) }
    }

    fun updateIsLoading(value: Boolean) {
        updateIsLoadingState(value)
    }

}
