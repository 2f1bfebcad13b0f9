/*
 * Drives a project gallery screen with two tabs, a full-screen project viewer, likes, sharing and
 * a comments panel. Screen state lives in two StateFlows, one for the gallery and one for
 * comments, and every change copies the current state inside update. On creation it reads stored
 * settings, auth info and app config once, then fetches the first page for the selected tab. Later
 * pages are appended through loadNextPage, and switching tabs cancels the running fetch and
 * restarts paging from page one. Network calls run in viewModelScope coroutines and report back
 * through alerts, loading flags or LiveData holders.
 */
package com.welleto.presentation.ui.galleryScreen

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import android.util.Log
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welleto.R
import com.welleto.data.network.models.enums.EUserPermission
import com.welleto.data.network.models.enums.GalleryTab
import com.welleto.data.network.models.request.AddCommentRequest
import com.welleto.data.network.models.request.DeleteCommentRequest
import com.welleto.data.network.models.request.GetUserProjectCommentsRequest
import com.welleto.data.network.models.request.GetUserProjectsRequest
import com.welleto.data.network.models.request.ReportShareRequest
import com.welleto.data.network.models.request.SetProjectLikeStateRequest
import com.welleto.data.network.models.request.UserBasicDataDto
import com.welleto.data.network.models.response.AddCommentResponse
import com.welleto.data.network.models.response.BaseResponse
import com.welleto.data.network.models.response.GetUserProjectsResponse
import com.welleto.data.network.models.response.UserProjectDto
import com.welleto.data.pref.AppConfig
import com.welleto.data.pref.DataStoreManager
import com.welleto.data.repository.CommentsRepository
import com.welleto.data.repository.UserProjectRepository
import com.welleto.presentation.common.states.CommentsState
import com.welleto.presentation.common.states.GalleryState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Hilt supplies both repositories and the data store; the fields below hold defaults until the
 * init coroutine copies the stored config and permissions into them.
 */
@HiltViewModel
class GalleryScreenViewModel @Inject constructor(
    private val userProjectRepository: UserProjectRepository,
    private val commentsRepository: CommentsRepository,
    private val dataStoreManager: DataStoreManager,
) : ViewModel() {
    /**
     * Set from userProjects.totalCount of the latest response; while it is zero, loadNextPage
     * never asks for another page.
     */
    private var totalPages: Int = 0
    /**
     * Default config until init loads the stored one; item sizes, the share URL template and the
     * commenting ban are all read from here.
     */
    private var appConfig: AppConfig = AppConfig()
    /**
     * Permission names as plain strings; a null list makes hasPermission return false.
     */
    private var permissions: List<String>? = emptyList()
    /**
     * Only used to build the language suffix of the share link.
     */
    private var lang = ""
    /**
     * Body of the most recent page response, overwritten on every page.
     */
    private var response: GetUserProjectsResponse? = null
    /**
     * 1-based page index; together with pageSize it forms every page request.
     */
    private var currPage = 1
    private var pageSize = 10
    /**
     * Handle of the running page fetch, kept so a tab switch can cancel it before the old tab's
     * results are appended.
     */
    private var projectsJob: Job? = null

    private val _galleryState = MutableStateFlow(GalleryState())
    val galleryState = _galleryState.asStateFlow()

    private val _commentsState = MutableStateFlow(CommentsState())
    val commentsState = _commentsState.asStateFlow()

    /**
     * Outcome holders for the network calls; of these, only addCommentResponse is exposed.
     */
    private val _getUserProjectsPagedResponse = MutableLiveData<BaseResponse<*>>()
    private val _setProjectLikeStateResponse = MutableLiveData<BaseResponse<*>>()
    private val _getUserProjectCommentsResponse = MutableLiveData<BaseResponse<*>>()
    private val _deleteCommentResponse = MutableLiveData<BaseResponse<*>>()
    private val _addCommentResponse = MutableLiveData<BaseResponse<*>>()
    val addCommentResponse = _addCommentResponse

    /**
     * A lambda, so state and config are read at call time. It needs a selected project (the !!
     * throws otherwise) and a valid selectedResource index. {0} becomes the project id and {1} the
     * id of the resource at selectedResource, so a template ending in /{0}/{1} with project p1 and
     * resource r2 ends in /p1/r2. When the config lists any languages, &language= plus lang is
     * appended.
     */
    var linkToShare = {
        with(_galleryState.value) {
            val sharedBy = if (!appConfig.languages.isNullOrEmpty()) "&language=${lang}" else ""

            appConfig.userProjectShareUrl?.let { urlTemplate ->
                urlTemplate.replace("{0}", selectedProject!!.id)
                    .replace("{1}", selectedProject.resources[selectedResource].id)
            } + sharedBy
        }
    }

    /**
     * Evaluated on each call, so it reflects the default config until init has loaded the stored
     * one.
     */
    var isCommentingBanned = {
        appConfig.isCommentingBanned
    }

    init {
        viewModelScope.launch {
            // Each first() takes a single snapshot; later changes in the data store are not
            // observed.
            val settings = dataStoreManager.settings.first()
            val authInfo = dataStoreManager.authInfo.first()
            val userId = settings.userId
            val isUserRegistered = authInfo.isUserRegistered

            appConfig = dataStoreManager.appConfig.first()
            // Must be assigned before the state update below, because showSafetyReminder calls
            // hasPermission, which reads this field.
            permissions = authInfo.permissions
            lang = settings.lang

            _galleryState.update {
                it.copy(
                    userId = userId,
                    isUserRegistered = isUserRegistered,
                    itemSize = when (galleryState.value.selectedTab) {
                        GalleryTab.personal -> appConfig.personalGalleryItemSize
                        GalleryTab.community -> appConfig.communityGalleryItemSize
                    },
                    showSafetyReminder = isUserRegistered && hasPermission(EUserPermission.writeComments) && !appConfig.hasSeenSafetyReminder
                )
            }
            // Runs after the state update, so the fetch targets the tab recorded in the state and
            // the first page starts only once settings are loaded.
            fetchProjectsBySelectedTab()
        }
    }

    /**
     * Personal tab pages come from getUserProjectsPaged and community tab pages from
     * getUsersProjectsPaged; both reuse currPage and pageSize.
     */
    private fun fetchProjectsBySelectedTab() {
        when(galleryState.value.selectedTab) {
            GalleryTab.personal -> getUserProjects()
            GalleryTab.community -> getUsersProjects()
        }
    }

    /**
     * Maps the server's error code: 0 prepends the new comment and clears the text box, -10 shows
     * the not-compliant alert, and any other value, including null from a missing body, shows the
     * generic retry alert. HTTP failures and exceptions also show the retry alert, and every path
     * turns the comments loading flag off.
     */
    private fun addComment(commentsRequest: AddCommentRequest) {
        viewModelScope.launch {
            try {
                val response = commentsRepository.addComment(commentsRequest)
                if(response.isSuccessful) {
                    when(response.body()?.error) {
                        0 -> {
                            _addCommentResponse.value =
                                BaseResponse.Success<AddCommentResponse>()
                            updateCommentsLoadingState(false)
                            response.body()?.let { updateCommentsList(it) }
                        }
                        -10 -> {
                            _addCommentResponse.value =
                                BaseResponse.Error(response.body()?.error.toString())
                            showAlert(R.string.general_error_went_wrong, R.string.comments_add_error_not_compliant)
                            updateCommentsLoadingState(false)
                        }
                        else -> {
                            _addCommentResponse.value =
                                BaseResponse.Error(response.body()?.error.toString())
                            showAlert(R.string.general_error_went_wrong, R.string.general_error_went_wrong_retry)
                            updateCommentsLoadingState(false)
                        }
                    }
                } else {
                    _addCommentResponse.value = BaseResponse.Error(response.message())
                    showAlert(R.string.general_error_went_wrong, R.string.general_error_went_wrong_retry)
                    updateCommentsLoadingState(false)
                }
            } catch (e: Exception) {
                _addCommentResponse.value = BaseResponse.Error(e.message)
                showAlert(R.string.general_error_went_wrong, R.string.general_error_went_wrong_retry)
                updateCommentsLoadingState(false)
            }
        }
    }

    /**
     * On success the comment is removed from the local list by id without refetching. On failure
     * the list stays as it was, only the loading flag is cleared, and no alert is shown.
     */
    private fun deleteComment(request: DeleteCommentRequest) {
        viewModelScope.launch {
            try {
                val response = commentsRepository.deleteComment(request)
                if(response.isSuccessful && response.body()?.error == 0) {
                    updateCommentsLoadingState(false)
                    removeComment(request.commentId)
                } else {
                    _deleteCommentResponse.value =
                        BaseResponse.Error(response.body()?.error.toString())
                    updateCommentsLoadingState(false)
                }
            } catch (e: Exception) {
                _deleteCommentResponse.value = BaseResponse.Error(e.message)
                updateCommentsLoadingState(false)
            }
        }
    }

    /**
     * Sets the loading flag before the coroutine starts, so the spinner shows at once.
     */
    fun deleteComment(commentId: String) {
        updateCommentsLoadingState(true)
        deleteComment(DeleteCommentRequest(commentId))
    }

    /**
     * On success both comment lists are replaced with the server's, with null lists turned into
     * empty ones. On failure the previous lists are kept and only the loading flag is cleared.
     */
    private fun getUserProjectComments(projectComRequest: GetUserProjectCommentsRequest) {
        viewModelScope.launch {
            try {
                val response = commentsRepository.getUserProjectComments(projectComRequest)
                if(response.isSuccessful && response.body()?.error == 0) {
                    updateCommentsLoadingState(false)

                    _commentsState.update {
                        it.copy(
                            selectedProjectComments = response.body()?.comments ?: emptyList(),
                            selectedProjectCommentUserData = response.body()?.usersBasicData ?: emptyList()
                        )
                    }
                } else {
                    _getUserProjectCommentsResponse.value =
                        BaseResponse.Error(response.body()?.error.toString())
                    updateCommentsLoadingState(false)
                }
            } catch (e: Exception) {
                _getUserProjectCommentsResponse.value = BaseResponse.Error(e.message)
                updateCommentsLoadingState(false)
            }
        }
    }

    fun getUserProjectComments(projectId: String) {
        updateCommentsLoadingState(true)
        getUserProjectComments(GetUserProjectCommentsRequest(projectId))
    }

    /**
     * Compares the enum's value string with the stored names; before init has run the list is
     * empty, so this returns false.
     */
    fun hasPermission(permission: EUserPermission): Boolean = permissions?.contains(permission.value) ?: false

    /**
     * Fetches one page of the user's own projects and appends it, so pages accumulate in loading
     * order. isLoading goes true before the launch and false when the request finishes, and
     * loadNextPage checks it so only one page request runs at a time.
     */
    private fun getUserProjects(projectsRequest: GetUserProjectsRequest) {
        updateIsLoadingState(true)
        projectsJob = viewModelScope.launch {
            try {
                val response = userProjectRepository.getUserProjectsPaged(projectsRequest)
                if(response.isSuccessful) {
                    _getUserProjectsPagedResponse.value =
                        BaseResponse.Success(response.body())

                    this@GalleryScreenViewModel.response = response.body()
                    this@GalleryScreenViewModel.response?.userProjects?.data?.let { updateUserProjects(it) }
                    this@GalleryScreenViewModel.response?.usersData?.let { updateUserData(it) }
                    // The count comes from each response, so a change on the server between pages
                    // moves the paging limit.
                    totalPages = this@GalleryScreenViewModel.response?.userProjects?.totalCount ?: 0
                } else {
                    _getUserProjectsPagedResponse.value =
                        BaseResponse.Error(response.message())
                }
                updateIsLoadingState(false)
            } catch (e: Exception) {
                // Cancellation from a tab switch is rethrown, so the cancelled fetch posts no
                // error and does not touch isLoading, which the tab switch has already reset.
                if (e is CancellationException) throw e
                _getUserProjectsPagedResponse.value = BaseResponse.Error(e.message)
                updateIsLoadingState(false)
            }
        }
    }

    private fun getUserProjects() = getUserProjects(GetUserProjectsRequest(currPage, pageSize))

    /**
     * Same flow as getUserProjects, but loads community projects through getUsersProjectsPaged.
     */
    private fun getUsersProjects(projectsRequest: GetUserProjectsRequest) {
        updateIsLoadingState(true)
        projectsJob = viewModelScope.launch {
            try {
                val response = userProjectRepository.getUsersProjectsPaged(projectsRequest)
                if(response.isSuccessful) {
                    _getUserProjectsPagedResponse.value =
                        BaseResponse.Success(response.body())

                    this@GalleryScreenViewModel.response = response.body()
                    this@GalleryScreenViewModel.response?.userProjects?.data?.let { updateUserProjects(it) }
                    this@GalleryScreenViewModel.response?.usersData?.let { updateUserData(it) }
                    totalPages = this@GalleryScreenViewModel.response?.userProjects?.totalCount ?: 0
                } else {
                    _getUserProjectsPagedResponse.value =
                        BaseResponse.Error(response.message())
                }
                updateIsLoadingState(false)
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                _getUserProjectsPagedResponse.value = BaseResponse.Error(e.message)
                updateIsLoadingState(false)
            }
        }
    }

    private fun getUsersProjects() = getUsersProjects(GetUserProjectsRequest(currPage, pageSize))

    /**
     * Keeps every comment whose id differs; an unknown id leaves the list unchanged.
     */
    private fun removeComment(commentId: String) {
        _commentsState.update {
            it.copy(
                selectedProjectComments = it.selectedProjectComments.filter { com -> com.id != commentId }
            )
        }
    }

    /**
     * Sends the project id and the current resource id, and the result is ignored. Any failure is
     * only logged, including the exception thrown when no project is selected or the resource
     * index is out of range.
     */
    fun reportShare() {
        viewModelScope.launch {
            try {
                with (_galleryState.value) {
                    val resourceId = selectedProject!!.resources[selectedResource].id

                    userProjectRepository.reportShare(ReportShareRequest(
                        userProjectId = selectedProject.id,
                        resourceId = resourceId
                    ))
                }
            } catch (e: Exception) {
                Log.e("REPORT_SHARE", e.message.toString())
            }
        }
    }

    /**
     * Optimistic update: the new like state is shown first, then replaced by the server's answer.
     * The userProject argument is the snapshot from before the change, and failures restore it
     * exactly.
     */
    private fun setProjectLikeState(projectLikeRequest: SetProjectLikeStateRequest, userProject: UserProjectDto) {
        setTempLike(userProject, projectLikeRequest.isLiked)

        viewModelScope.launch {
            try {
                val response = userProjectRepository.setProjectLikeState(projectLikeRequest)
                if (response.isSuccessful) {
                    _setProjectLikeStateResponse.value =
                        BaseResponse.Success(response.body())

                    val responseData = response.body()
                    val isLiked = responseData?.isLiked ?: projectLikeRequest.isLiked

                    // When the body omits likes, the count is recomputed from the snapshot: liking
                    // a project with 5 likes gives 6, and unliking one with 0 likes stays at 0.
                    val likes = responseData?.likes ?: if(projectLikeRequest.isLiked) userProject.likes + 1 else (userProject.likes - 1).coerceAtLeast(0)

                    updateGalleryLikeState(userProject.id, userProject.copy(likes = likes, isLiked = isLiked))
                } else {
                    _setProjectLikeStateResponse.value =
                        BaseResponse.Error(response.message())
                    // Writing back the untouched snapshot undoes the optimistic change.
                    updateGalleryLikeState(userProject.id, userProject)
                }
            } catch (e: Exception) {
                _setProjectLikeStateResponse.value = BaseResponse.Error(e.message)
                updateGalleryLikeState(userProject.id, userProject)
            }
        }
    }

    fun setProjectLikeState(project: UserProjectDto, isLiked: Boolean) = setProjectLikeState(SetProjectLikeStateRequest(project.id, isLiked), project)

    // Shows the new like state right away, before the server answers
    private fun setTempLike(userProject: UserProjectDto, isLiked: Boolean) {
        // Unliking never goes below zero: 3 becomes 2, and 0 stays 0.
        val likesCount = userProject.likes.let {
            if (isLiked) it + 1 else (it - 1).coerceAtLeast(0)
        }

        updateGalleryLikeState(userProject.id, userProject.copy(likes = likesCount, isLiked = isLiked))
    }

    /**
     * Title and message are string resource ids; the title may be left null.
     */
    fun showAlert(alertTitle: Int? = null, alertMessage: Int) {
        _galleryState.update {
            it.copy(showAlert = true, alertTitle = alertTitle, alertMsg = alertMessage)
        }
    }

    /**
     * The new comment goes to the top of the list and the text box is cleared. The author's data
     * is placed first, ahead of the existing entries, which are deduplicated by id with the first
     * occurrence kept.
     */
    private fun updateCommentsList(response: AddCommentResponse) {
        with(_commentsState.value) {
            val newUserCommentsList = listOf(response.comment).plus(selectedProjectComments)
            val newUserDataList =
                listOf(response.userBasicData).plus(
                    selectedProjectCommentUserData.distinctBy { it.id }
                )

            _commentsState.update {
                it.copy(
                    commentText = "",
                    selectedProjectComments = newUserCommentsList,
                    selectedProjectCommentUserData = newUserDataList
                )
            }
        }
    }

    private fun updateCommentsLoadingState(isLoading: Boolean) {
        _commentsState.update {
            it.copy(commentsLoading = isLoading)
        }
    }

    private fun updateCommentsTextState(commentText: String) {
        _commentsState.update {
            it.copy(commentText = commentText)
        }
    }

    /**
     * Replaces the project with the same id in place, keeping list order. If the id is no longer
     * present, for example because a tab switch cleared the list, the state is returned unchanged.
     */
    private fun updateGalleryLikeState(id: String, project: UserProjectDto) {
        _galleryState.update { currentState ->
            val updatedList = currentState.userProjects.toMutableList()

            val index = updatedList.indexOfFirst { it.id == id }
            if (index >= 0) {
                updatedList[index] = project
                currentState.copy(userProjects = updatedList.toList())
            } else {
                currentState
            }
        }
    }

    private fun updateHasExpandedDescriptionState(value: Boolean) {
        _galleryState.update {
            it.copy(hasExpandedDescription = value)
        }
    }

    private fun updateIsCommentsOpenState(value: Boolean) {
        _commentsState.update {
            it.copy(isCommentsOpen = value)
        }
    }

    private fun updateIsFullScreenPresentedState(value: Boolean, selectedProject: UserProjectDto?) {
        _galleryState.update {
            it.copy(isFullScreenPresented = value, selectedProject = selectedProject)
        }
    }

    /**
     * isLoading is both a UI flag and the guard that loadNextPage checks.
     */
    private fun updateIsLoadingState(value: Boolean) {
        _galleryState.update {
            it.copy(isLoading = value)
        }
    }

    private fun updateSelectedResourceState(value: Int) {
        _galleryState.update {
            it.copy(selectedResource = value)
        }
    }

    /**
     * Order matters: the old fetch is cancelled first, so its page cannot be appended to the new
     * tab's list, and the paging counters are reset before the new fetch reads them.
     */
    private fun updateSelectedTabState(value: GalleryTab) {
        projectsJob?.cancel()
        currPage = 1
        totalPages = 0

        // Lists are cleared because pages are appended, a fresh LazyGridState returns the grid to
        // the top, and isLoading is reset because the cancelled fetch will not reset it.
        _galleryState.update {
            it.copy(
                userProjects = emptyList(),
                userData = emptyList(),
                lazyGridState = LazyGridState(),
                selectedTab = value,
                isLoading = false,
                itemSize = when (value) {
                    GalleryTab.personal -> appConfig.personalGalleryItemSize
                    GalleryTab.community -> appConfig.communityGalleryItemSize
                },
            )
        }

        fetchProjectsBySelectedTab()
    }

    /**
     * Appends without removing duplicates; user data from all loaded pages builds up together.
     */
    private fun updateUserData(values: List<UserBasicDataDto>) {
        _galleryState.update {
            it.copy(userData = it.userData + values)
        }
    }

    /**
     * Appends the page after the already loaded projects; only a tab switch clears the list.
     */
    private fun updateUserProjects(values: List<UserProjectDto>) {
        _galleryState.update {
            it.copy(userProjects = it.userProjects + values)
        }
    }

    /**
     * Marks the request as loading on both the LiveData and the comments state before the network
     * call starts.
     */
    fun addComment(projectId: String) {
        _addCommentResponse.value = BaseResponse.Loading()
        updateCommentsLoadingState(true)

        // Sends the text with surrounding whitespace trimmed; the stored text is cleared only when
        // the server accepts the comment.
        addComment(AddCommentRequest(projectId, _commentsState.value.commentText.trim()))
    }

    /**
     * Closes both kinds of alert at once, the general one and the permissions one.
     */
    fun dismissAlert() {
        _galleryState.update {
            it.copy(showPermissionsAlert = false, alertPermission = null, showAlert = false)
        }
    }

    /**
     * Stores the flag before hiding the reminder, so init in a later session reads
     * hasSeenSafetyReminder as true and does not show it again.
     */
    fun dismissSafetyReminder() {
        viewModelScope.launch {
            dataStoreManager.updateAppConfig(hasSeenSafetyReminder = true)
            _galleryState.update {
                it.copy(showSafetyReminder = false)
            }
        }
    }

    // totalPages holds the total item count reported by the server
    fun loadNextPage() {
        // Pages only while no request is running and more items remain. With 25 items and pageSize
        // 10: page 1 gives 10 < 25, so page 2 loads; page 2 gives 20 < 25, so page 3 loads; page 3
        // gives 30 < 25, which is false, so paging stops.
        if (!_galleryState.value.isLoading && currPage * pageSize < totalPages) {
            currPage += 1
            fetchProjectsBySelectedTab()
        }
    }

    /**
     * Returns the viewer to its closed state: no selected project, first resource, description
     * expanded, comments closed and an empty comment box.
     */
    fun resetExpandedGalleryState() {
        updateIsFullScreenPresentedState(false, null)
        updateSelectedResourceState(0)
        updateHasExpandedDescriptionState(true)
        updateIsCommentsOpenState(false)
        updateCommentsTextState("")
    }

    /**
     * Records which permission is missing so the screen can show the matching alert; dismissAlert
     * clears it again.
     */
    fun showPermissionsAlert(permission: EUserPermission) {
        _galleryState.update {
            it.copy(showPermissionsAlert = true, alertPermission = permission)
        }
    }

    /**
     * This and the public update functions below only forward to the private state setters.
     */
    fun updateCommentsText(value: String) {
        updateCommentsTextState(value)
    }

    fun updateHasExpandedDescription(value: Boolean) {
        updateHasExpandedDescriptionState(value)
    }

    fun updateIsCommentsOpen(value: Boolean) {
        updateIsCommentsOpenState(value)
    }

    fun updateIsFullScreenPresented(value: Boolean, selectedProject: UserProjectDto?) {
        updateIsFullScreenPresentedState(value, selectedProject)
    }

    fun updateSelectedResource(value: Int) {
        updateSelectedResourceState(value)
    }

    /**
     * Besides updating the state, this cancels the running fetch and reloads from page one.
     */
    fun updateSelectedTab(value: GalleryTab) {
        updateSelectedTabState(value)
    }
}
