/*
 * Pages through the starred user projects for a lesson and builds one UI state that the screen
 * observes through a StateFlow. loadNextPage chooses which page to request and calls
 * getStarUserProjects. That method sets the loading flag, calls the repository in viewModelScope
 * and, on success, appends the page's projects and user data to the state and records the total
 * count. Outcomes are also kept as BaseResponse values in a LiveData.
 */
package com.welleto.presentation.ui.creativeGalleryScreen

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welleto.data.network.models.request.GetStarProjectsPagedRequest
import com.welleto.data.network.models.request.UserBasicDataDto
import com.welleto.data.network.models.response.BaseResponse
import com.welleto.data.network.models.response.GetUserProjectsResponse
import com.welleto.data.network.models.response.UserProjectDto
import com.welleto.data.repository.UserProjectRepository
import com.welleto.presentation.common.states.CreativeGalleryState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import retrofit2.Response

@HiltViewModel
class CreativeGalleryViewModel @Inject constructor(private val userProjectRepository: UserProjectRepository) : ViewModel() {
    /**
     * Holds the loading flag, the image-expanded flag and the accumulated project and user lists;
     * changes go through update with copy.
     */
    private val _creativeGalleryState = MutableStateFlow(CreativeGalleryState())
    val creativeGalleryState: StateFlow<CreativeGalleryState> = _creativeGalleryState.asStateFlow()
    private val _getStarUserProjectsPagedResponse: MutableLiveData<BaseResponse<GetUserProjectsResponse>> = MutableLiveData()
    private var response: GetUserProjectsResponse? = null
    /**
     * Holds the reported total item count, not a page count; it stays 0 until a successful
     * response.
     */
    private var totalPages = 0
    private var currPage = 1
    private var pageSize = 10


    // First call fetches the current page; later calls advance only while more items remain.
    fun loadNextPage(lessonDefinitionId: String)
    {
        // Before any successful load, this fetches the current page (initially 1) without
        // advancing. A failed request leaves the counter unchanged, so the next call retries the
        // same page.
        if (totalPages == 0) {
            getStarUserProjects(lessonDefinitionId)
        } else if (currPage * pageSize <= totalPages) {
            currPage++;
            getStarUserProjects(lessonDefinitionId);
        }
    }

    private fun getStarUserProjects(lessonDefinitionId: String) {
        updateIsLoadingState(true)
        viewModelScope.launch {
            val response: Response<GetUserProjectsResponse>
            try {
                response = userProjectRepository.getStarProjectsPaged(GetStarProjectsPagedRequest(lessonDefinitionId, currPage, pageSize) )
            } catch (ex: Exception) {
                updateIsLoadingState(false)
                _getStarUserProjectsPagedResponse.value = BaseResponse.Error(ex.message)
                return@launch
            }
            try {
                updateIsLoadingState(false)
                if (response.isSuccessful) {
                    _getStarUserProjectsPagedResponse.value = BaseResponse.Success(response.body())
                    this@CreativeGalleryViewModel.response = response.body()
                    // Items are appended, not replaced, so fetching the same page twice adds its
                    // items twice.
                    this@CreativeGalleryViewModel.response?.userProjects?.data?.let { updateUserProjects(it) }
                    this@CreativeGalleryViewModel.response?.usersData?.let { updateUserData(it) }
                    // A missing count becomes 0, so the next loadNextPage behaves like a first
                    // call.
                    totalPages = this@CreativeGalleryViewModel.response?.userProjects?.totalCount ?: 0
                } else {
                    _getStarUserProjectsPagedResponse.value = BaseResponse.Error(response.message())
                }
            } catch (ex: Exception) {
                _getStarUserProjectsPagedResponse.value = BaseResponse.Error(ex.message)
            }
        }
    }
    private  fun updateIsLoadingState(state: Boolean) {
        _creativeGalleryState.update { it.copy(isLoading = state) }
    }

    fun updateIsImageExpanded(state: Boolean) {
        updateIsImageExpandedState(state)
    }
    private  fun updateIsImageExpandedState(state: Boolean) {
        _creativeGalleryState.update { it.copy(isImageExpanded = state) }
    }

    private  fun updateUserProjects(userProjects: List<UserProjectDto>) {
        // Concatenation keeps earlier pages ahead of newer ones in the list.
        _creativeGalleryState.update { currentState ->
            currentState.copy(userProjects = currentState.userProjects + userProjects)
        }
    }
    private  fun updateUserData(userData: List<UserBasicDataDto>) {
        _creativeGalleryState.update { currentState ->
            currentState.copy(userData = currentState.userData + userData)
        }
    }
}
