/*
 * Works out, once when the view model is created, which kind of app update prompt the UI should
 * show, and exposes it as a read-only state flow. It sends the platform SDK level to the
 * application repository. A successful reply with error code 0 gives immediate for a forced
 * update. A recommended update gives flexible, unless a stored timestamp is still inside the
 * server's cooldown window. Showing a flexible prompt saves the current time so later checks can
 * apply that cooldown.
 */
package com.welleto.presentation.common.viewmodels

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import android.os.Build
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welleto.data.network.models.enums.UpdateType
import com.welleto.data.network.models.request.CheckForUpdateRequest
import com.welleto.data.pref.DataStoreManager
import com.welleto.data.repository.ApplicationRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@HiltViewModel
class UpdateViewModel @Inject constructor(
    private val applicationRepository: ApplicationRepository,
    private val dataStoreManager: DataStoreManager
) : ViewModel() {
    /**
     * Stays noUpdate when the call fails, the body is null, the error code is non-zero or an
     * exception is thrown.
     */
    private val _updateType = MutableStateFlow(UpdateType.noUpdate)
    val updateType: StateFlow<UpdateType> = _updateType
    init {
        checkForUpdate()
    }


    private fun checkForUpdate() {
        viewModelScope.launch {
            try {
                val request = CheckForUpdateRequest(
                    productId = "YOUR_PRODUCT_ID",
                    distributionVersion = "2.4.3",
                    osVersion = Build.VERSION.SDK_INT.toString(),
                )

                val response = applicationRepository.checkForUpdate(request)
                if (response.isSuccessful) {
                    val data = response.body()
                    // A null body makes this comparison false, so the state is left unchanged.
                    if (data?.error == 0) {
                        if (data.forceUpdate) {
                            _updateType.value = UpdateType.immediate
                        } else {
                            if (data.recommendUpdate) {
                                val appConfig = dataStoreManager.appConfig.first()

                                val flexibleUpdateTime =
                                    appConfig.recommendedUpdateLastShowInterval

                                // Seconds, the same unit that is saved below, so the cooldown
                                // comparison is consistent.
                                val currentTime = (System.currentTimeMillis() / 1000)

                                // Recommended update is shown at most once per cooldown period
                                val cooldownDays = data.cooldownIntervalInDays
                                // If either value is missing, no cooldown applies and the flexible
                                // prompt is shown.
                                if (flexibleUpdateTime != null && cooldownDays != null) {
                                    // Example: last shown at 1,000,000 with a 3-day cooldown stays
                                    // suppressed until 1,259,200 seconds.
                                    if (currentTime < flexibleUpdateTime + cooldownDays.times(
                                            86400
                                        )
                                    ) {
                                        _updateType.value = UpdateType.noUpdate
                                        return@launch
                                    }
                                }

                                // Saved before the prompt is published, so the next check inside
                                // the window suppresses it.
                                dataStoreManager.updateAppConfig(recommendedUpdateLastShowInterval = currentTime)

                                _updateType.value = UpdateType.flexible
                            } else {
                                _updateType.value = UpdateType.noUpdate
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                Log.e("APP_UPDATE", e.message.toString())
            }
        }

    }

}
