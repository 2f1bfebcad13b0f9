/*
 * Builds the permissions screen state once, when the view model is created. It reads the stored
 * app config JSON and auth token from DataStoreManager, puts the token into the assistance URL and
 * publishes the result. The composable observes permissionsScreenState, which starts as a default
 * PermissionsScreenState and changes in a single update.
 */
package com.welleto.presentation.ui.permissionsScreen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.welleto.data.pref.AppConfig
import com.welleto.data.pref.DataStoreManager
import com.welleto.presentation.common.states.PermissionsScreenState

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class PermissionsScreenViewModel @Inject constructor(
    private val dataStoreManager: DataStoreManager
) : ViewModel() {
    /**
     * This is assigned only inside the init coroutine, so reading it before that coroutine runs
     * would throw.
     */
    private lateinit var appConfig: AppConfig
    private val _permissionsScreenState = MutableStateFlow(PermissionsScreenState())
    val permissionsScreenState: StateFlow<PermissionsScreenState> = _permissionsScreenState.asStateFlow()

    init {
        viewModelScope.launch {
            val gson = Gson()
            // first() takes only the currently stored settings and does not react to later
            // changes. Gson parses the stored appConfig string into AppConfig.
            appConfig = gson.fromJson(
                dataStoreManager.settings.first().appConfig, object : TypeToken<AppConfig>() {}.type
            )
            val authToken = dataStoreManager.authInfo.first().token
            // The configured URL carries a "{0}" placeholder for the auth token
            val url = appConfig.requestParentAssistanceUrl?.replace(
                oldValue = "{0}",
                newValue = authToken.toString()
            )
            val isAvailable = appConfig.isRequestParentAssistanceAvailable
            _permissionsScreenState.update {
                it.copy(
                    url = url,
                    isRequestAssistanceAvailable = isAvailable,
                    showAlert = (url.isNullOrEmpty() || !isAvailable)
                )
            }

        }
    }
}
