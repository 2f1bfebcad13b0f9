/*
 * Holds the inbox screen's state and loads the user's questions page by page for the messages tab.
 * The public actions initializeInbox, loadNextPage, refreshPage and updateSelectedTab adjust the
 * shared currPage and totalPages counters and then call getUserQuestionsPaged. That call launches
 * one coroutine, appends each successful page to inboxScreenState and reports Loading, Success or
 * Error through getUserQuestionsPagedResponse. Entry points that restart at page 1 first clear the
 * list, and the request then cancels the previous one. The notifications tab sends no request, and
 * the language sent with every request is read once at construction.
 */
package com.welleto.presentation.ui.inboxScreen

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welleto.data.network.models.enums.InboxTab
import com.welleto.data.network.models.request.GetUserQuestionsPagedRequest
import com.welleto.data.network.models.response.BaseResponse
import com.welleto.data.network.models.response.GetUserQuestionsPagedResponse
import com.welleto.data.network.models.response.UserQuestionDto
import com.welleto.data.pref.DataStoreManager
import com.welleto.data.repository.UserQuestionRepository
import com.welleto.presentation.common.states.InboxScreenState
import com.welleto.presentation.common.states.copy
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

@HiltViewModel
class InboxScreenViewModel @Inject constructor(
    private val userQuestionRepository: UserQuestionRepository, private val dataStoreManager: DataStoreManager
) : ViewModel() {

    private val _inboxScreenState: MutableStateFlow<InboxScreenState> = MutableStateFlow(InboxScreenState())
    val inboxScreenState: StateFlow<InboxScreenState> = _inboxScreenState.asStateFlow()

    // api responses
    private val _getUserQuestionsPagedResponse = MutableLiveData<BaseResponse<GetUserQuestionsPagedResponse>>()
    val getUserQuestionsPagedResponse: MutableLiveData<BaseResponse<GetUserQuestionsPagedResponse>> =
        _getUserQuestionsPagedResponse

    // counters and other fields for api requests
    private var currPage: Int = 1
    /**
     * Set from the response's totalCount and compared with pageSize * currPage in loadNextPage; it
     * stays 0 until a page succeeds, so loadNextPage returns early before then.
     */
    private var totalPages: Int = 0
    private var language: String = ""
    private var pageSize: Int = 10
    private var questionsJob: Job? = null

    // page initialization
    fun initializeInbox() {
        currPage = 1
        totalPages = 0
        _inboxScreenState.update { currentState ->
            currentState.copy(userQuestions = emptyList())
        }
        getUserQuestionsPaged()
    }

    // api requests
    private fun getUserQuestionsPaged() {
        _getUserQuestionsPagedResponse.value = BaseResponse.Loading()
        // Cancels an earlier request still running when paging restarts, so its items are not
        // appended to the list that was just cleared; later pages leave the running job alone.
        if (currPage == 1) questionsJob?.cancel()
        questionsJob = viewModelScope.launch {
            try {
                val request = GetUserQuestionsPagedRequest(language, currPage, pageSize)
                val response = userQuestionRepository.getUserQuestionsPaged(request)
                if (response.isSuccessful) {
                    _getUserQuestionsPagedResponse.value = BaseResponse.Success()
                    val data = response.body()
                    // Appends the page to the current list and clears isLoading; a missing body or
                    // list leaves the state as it was.
                    data?.userQuestions?.data?.let { totalItems -> updateUserQuestionsState(list = totalItems) }
                    totalPages = data?.userQuestions?.totalCount ?: 0
                } else {
                    // Rolls back the increment made by loadNextPage so the next call asks for the
                    // same page again, e.g. a failed page 3 leaves currPage at 2 and the next
                    // loadNextPage requests 3 again.
                    if (currPage > 1) currPage -= 1
                    _getUserQuestionsPagedResponse.value = BaseResponse.Error(response.message())
                }
            } catch (e: CancellationException) {
                // Rethrown so a cancelled request is neither reported as an Error nor rolls back
                // currPage.
                throw e
            } catch (e: Exception) {
                if (currPage > 1) currPage -= 1
                _getUserQuestionsPagedResponse.value = BaseResponse.Error(e.message)
            }
        }
    }
    // pagination
    fun loadNextPage() {
        // don't load more if you have reached final page
        if (pageSize * currPage > totalPages) return
        // increment page index
        currPage += 1

        // Worked example for the guard above: with pageSize 10 and totalCount 25, pages 2 and 3
        // are requested, then 10 * 3 = 30 > 25 stops further loads.
        when (inboxScreenState.value.selectedTab) {
            InboxTab.messages -> getUserQuestionsPaged()
            InboxTab.notifications -> {
                // notifications have no paged request
            }
        }
    }

    // refresh page
    fun refreshPage() {
        when (inboxScreenState.value.selectedTab) {
            InboxTab.messages -> {
                currPage = 1
                totalPages = 0
                // Unlike initializeInbox and a tab change, refresh also sets isLoading, which the
                // success path clears through updateUserQuestionsState.
                _inboxScreenState.update { currentState ->
                    currentState.copy(userQuestions = emptyList(), isLoading = true)
                }
                getUserQuestionsPaged()
            }

            InboxTab.notifications -> {
            }
        }
    }

    fun updateSelectedTab(value: InboxTab) = updateSelectedTabState(value)

    // updates to ui variables within the view model
    private fun updateSelectedTabState(tab: InboxTab) {
        currPage = 1
        totalPages = 0
        // Resets paging and the list even when the same tab is selected again; the when below
        // reads the updated tab.
        _inboxScreenState.update { currentState ->
            currentState.copy(userQuestions = emptyList(), selectedTab = tab)
        }
        when (inboxScreenState.value.selectedTab) {
            InboxTab.messages -> getUserQuestionsPaged()
            InboxTab.notifications -> {
                // notifications have no request
            }
        }
    }

    /**
     * Concatenates rather than replaces and does no duplicate filtering, so callers must clear
     * userQuestions before requesting page 1.
     */
    private fun updateUserQuestionsState(list: List<UserQuestionDto>, isLoading: Boolean = false) {
        _inboxScreenState.update { currentState ->
            currentState.copy(userQuestions = currentState.userQuestions + list, isLoading = isLoading)
        }
    }

    init {
        // Blocks the constructing thread until the first settings value arrives, so language is
        // set before any request; later settings changes are not picked up by this instance.
        runBlocking {
            language = dataStoreManager.settings.first().lang
        }
    }
}
