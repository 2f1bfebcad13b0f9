/*
 * Loads one of four guide lists, picked by the "regularGuideListScreen" navigation argument, and
 * exposes it to the UI as a StateFlow that also carries a refresh flag and a permissions-alert
 * flag. At start, init reads the language and auth info from DataStore and then calls loadData,
 * which sends control to exactly one fetch method. Each fetch publishes Loading, then Success or
 * Error, on a shared LiveData and writes the items into the screen state. Favorite toggles change
 * the local DataStore first and then keep or revert that change depending on the server's reply.
 */
package com.welleto.presentation.ui.regularGuideListScreen

import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.welleto.R
import com.welleto.data.network.models.enums.AnalyticsConstants
import com.welleto.data.network.models.enums.EUserPermission
import com.welleto.data.network.models.request.GetCollectionRequest
import com.welleto.data.network.models.request.GetFavoriteLessonsRequest
import com.welleto.data.network.models.request.SearchRequest
import com.welleto.data.network.models.request.SetLessonFavoriteStateRequest
import com.welleto.data.network.models.response.BaseResponse
import com.welleto.data.pref.AuthInfo
import com.welleto.data.pref.DataStoreManager
import com.welleto.data.repository.CoursesRepository
import com.welleto.data.repository.InspirationRepository
import com.welleto.presentation.common.states.RegularGuideListScreen
import com.welleto.presentation.common.states.RegularGuideListScreenState
import com.welleto.presentation.navigation.NavItem
import com.welleto.presentation.util.logEvent
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.serialization.json.Json

@HiltViewModel
class RegularGuideListScreenViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val coursesRepository: CoursesRepository,
    private val inspirationRepository: InspirationRepository,
    internal val dataStoreManager: DataStoreManager, state: SavedStateHandle
) : ViewModel() {
    /**
     * The `!!` throws if the navigation argument is missing, so this ViewModel cannot be created
     * without a screen type.
     */
    private val screenType = state.get<RegularGuideListScreen>("regularGuideListScreen")!!
    /**
     * Nullable JSON text; only the inspirationMix fetch decodes it, but it is also passed into
     * srcScreen.
     */
    private val screenRequest = state.get<String>("request")
    /**
     * Built from the same two arguments, so navigating to srcScreen reopens this screen with the
     * same type and request.
     */
    val srcScreen = NavItem.RegularGuideList(screenType, screenRequest)

    /**
     * Set only inside the init coroutine; every fetch reads it, so it must be set before loadData
     * runs.
     */
    private lateinit var language: String
    /**
     * Also set in init; hasPermission and isUserRegistered throw
     * UninitializedPropertyAccessException if they are called before the first() read returns.
     */
    private lateinit var authInfo: AuthInfo
    private val _regularGuideListScreenState = MutableStateFlow(RegularGuideListScreenState())
    val regularGuideListScreenState = _regularGuideListScreenState.asStateFlow()

    //API
    private val _getGuideListResponse: MutableLiveData<BaseResponse<Any>> = MutableLiveData()
    /**
     * All four fetch methods write to this one LiveData, so it shows the status of whichever fetch
     * ran last.
     */
    val getGuideListResponse: MutableLiveData<BaseResponse<Any>> get() = _getGuideListResponse

    /**
     * Holds Success or Error for the most recent setLessonFavoriteState server call.
     */
    private val _setLessonFavoriteStateResponse: MutableLiveData<BaseResponse<Any>> =
        MutableLiveData()

    /**
     * The order matters: both settings reads must finish before loadData, because the fetches
     * build their requests from language.
     */
    init {
        viewModelScope.launch {
            language = dataStoreManager.getSettings().first().lang
            authInfo = dataStoreManager.getAuthInfo().first()
            loadData()
        }
    }

    /**
     * Makes two requests one after the other and treats the load as successful only if both
     * succeed; the list comes from the first response and showAllButtonCount from the second.
     */
    private fun getCollection() {
        _getGuideListResponse.value = BaseResponse.Loading()
        viewModelScope.launch {
            try {
                val response =
                    coursesRepository.getCollection(GetCollectionRequest(language = language))
                val responseCollectionCount =
                    inspirationRepository.getCollectionCount(GetCollectionRequest(language = language))

                if (response.isSuccessful && responseCollectionCount.isSuccessful) {
                    _getGuideListResponse.value = BaseResponse.Success()
                    _regularGuideListScreenState.update { currentState ->
                        currentState.copy(
                            guideList = response.body()?.items ?: emptyList(),
                            isRefreshing = false,
                            showAllButtonCount = responseCollectionCount.body()?.count ?: 0
                        )
                    }
                } else {
                    // Reports the message of the failing response; if the collection call
                    // succeeded but the count call failed, the error text comes from the count
                    // response.
                    _getGuideListResponse.value = BaseResponse.Error(
                        if (response.isSuccessful) responseCollectionCount.message() else response.message()
                    )
                }
            } catch (e: Exception) {
                _getGuideListResponse.value = BaseResponse.Error(e.message)
            }
            // Runs after success, error or exception alike, so a pull-to-refresh indicator is
            // cleared whichever branch ran.
            _regularGuideListScreenState.update { it.copy(isRefreshing = false) }
        }
    }

    /**
     * Uses one inspiration request with no count call, so showAllButtonCount keeps whatever value
     * it already had.
     */
    private fun getCollectionMix() {
        _getGuideListResponse.value = BaseResponse.Loading()
        viewModelScope.launch {
            try {
                val response =
                    inspirationRepository.getCollection(GetCollectionRequest(language = language))
                if (response.isSuccessful) {
                    _getGuideListResponse.value = BaseResponse.Success()
                    _regularGuideListScreenState.update { currentState ->
                        currentState.copy(
                            guideList = response.body()?.items ?: emptyList(),
                            isRefreshing = false,
                        )
                    }
                } else {
                    _getGuideListResponse.value = BaseResponse.Error(response.message())
                }
            } catch (e: Exception) {
                _getGuideListResponse.value = BaseResponse.Error(e.message)
            }
            _regularGuideListScreenState.update { it.copy(isRefreshing = false) }
        }
    }

    /**
     * Gets the favorite list from the server, not from the local favorites JSON that
     * getLessonFavoriteState reads.
     */
    private fun getFavoriteLessons() {
        _getGuideListResponse.value = BaseResponse.Loading()
        viewModelScope.launch {
            try {
                val response =
                    coursesRepository.getFavoriteLessons(GetFavoriteLessonsRequest(language = language))
                if (response.isSuccessful) {
                    _getGuideListResponse.value = BaseResponse.Success()
                    _regularGuideListScreenState.update { currentState ->
                        currentState.copy(
                            guideList = response.body()?.items ?: emptyList(),
                            isRefreshing = false,
                        )
                    }
                } else {
                    _getGuideListResponse.value = BaseResponse.Error(response.message())
                }
            } catch (e: Exception) {
                _getGuideListResponse.value = BaseResponse.Error(e.message)
            }
            _regularGuideListScreenState.update { it.copy(isRefreshing = false) }
        }
    }

    private fun getInspirationMix() {
        _getGuideListResponse.value = BaseResponse.Loading()
        viewModelScope.launch {
            try {
                // A null request becomes "{}", which decodes to a SearchRequest built from its
                // default values; malformed JSON throws here and is reported as an Error by the
                // catch below.
                val request =
                    Json.decodeFromString(SearchRequest.serializer(), screenRequest ?: "{}")
                val response =
                    inspirationRepository.search(request)
                if (response.isSuccessful) {
                    _getGuideListResponse.value = BaseResponse.Success()
                    _regularGuideListScreenState.update { currentState ->
                        currentState.copy(
                            guideList = response.body()?.items ?: emptyList(),
                            isRefreshing = false,
                        )
                    }
                } else {
                    _getGuideListResponse.value = BaseResponse.Error(response.message())
                }
            } catch (e: Exception) {
                _getGuideListResponse.value = BaseResponse.Error(e.message)
            }
            _regularGuideListScreenState.update { it.copy(isRefreshing = false) }
        }
    }

    /**
     * The when covers all four screen types, so each screen type starts exactly one fetch.
     */
    private fun loadData() {
        when (screenType) {
            RegularGuideListScreen.collection -> getCollection()
            RegularGuideListScreen.collectionMix -> getCollectionMix()
            RegularGuideListScreen.favorite -> getFavoriteLessons()
            RegularGuideListScreen.inspirationMix -> getInspirationMix()
        }
    }

    /**
     * Sets isRefreshing before the fetch starts so the indicator shows at once; the fetch clears
     * it when it finishes.
     */
    fun refreshPage() {
        _regularGuideListScreenState.update { it.copy(isRefreshing = true) }
        loadData()
    }

    fun updateShowAlert(showAlert: Boolean) {
        updateShowAlertState(showAlert)
    }

    /**
     * Only toggles the alert flag; the rest of the screen state is copied unchanged.
     */
    private fun updateShowAlertState(showAlert: Boolean) {
        _regularGuideListScreenState.update { it.copy(showPermissionsAlert = showAlert) }
    }

    /**
     * Blocks the calling thread until the stored favorites JSON has been read, then decodes it as
     * a list of ids and returns whether lessonDefinitionId is in it.
     */
    fun getLessonFavoriteState(lessonDefinitionId: String): Boolean {
        // Filled with the stored favorite guides JSON by the blocking closure
        val listJson = AtomicReference<String?>()
        runBlocking(block = RegularGuideListScreenViewModelGetLessonFavoriteStateClosure(listJson, this))
        val gson = Gson()
        // Gson needs the full generic type; a plain List class would lose the String element type
        // to erasure.
        val type = RegularGuideListScreenViewModelGetLessonFavoriteStateTypeClosure().type
        val items: List<String> = gson.fromJson(listJson.get(), type)
        return items.contains(lessonDefinitionId)
    }

    /**
     * Updates optimistically. The local favorites are changed before the request, so the UI
     * reflects the tap at once. On success, the server's returned lessonId and isFavorite are
     * written over the local value. On an error response or an exception, the opposite value is
     * written back. For example, marking lesson X as a favorite stores true, and a failed response
     * then stores false again.
     */
    fun setLessonFavoriteState(lessonDefinitionId: String, isFavorite: Boolean) {
        viewModelScope.launch {
            dataStoreManager.updateFavoriteGuides(lessonDefinitionId, isFavorite)
            try {
                val response = coursesRepository.setLessonFavoriteState(
                    SetLessonFavoriteStateRequest(lessonDefinitionId, isFavorite)
                )
                if (response.isSuccessful) {
                    _setLessonFavoriteStateResponse.value = BaseResponse.Success()
                    // A null body leaves the optimistic local value as it is.
                    response.body()?.let {
                        dataStoreManager.updateFavoriteGuides(
                            it.lessonId,
                            it.isFavorite
                        )
                    }
                } else {
                    dataStoreManager.updateFavoriteGuides(lessonDefinitionId, !isFavorite)
                    _setLessonFavoriteStateResponse.value = BaseResponse.Error(response.message())
                }
            } catch (e: Exception) {
                dataStoreManager.updateFavoriteGuides(lessonDefinitionId, !isFavorite)
                _setLessonFavoriteStateResponse.value = BaseResponse.Error(e.message)
            }
        }
    }

    /**
     * A null permissions list counts as having no permission, so the result is false.
     */
    fun hasPermission(permission: EUserPermission): Boolean {
        return authInfo.permissions?.contains(permission.value) ?: false
    }

    fun isUserRegistered(): Boolean {
        return authInfo.isUserRegistered
    }

    /**
     * Computed once at construction from screenType; collection and collectionMix share the same
     * empty-state texts.
     */
    val emptyBoxTitle = when (screenType) {
        RegularGuideListScreen.collection, RegularGuideListScreen.collectionMix -> R.string.collections_empty_title
        RegularGuideListScreen.favorite -> R.string.favorites_empty_title
        RegularGuideListScreen.inspirationMix-> R.string.default_empty_text
    }
    /**
     * For inspirationMix this resolves to the same string as the title.
     */
    val emptyBoxDescription = when (screenType) {
        RegularGuideListScreen.collection, RegularGuideListScreen.collectionMix -> R.string.collections_empty_text
        RegularGuideListScreen.favorite -> R.string.favorites_empty_text
        RegularGuideListScreen.inspirationMix -> R.string.default_empty_text
    }

    /**
     * Only the inspirationMix screen logs a click event; every other screen type does nothing
     * here.
     */
    fun logEvents() {
        when(screenType) {
            RegularGuideListScreen.inspirationMix ->
                logEvent(context, AnalyticsConstants.inspiration_result_guide_click.value)
            else -> {}
        }
    }
}
