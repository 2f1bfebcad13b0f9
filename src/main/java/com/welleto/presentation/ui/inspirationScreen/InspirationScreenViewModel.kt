/*
 * Backs the inspiration screen. Once the language is read from stored settings, it loads the
 * selectable levels and tracks which options the user picks for each level. Each change to the
 * picks is debounced and turned into a search-count request, whose result enables or disables
 * searching. Network results reach the UI as LiveData values that move from Loading to Success or
 * Error, while levels and counts are kept in a StateFlow. Both network calls and searchRequest
 * read language, so they only work after init has loaded the settings.
 */
package com.welleto.presentation.ui.inspirationScreen

import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import android.content.Context
import android.os.Bundle

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.welleto.data.network.models.enums.AnalyticsConstants
import com.welleto.data.network.models.enums.AnalyticsParams
import com.welleto.data.network.models.enums.EInspirationLevelChoiceType
import com.welleto.data.network.models.request.GetLevelsRequest
import com.welleto.data.network.models.request.SearchRequest
import com.welleto.data.network.models.response.BaseResponse
import com.welleto.data.network.models.response.InspirationLevelDto
import com.welleto.data.pref.DataStoreManager
import com.welleto.data.repository.InspirationRepository
import com.welleto.presentation.common.states.InspiredScreenState
import com.welleto.presentation.common.states.SelectedOptionsState
import com.welleto.presentation.util.logEvent

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

/**
 * The FlowPreview opt-in is needed for the debounce call in init.
 */
@OptIn(FlowPreview::class)
@HiltViewModel
class InspirationScreenViewModel @Inject constructor(
    @ApplicationContext private val context: Context, private val inspirationRepository: InspirationRepository,
    private val dataStoreManager: DataStoreManager,
) : ViewModel() {

    /**
     * Holds the loaded levels, the latest result count and whether searching is allowed.
     */
    private val _inspiredScreenState = MutableStateFlow(InspiredScreenState())
    val inspiredScreenState: StateFlow<InspiredScreenState> = _inspiredScreenState.asStateFlow()

    /**
     * Maps each level id to the option ids picked for it, plus the collection flag. Every emission
     * feeds the debounced count request in init.
     */
    private val _selectedOptions = MutableStateFlow(SelectedOptionsState())
    val selectedOptions: StateFlow<SelectedOptionsState> = _selectedOptions.asStateFlow()

    /**
     * Set once in init from the first settings value. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var language: String

    private val _getInspirationLevelsResponse = MutableLiveData<BaseResponse<*>>()
    val getInspirationLevelsResponse: MutableLiveData<BaseResponse<*>> = _getInspirationLevelsResponse

    /**
     * Keeps the in-flight count request so a newer one can cancel it, and only the latest
     * selection writes its result.
     */
    private var searchCountJob: Job? = null

    private val _getSearchCountResponse = MutableLiveData<BaseResponse<*>>()
    val getSearchCountResponse: MutableLiveData<BaseResponse<*>> = _getSearchCountResponse

    /**
     * Posts Loading at once, then fetches levels for the current language. Only an HTTP success
     * whose body reports error 0 publishes Success and copies the levels into screen state. A
     * missing levels list becomes an empty list. Any other outcome, including a thrown exception,
     * posts Error with a message.
     */
    private fun getLevels() {
        _getInspirationLevelsResponse.value = BaseResponse.Loading()

        viewModelScope.launch {
            try {
                val response = inspirationRepository.getLevels(GetLevelsRequest(language))
                if (response.isSuccessful) {
                    // A null body makes this comparison false, so it is reported as an error.
                    if (response.body()?.error == 0) {
                        _getInspirationLevelsResponse.value = BaseResponse.Success(response.body())
                        _inspiredScreenState.update { it.copy(levels = response.body()?.levels ?: emptyList()) }
                    } else {
                        _getInspirationLevelsResponse.value = BaseResponse.Error(response.message())
                    }
                } else {
                    _getInspirationLevelsResponse.value = BaseResponse.Error(response.message())
                }
            } catch (e: Exception) {
                // failures are reported as an error
                _getInspirationLevelsResponse.value = BaseResponse.Error(e.message)
            }
        }
    }

    private fun searchCount() {
        _getSearchCountResponse.value = BaseResponse.Loading()
        searchCountJob?.cancel()
        searchCountJob = viewModelScope.launch {
            try {
                val response = inspirationRepository.searchCount(
                    SearchRequest(
                        language = language,
                        inspirationLevelSelectedOptions = _selectedOptions.value.options,
                        useCollection = _selectedOptions.value.useCollection
                    )
                )
                if (response.isSuccessful) {
                    if (response.body()?.error == 0) {
                        // With a count of 0, searching is disabled. With a count of 3, it is
                        // enabled. A null count counts as 0.
                        val count = response.body()?.count ?: 0
                        _inspiredScreenState.update {
                            it.copy(
                                searchCount = count,
                                isSearchEnabled = count > 0
                            )
                        }
                        _getSearchCountResponse.value = BaseResponse.Success(response.body())
                    } else {
                        _getSearchCountResponse.value =
                            BaseResponse.Error(response.message())
                    }
                } else {
                    _getSearchCountResponse.value = BaseResponse.Error(response.message())
                }
            } catch (e: Exception) {
                // A superseded job is cancelled on purpose, so the cancellation is rethrown rather
                // than replacing the newer result with an Error.
                if (e is CancellationException) throw e
                _getSearchCountResponse.value = BaseResponse.Error(e.message)
            }
        }
    }

    /**
     * first() waits for one settings value, so language is set before getLevels runs. The collect
     * that follows never returns and lives as long as viewModelScope. Because a StateFlow replays
     * its current value, a first count for the empty selection is fetched 500 ms after start.
     */
    init {
        viewModelScope.launch {
            val settings = dataStoreManager.settings.first()
            language = settings.lang
            getLevels()
            // Changes arriving less than 500 ms apart collapse into a single count request.
            selectedOptions.debounce(500).collect {
                searchCount()
            }
        }
    }

    fun updateSelectedOptions(level: InspirationLevelDto, optionId: String) =
        updateSelectedOptionsState(level, optionId)

    fun updateUseCollection(value: Boolean) = updateUseCollectionState(value)

    /**
     * Toggles an option. If it is already picked it is removed. Otherwise a single-choice level
     * replaces its pick, and a multiple-choice level appends it. For example, a single-choice
     * level holding ["a"] becomes ["b"] when b is tapped, and tapping b again empties it. An empty
     * list removes the level's key, so a non-empty map means at least one option is picked.
     */
    private fun updateSelectedOptionsState(item: InspirationLevelDto, id: String) {
        logEvent(context, AnalyticsConstants.inspiration_option_click.value)
        _selectedOptions.update {
            it.copy(
                options = it.options.toMutableMap().apply {
                    val ids = it.options.getOrDefault(item.id, emptyList())
                        .toMutableList().apply {
                            if (!remove(id)) {
                                when (item.choiceType) {
                                    EInspirationLevelChoiceType.single -> {
                                        clear()
                                        add(id)
                                    }

                                    EInspirationLevelChoiceType.multiple -> {
                                        add(id)
                                    }
                                }
                            }
                        }
                    if (ids.isEmpty()) {
                        remove(item.id)
                    } else {
                        this[item.id] = ids
                    }
                }
            )
        }
    }

    /**
     * Logs enable or disable to match the new value, then stores the flag, which triggers a new
     * debounced count.
     */
    private fun updateUseCollectionState(value: Boolean) {
        logEvent(
            context,
            if (value) AnalyticsConstants.inspiration_collection_enable.value else AnalyticsConstants.inspiration_collection_disable.value
        )
        _selectedOptions.update {
            it.copy(
                useCollection = value
            )
        }
    }

    /**
     * Logs whether any filters are picked. It then returns the language, the picks and the
     * collection flag encoded as a SearchRequest JSON string. Calling it before init has set
     * language throws.
     */
    fun searchRequest(): String {

        logEvent(context, AnalyticsConstants.inspiration_show_guides_click.value, Bundle().apply {
            putString(
                AnalyticsParams.has_inspiration_filters.value,
                _selectedOptions.value.options.isNotEmpty().toString()
            )
        })

        return Json.encodeToString(
            SearchRequest.serializer(),
            SearchRequest(language, _selectedOptions.value.options, _selectedOptions.value.useCollection)
        )
    }

}
