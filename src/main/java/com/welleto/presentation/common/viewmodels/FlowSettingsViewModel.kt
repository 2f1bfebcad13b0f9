/*
 * Fetches the flow settings once, when the view model is created, and only for a user who is not
 * yet authenticated. It reads the stored auth info first and then calls the repository with the
 * device country code. A response whose error code is 0 is saved to the data store, as auth info
 * and app config, and copied into a state flow for the UI. Failures and exceptions are only
 * logged, and the state keeps its defaults.
 */
package com.welleto.presentation.common.viewmodels

import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welleto.data.network.models.request.GetFlowSettingsRequest
import com.welleto.data.pref.AuthInfo
import com.welleto.data.pref.DataStoreManager
import com.welleto.data.repository.ApplicationRepository
import com.welleto.presentation.common.states.FlowSettingsState
import com.welleto.presentation.util.getCountryCode
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class FlowSettingsViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val applicationRepository: ApplicationRepository,
    private val dataStoreManager: DataStoreManager,
) : ViewModel() {

    private val _flowSettingsState = MutableStateFlow(
        FlowSettingsState()
    )
    /**
     * Read-only view for observers; only this class writes through _flowSettingsState.
     */
    val flowSettingsState = _flowSettingsState.asStateFlow()

    /**
     * Computed once, at construction, so the country code stays fixed for the life of the view
     * model.
     */
    private val countryCode = getCountryCode(context)

    /**
     * Set only after the data store's first emission inside init, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var authInfo: AuthInfo

    init {
        // The stored auth info is read first so the fetch decision below can use it.
        viewModelScope.launch {
            authInfo = dataStoreManager.authInfo.first()
            // Authenticated users skip the fetch entirely, so their flowSettingsState keeps its
            // default values.
            if (!authInfo.isAuthenticated) {
                getFlowSettings()
            }
        }
    }

    private fun getFlowSettings() {
        viewModelScope.launch {
            try {
                val response = applicationRepository
                    .getFlowSettings(GetFlowSettingsRequest("YOUR_APP_ID", countryCode))
                // A null body makes the error comparison false, so it is handled like a failed
                // response.
                if (response.isSuccessful && response.body()?.error == 0) {
                    val isExternalRegistration = response.body()?.isExternalRegistration
                    val externalRegistrationURL = response.body()?.externalRegistrationUrl
                    // Fields missing from the body arrive here as null.
                    dataStoreManager.updateAuthInfo(isExternalRegistration = isExternalRegistration, externalRegistrationUrl = externalRegistrationURL)
                    dataStoreManager.updateAppConfig(isInspirationEnabled = response.body()?.isInspirationEnabled)
                    // Only the two registration fields change; every other field in the state is
                    // kept by copy.
                    _flowSettingsState.update { currentState ->
                        currentState.copy(
                            isExternalRegistration = isExternalRegistration,
                            externalRegistrationUrl = externalRegistrationURL
                        )
                    }
                }
            } catch (e: Exception) {
                // Any failure is swallowed after logging, so the state and the stored values stay
                // unchanged.
                Log.d("REGISTRATION_FLOW", "EXCEPTION: $e")
            }
        }
    }
}
