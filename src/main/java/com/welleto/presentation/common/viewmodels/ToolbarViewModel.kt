package com.welleto.presentation.common.viewmodels

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welleto.data.network.models.response.BaseResponse
import com.welleto.data.network.models.response.GetInboxStatusResponse
import com.welleto.data.pref.DataStoreManager
import com.welleto.data.repository.UserRepository
import com.welleto.presentation.common.states.ToolbarState
import com.welleto.presentation.navigation.BottomScreens
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class ToolbarViewModel @Inject constructor(
    private val userRepository: UserRepository,
    dataStoreManager: DataStoreManager
) : ViewModel() {

    private val _toolbarState = MutableStateFlow(ToolbarState())
    val toolbarState = _toolbarState.asStateFlow()
    private val _getInboxStatusResponse = MutableLiveData<BaseResponse<GetInboxStatusResponse>>()


    fun getInboxStatus() {
        _getInboxStatusResponse.value = BaseResponse.Loading()

        viewModelScope.launch {
            try {
                val response = userRepository.getInboxStatus()
                if (response.isSuccessful) {
                    _getInboxStatusResponse.value = BaseResponse.Success()
                    val data = response.body()
                    _toolbarState.update { currentState ->
                        currentState.copy(
                            unreadNotificationsCount = data?.unreadNotificationsCount ?: 0,
                            unreadMessageThreadsCount = data?.unreadMessageThreadsCount ?: 0,
                        )
                    }
                } else {
                    _getInboxStatusResponse.value = BaseResponse.Error(response.message())
                }
            } catch (e: Exception) {
                _getInboxStatusResponse.value = BaseResponse.Error(e.message)
            }
        }
    }

    val menuList: StateFlow<List<BottomScreens<out Any>>> =
        dataStoreManager.appConfig
            .map { it.isInspirationEnabled }                 // only react when this flag changes
            .distinctUntilChanged()
            .map { isEnabled ->
                if (isEnabled) {
                    listOf(
                        BottomScreens.Home,
                        BottomScreens.Gallery,
                        BottomScreens.Inspiration,
                        BottomScreens.Inbox,
                        BottomScreens.Profile
                    )
                } else {
                    listOf(
                        BottomScreens.Home,
                        BottomScreens.Gallery,
                        BottomScreens.Inbox,
                        BottomScreens.Profile
                    )
                }
            }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.Eagerly,
                initialValue = emptyList()
            )

}
