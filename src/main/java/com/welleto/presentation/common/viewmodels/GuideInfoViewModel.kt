/*
 * Drives a lesson guide screen. getLessonDefinition fetches a lesson definition, reads favorites
 * and collection from settings and stores the definition state, then chains into getLessonVersion,
 * which fills the version state and calls buildSteps to assemble the pager step list. The three
 * screen states live in SavedStateHandle under fixed keys and change only when a copied state is
 * written back with set, so they survive process recreation. Network outcomes go out as
 * BaseResponse values on LiveData, and favorite, collection and step progress are mirrored into
 * DataStoreManager. resetState is meant to run before a new guide is loaded, since it replaces all
 * three saved states and records the screen to return to.
 */
package com.welleto.presentation.common.viewmodels

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.welleto.data.network.models.enums.ELessonDefinitionType
import com.welleto.data.network.models.enums.EUserPermission
import com.welleto.data.network.models.enums.ResourceType
import com.welleto.data.network.models.request.CompleteLessonRequest
import com.welleto.data.network.models.request.GetLessonDefinitionRequest
import com.welleto.data.network.models.request.GetLessonVersionRequest
import com.welleto.data.network.models.request.PublishProjectRequest
import com.welleto.data.network.models.request.SetLessonCollectionStateRequest
import com.welleto.data.network.models.request.SetLessonFavoriteStateRequest
import com.welleto.data.network.models.request.SkipLessonRequest
import com.welleto.data.network.models.response.BaseResponse
import com.welleto.data.network.models.response.ExtraDataMaterialsDto
import com.welleto.data.network.models.response.GetLessonDefinitionResponse
import com.welleto.data.network.models.response.GetLessonVersionResponse
import com.welleto.data.network.models.response.LessonDefinitionDto
import com.welleto.data.network.models.response.LessonMaterialDto
import com.welleto.data.network.models.response.LessonStepDto
import com.welleto.data.network.models.response.LessonStepExtraDataDto
import com.welleto.data.network.models.response.PublishProjectResponse
import com.welleto.data.network.models.response.ResourceDto
import com.welleto.data.network.models.response.SetLessonCollectionStateResponse
import com.welleto.data.network.models.response.SetLessonFavoriteStateResponse
import com.welleto.data.pref.AuthInfo
import com.welleto.data.pref.DataStoreManager
import com.welleto.data.repository.CoursesRepository
import com.welleto.data.repository.StatisticsRepository
import com.welleto.data.repository.UserProjectRepository
import com.welleto.presentation.common.states.AppConfigurationState
import com.welleto.presentation.common.states.GuideLessonDefinitionState
import com.welleto.presentation.common.states.GuideLessonVersionState
import com.welleto.presentation.common.states.GuideUIState
import com.welleto.presentation.common.states.LessonStatisticsState
import com.welleto.presentation.navigation.NavItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Response
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.lang.reflect.Type
import java.util.concurrent.atomic.AtomicReference

/**
 * Keys for the three saved-state flows. Every change in this class is a savedStateHandle.set with
 * one of these keys, and that write is what makes the matching getStateFlow emit.
 */
private const val guideUIKey = "guideUIKey"
private const val lessonDefinitionKey = "lessonDefinitionKey"
private const val lessonVersionKey = "lessonVersionKey"

@HiltViewModel
class GuideInfoViewModel @Inject constructor(
    private val coursesRepository: CoursesRepository,
    private val userProjectRepository: UserProjectRepository,
    internal val statisticsRepository: StatisticsRepository,
    internal val dataStoreManager: DataStoreManager,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {
    //GuideUIState
    private val _guideUIState = savedStateHandle.getStateFlow(
        guideUIKey,
        GuideUIState()
    )
    /**
     * Read-only view of the saved-state flow. Changes go through savedStateHandle.set(guideUIKey,
     * ...) with a copy of the current value, so fields not named in a copy are kept.
     */
    val guideUIState: StateFlow<GuideUIState> = _guideUIState

    private val _lessonDefinitionState = savedStateHandle.getStateFlow(
        lessonDefinitionKey,
        GuideLessonDefinitionState()
    )
    val lessonDefinitionState: StateFlow<GuideLessonDefinitionState> = _lessonDefinitionState

    private val _lessonVersionState = savedStateHandle.getStateFlow(
        lessonVersionKey,
        GuideLessonVersionState()
    )
    val lessonVersionState: StateFlow<GuideLessonVersionState> = _lessonVersionState

    /**
     * Kept outside SavedStateHandle, so after process recreation it holds defaults until
     * updateAppConfiguration runs again. getLessonVersion falls back to it for the logo flags and
     * the step-description flag.
     */
    private val _appConfigurationState = MutableStateFlow(AppConfigurationState())
    val appConfigurationState: StateFlow<AppConfigurationState> = _appConfigurationState.asStateFlow()

    /**
     * Set true by getLessonDefinition and set false at the end of every success, HTTP-failure and
     * exception path of the definition-then-version chain.
     */
    private val _isLoading = MutableLiveData(false)
    private val _getLessonDefinitionResponse = MutableLiveData<BaseResponse<GetLessonDefinitionResponse>?>()
    private val _lessonVersionResponse = MutableLiveData<BaseResponse<GetLessonVersionResponse>?>()
    /**
     * Result holders for the fire-and-forget calls. For complete and skip, only failures are
     * posted; a successful call leaves the value untouched.
     */
    internal val _postLessonStatisticsResponse = MutableLiveData<BaseResponse<Any>?>()
    private val _postCompleteLessonResponse = MutableLiveData<BaseResponse<Any>?>()
    private val _postSkipLessonResponse = MutableLiveData<BaseResponse<Any>?>()
    private val _setLessonFavoriteStateResponse = MutableLiveData<BaseResponse<Any>?>()
    private val _setLessonCollectionStateResponse = MutableLiveData<BaseResponse<Any>?>()
    private val _publishProject = MutableLiveData<BaseResponse<Any>?>()
    /**
     * Exposes the MutableLiveData itself. resetState sets it to null to drop an earlier upload
     * result, and submitProject moves it through Loading to Success or Error.
     */
    val publishProject = _publishProject

    /**
     * Filled asynchronously from settings in init and again in resetState. getLessonDefinition and
     * getLessonVersion send it with each request.
     */
    private var language: String = ""

    /**
     * Last response bodies. getLessonVersion reads lessonDefinition for the title and the
     * timeToMake fallback, which works because getLessonVersion is only started after the
     * definition has been stored.
     */
    private var lessonVersion: GetLessonVersionResponse? = null
    private var lessonDefinition: LessonDefinitionDto? = null

    /**
     * With SharingStarted.Lazily, upstream collection starts only when the first subscriber
     * appears; the authInfoFlow.first() call in resetState is such a subscriber. Until DataStore
     * emits, replayCache holds the initial null, and hasPermission and isUserRegistered return
     * false.
     */
    private val authInfoFlow: StateFlow<AuthInfo?> = dataStoreManager.getAuthInfo()
        .stateIn(viewModelScope, SharingStarted.Lazily, null)

    /**
     * Loads the request language once at creation; resetState repeats this for later guides.
     */
    init {
        viewModelScope.launch {
            language = dataStoreManager.getSettings().first().lang
        }
    }

    /**
     * Saves or clears resume progress for the current lesson version. Example: a pager of 7 steps
     * (info, 5 lesson steps, end) gives pagerStepsSize 6. activeStep 1 to 5 is stored as the
     * resume point; 0 or 6 clears it; anything else does nothing. runBlocking holds the caller
     * until the DataStore write finishes.
     */
    fun updateLessonNavInfo(activeStep: Int) {
        val lessonId = lessonVersionState.value.mainLessonVersionId.toString()
        val pagerSteps = _guideUIState.value.pagerSteps
        // Despite the name this is the last index, not the count. pagerSteps must already have
        // been filled by buildSteps.
        val pagerStepsSize = pagerSteps!!.size - 1
        if ( activeStep in 1..<pagerStepsSize ) {
            runBlocking {
                dataStoreManager.updateAccessedGuides(Pair(lessonId, activeStep))
            }
        } else if ( activeStep == pagerStepsSize || activeStep == 0 ) {
            runBlocking {
                dataStoreManager.clearAccessedGuide(lessonId)
            }
        }
    }

    /**
     * Turns the backend step list into the pager list. Example: 3 lesson steps plus a non-empty
     * image gives [info id 0, s1, s2, s3, end id 4]. If lessonSteps is null, updatedLessonSteps
     * stays null and pagerSteps becomes null, while hasMaterials still reflects the info step
     * check.
     */
    private fun buildSteps(
        lessonSteps: List<LessonStepDto>?,
        infoImage: String?,
        ingredients: List<LessonMaterialDto>?,
        openFirstStepInExpandedMode: Boolean
    ) {
        val updatedLessonSteps = lessonSteps?.toMutableList()
        // The end step takes the id after the last lesson step (count + 1), or 1 when no list was
        // given. It carries empty extra data and no content.
        val endStep = LessonStepDto(
            if (lessonSteps != null) lessonSteps.size + 1 else 1,
            null,
            null,
            false,
            null,
            null,
            null,
            null,
            null,
            LessonStepExtraDataDto(null, null),
            false,
            false
        )

        // An info step is added when either the image URL or the ingredient list is non-empty.
        // getLessonVersion passes the ingredients image URL here, not the main info image.
        val hasInfoStep = infoImage?.isNotEmpty() == true || ingredients?.isNotEmpty() == true

        if (hasInfoStep) {
            // Id 0 puts it before the lesson steps. Its resource list always holds one image
            // entry, even when only ingredients triggered the step, and its materials come from
            // the ingredient list.
            val infoStep = LessonStepDto(
                0,
                null,
                "",
                false,
                null,
                null,
                listOf(ResourceDto(infoImage, ResourceType.image, "")),
                null,
                null,
                LessonStepExtraDataDto(ExtraDataMaterialsDto(ingredients), null),
                false,
                false
            )
            updatedLessonSteps?.add(0, infoStep)
        }

        // Overwrites the flag that getLessonVersion just stored. It stays true only when the first
        // pager step has no materials. An inserted info step always carries materials, so any info
        // step turns expanded mode off.
        savedStateHandle.set(
            lessonVersionKey,
            _lessonVersionState.value.copy(
                openFirstStepInExpandedMode =  openFirstStepInExpandedMode && updatedLessonSteps?.get(0)?.extraData?.extraDataMaterials == null
            )
        )

        // The end step is appended last, after the optional info step has been inserted at the
        // front.
        savedStateHandle.set(
            guideUIKey,
            _guideUIState.value.copy(
                pagerSteps = updatedLessonSteps?.plus(endStep),
                hasMaterials = hasInfoStep
            )
        )
    }

    /**
     * Builds the upload metadata as a JSON object holding the definition id and version id as
     * strings, sent under a multipart/form-data media type. Both values come from
     * lessonDefinitionState, so the definition must be loaded before submitProject.
     */
    private fun getDataRequestBody(): RequestBody {
        return Gson().toJson(
            mapOf(
                "LessonDefinitionId" to lessonDefinitionState.value.lessonDefinitionId.toString(),
                "LessonVersionId" to lessonDefinitionState.value.lessonVersionId.toString(),
            )
        ).toRequestBody("multipart/form-data".toMediaType())
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 into the app cache under fileName and wraps it as
     * a multipart part whose form name is fileName. A null bitmap gives null. The same file name
     * is reused on each call, so each upload replaces the previous cached file.
     */
    private fun convertBitmapToFile(context: Context, fileName: String = "photo.jpg", bitmap: Bitmap?): MultipartBody.Part? {
        bitmap?.let {
            val file = File(context.cacheDir, fileName)

            // Returns false when the file already exists. That is harmless here because
            // FileOutputStream truncates the file on open.
            file.createNewFile()

            val bos = ByteArrayOutputStream()
            // Compresses fully in memory first, so the file is written in one call.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos)
            val bitmapData = bos.toByteArray()

            var fos: FileOutputStream? = null

            try {
                // If opening fails, fos stays null and the write below is skipped by the safe
                // calls, but the part is still built from the file.
                fos = FileOutputStream(file)
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            }

            try {
                fos?.write(bitmapData)
                fos?.flush()
                fos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

            return MultipartBody.Part.createFormData(
                fileName,
                file.name,
                file.asRequestBody("image/*".toMediaTypeOrNull())
            )
        }
        return null
    }

    /**
     * Sends the completion and ignores the response. Only an exception posts an Error to
     * _postCompleteLessonResponse.
     */
    internal fun postCompleteLesson(id: String) {
        viewModelScope.launch {
            try {
                coursesRepository.completeLesson(CompleteLessonRequest(id))
            } catch (e: Exception) {
                _postCompleteLessonResponse.value = BaseResponse.Error(e.message)
            }
        }
    }

    /**
     * Same pattern as postCompleteLesson: only a thrown exception posts an Error.
     */
    internal fun postSkipLesson(id: String) {
        viewModelScope.launch {
            try {
                coursesRepository.skipLesson(SkipLessonRequest(id))
            } catch (e: Exception) {
                _postSkipLessonResponse.value = BaseResponse.Error(e.message)
            }
        }
    }

    /**
     * Second half of the load chain, started only by getLessonDefinition. It fills the version
     * state, sets the description flag, then builds the pager steps. On success and on every
     * failure path it sets isLoading back to false.
     */
    private fun getLessonVersion(id: String, type: ELessonDefinitionType) {
        viewModelScope.launch {
            try {
                // The lesson type is sent as its enum ordinal, so the order of
                // ELessonDefinitionType constants is part of the request format.
                val response: Response<GetLessonVersionResponse> = coursesRepository.getLessonVersion(GetLessonVersionRequest(id, type.ordinal, language))

                if (response.isSuccessful) {
                    _lessonVersionResponse.value = BaseResponse.Success(response.body())
                    lessonVersion = response.body()

                    // Each field falls back in its own way. timeToMake uses the definition value
                    // when the version has none. The two logo flags use app configuration.
                    // openFirstStepInExpandedMode defaults to false.
                    savedStateHandle.set(
                        lessonVersionKey,
                        _lessonVersionState.value.copy(
                            //WARNING: Product naming is using place of definition name
                            title = lessonDefinition?.name,
                            subTitle = lessonVersion?.lessonVersion?.subTitle,
                            description = lessonVersion?.lessonVersion?.description,
                            showGallery = lessonVersion?.showGallery,
                            timeToMake = lessonVersion?.lessonVersion?.timeToMake ?: lessonDefinition?.timeToMake,
                            steps = lessonVersion?.lessonVersion?.lessonSteps,
                            groups = lessonVersion?.lessonVersion?.lessonStepsGroups,
                            landscapeImage = lessonVersion?.lessonVersion?.infoImage?.url,
                            portraitImage = lessonVersion?.lessonVersion?.infoPortraitImage?.url.let {
                                // let runs even when the URL is null, because there is no ?.
                                // before it. A null or empty portrait URL falls back to the
                                // landscape info image URL.
                                if (it.isNullOrEmpty()) {
                                    lessonVersion?.lessonVersion?.infoImage?.url
                                } else {
                                    lessonVersion?.lessonVersion?.infoPortraitImage?.url
                                }
                            },
                            ingredientsImage = lessonVersion?.lessonVersion?.ingredientsImage?.url,
                            ingredients = lessonVersion?.lessonVersion?.ingredients,
                            sectionCount = lessonVersion?.lessonVersion?.lessonStepsGroups?.size,
                            stepsCount = lessonVersion?.lessonVersion?.lessonSteps?.size,
                            mainLessonVersionId = lessonVersion?.lessonVersion?.id,
                            hideIntroductionStepLogo =  lessonVersion?.lessonVersion?.lessonSettings?.hideIntroductionStepLogo ?: _appConfigurationState.value.hideIntroductionStepLogo,
                            hideFinishingStepLogo = lessonVersion?.lessonVersion?.lessonSettings?.hideFinishingStepLogo ?: _appConfigurationState.value.hideFinishingStepLogo,
                            openFirstStepInExpandedMode = lessonVersion?.lessonVersion?.lessonSettings?.openFirstStepInExpandedMode ?: false
                        )
                    )

                    // A per-lesson hideStepDescription setting wins; without one, the app
                    // configuration value applies.
                    savedStateHandle.set(
                        guideUIKey,
                        _guideUIState.value.copy(descriptionHidden =  lessonVersion?.lessonVersion?.lessonSettings?.hideStepDescription ?: _appConfigurationState.value.hideStepDescription)
                    )

                    //Make result from BE one list
                    buildSteps(lessonVersion?.lessonVersion?.lessonSteps, lessonVersion?.lessonVersion?.ingredientsImage?.url, lessonVersion?.lessonVersion?.ingredients, lessonVersion?.lessonVersion?.lessonSettings?.openFirstStepInExpandedMode ?: false)


                    // Cleared only after every state write and buildSteps, so observers never see
                    // loading end with a half-filled state.
                    _isLoading.value = false


                } else {
                    _lessonVersionResponse.value = BaseResponse.Error(response.message())
                    _isLoading.value = false
                }
            } catch (e: Exception) {
                _lessonVersionResponse.value = BaseResponse.Error(e.message)
                _isLoading.value = false
            }
        }
    }

    /**
     * isLoading is set synchronously before the coroutine starts, so a caller sees it immediately.
     * Favorites and collection are read from settings on every call, before the response status is
     * checked. The favorites are a JSON list of ids parsed with Gson.
     */
    fun getLessonDefinition(lessonDefinitionId: String) {
        _isLoading.value = true
        viewModelScope.launch {
            try {
                val response: Response<GetLessonDefinitionResponse> = coursesRepository.getLessonDefinition(
                    GetLessonDefinitionRequest(lessonDefinitionId, language)
                )

                val favorites: Type = GuideInfoViewModelFavoriteGuidesTypeToken().type
                val favoriteGuides: List<String> = Gson().fromJson(
                    dataStoreManager.getSettings().first().favoriteGuides,
                    favorites
                )

                val collection = dataStoreManager.getSettings().first().collection

                if (response.isSuccessful) {

                    _getLessonDefinitionResponse.value = BaseResponse.Success(response.body())
                    lessonDefinition = response.body()?.lessonDefinition

                    // The resources list must be non-null. If it is null, the !! throws, and the
                    // catch below posts an Error and clears isLoading. resourcesSkip keeps only
                    // entries with a non-empty URL, while resources keeps the full list.
                    val filteredResources = lessonDefinition?.resources!!.filter { !it.url.isNullOrEmpty() }


                    savedStateHandle.set(
                        lessonDefinitionKey,
                        _lessonDefinitionState.value.copy(
                            lessonDefinitionId = lessonDefinitionId,
                            lessonDefinitionName = lessonDefinition?.name,
                            lessonVersionId = lessonDefinition?.mainLessonVersionId.toString(),
                            type = lessonDefinition?.type,
                            resources =  lessonDefinition?.resources,
                            resourcesSkip =  filteredResources,
                            hideIntroductionScreen = lessonDefinition?.hideIntroductionScreen  ?: false
                        )
                    )

                    // shopUrl is set only when shop is enabled, the URL is non-empty and the user
                    // holds viewShop. Example: enabled with a URL, but permissions not yet loaded,
                    // gives null, because hasPermission reads a null replayCache as false.
                    savedStateHandle.set(
                        guideUIKey,
                        _guideUIState.value.copy(
                            isFavorite = favoriteGuides.contains(lessonDefinitionId),
                            isInCollection = collection.contains(lessonDefinitionId),
                            shopUrl = lessonDefinition?.shopUrl.let {
                                if (
                                    lessonDefinition?.isShopEnabled == true
                                    && !it.isNullOrEmpty()
                                    && hasPermission(EUserPermission.viewShop)
                                ) {
                                    it
                                } else null
                            }
                        )
                    )

                    // isLoading is deliberately left true here; getLessonVersion clears it when
                    // the version request ends. A missing type falls back to default.
                    getLessonVersion(lessonDefinition?.mainLessonVersionId.toString(), lessonDefinition?.type ?: ELessonDefinitionType.default)

                } else {
                    _getLessonDefinitionResponse.value = BaseResponse.Error(response.message())
                    _isLoading.value = false
                }
            } catch (e: Exception) {
                _getLessonDefinitionResponse.value = BaseResponse.Error(e.message)
                _isLoading.value = false
            }
        }
    }

    /**
     * The private update helpers each write a copy of one state back under its key. The public
     * wrappers below only forward to them.
     */
    private fun updateHideImgDescriptionState(value: Boolean) {
        savedStateHandle.set(
            guideUIKey,
            _guideUIState.value.copy(descriptionHidden = value)
        )
    }

    private fun updateImageState(value: Bitmap?) {
        savedStateHandle.set(
            lessonDefinitionKey,
            _lessonDefinitionState.value.copy(image = value)
        )
    }

    private fun updateShowLessonUploadPopupState(value: Boolean) {
        savedStateHandle.set(
            lessonDefinitionKey,
            _lessonDefinitionState.value.copy(showLessonUploadPopup = value)
        )
    }

    /**
     * Copies only these four fields from the incoming value, so any other fields of the current
     * configuration state stay as they were.
     */
    private fun updateAppConfigurationState(value: AppConfigurationState) {
        _appConfigurationState.update { it.copy(
            askAQuestionAvailable = value.askAQuestionAvailable,
            hideIntroductionStepLogo = value.hideIntroductionStepLogo,
            hideFinishingStepLogo = value.hideFinishingStepLogo,
            hideStepDescription = value.hideStepDescription
        ) }
    }

    fun isLoading(): LiveData<Boolean> = _isLoading

    fun updateHideImgDescription(value: Boolean) {
        updateHideImgDescriptionState(value)
    }

    fun updateImage(value: Bitmap?) {
        updateImageState(value)
    }

    fun updateShowLessonUploadPopup(value: Boolean) {
        updateShowLessonUploadPopupState(value)
    }

    fun updateAppConfiguration(value: AppConfigurationState) {
        updateAppConfigurationState(value)
    }

    /**
     * Blocks the caller until DataStore has removed progress for the current version. Does nothing
     * before a version has loaded.
     */
    fun clearAccessedGuide() {
        runBlocking {
            val id = lessonVersionState.value.mainLessonVersionId
            if (id != null) {
                dataStoreManager.clearAccessedGuide(id)
            }
        }
    }

    /**
     * Returns the saved resume step for the current lesson version, or 0 when none is stored. The
     * value is read from the AtomicReference after runBlocking returns, so the block must have
     * stored a map, or the !! throws.
     */
    fun getStartingStep(): Int {
        val accessedGuidesType: Type = GuideInfoViewModelGetStartingStepTypeClosure().type
        val startingStep = AtomicReference<Map<String, Int>?>()
        runBlocking(block = GuideInfoViewModelGetStartingStepClosure(startingStep, this, accessedGuidesType))
        val lessonVersionId = _lessonVersionState.value.mainLessonVersionId

        val startingStepInt: Int? = startingStep.get()!![lessonVersionId]
        return startingStepInt ?: 0
    }

    /**
     * True when any progress entry exists for the current version id. The JSON read inside
     * runBlocking is parsed here with Gson into a map from id to step.
     */
    fun getAccessedGuides(): Boolean {
        val accessedGuidesJson = AtomicReference<String?>()
        runBlocking(block = GuideInfoViewModelGetAccessedGuidesClosure(accessedGuidesJson, this))
        val accessedGuidesType: Type = GuideInfoViewModelGetAccessedGuidesTypeClosure().type
        val accessedGuides: Map<String, Int> = Gson().fromJson(accessedGuidesJson.get(), accessedGuidesType)
        return accessedGuides.containsKey(lessonVersionState.value.mainLessonVersionId)
    }

    /**
     * The image file and metadata are built on the calling thread before the coroutine starts.
     * Success requires both an HTTP success and an error code of 0 in the body. Code -5 also opens
     * the upload popup. Other failures post the code as text, so a missing body gives the text of
     * null.
     */
    fun submitProject(context: Context) {
        val photoFile = convertBitmapToFile(context, bitmap = lessonDefinitionState.value.image)
        val data = getDataRequestBody()
        _publishProject.value = BaseResponse.Loading()

        viewModelScope.launch {
            try {
                val response: Response<PublishProjectResponse> = userProjectRepository.publishUserProjectImageMultipart(PublishProjectRequest(data, photoFile))

                if (response.isSuccessful && response.body()?.error == 0) {
                    _publishProject.value = BaseResponse.Success(response.body())
                } else {
                    if (response.body()?.error == -5) {
                        _publishProject.value = BaseResponse.Error(response.body()?.error.toString())
                        savedStateHandle.set(
                            lessonDefinitionKey,
                            _lessonDefinitionState.value.copy(
                                showLessonUploadPopup = true
                            )
                        )
                    } else {
                        _publishProject.value = BaseResponse.Error(response.body()?.error.toString())
                    }
                }
            } catch (e: Exception) {
                _publishProject.value = BaseResponse.Error(e.message)
            }
        }
    }

    /**
     * Replaces all three saved states with fresh defaults. srcScreen is stored as JSON text
     * because the saved state holds a string, and getSrcScreen decodes it back. Then it reloads
     * the language and, through first(), starts auth collection.
     */
    fun resetState(srcScreen: NavItem = NavItem.MainApp) {
        _publishProject.value = null
        savedStateHandle.set(
            lessonDefinitionKey,
            GuideLessonDefinitionState()
        )
        savedStateHandle.set(
            lessonVersionKey,
            GuideLessonVersionState()
        )
        savedStateHandle.set(
            guideUIKey,
            GuideUIState(
                srcScreen = Json.encodeToString(NavItem.serializer(), srcScreen)
            )
        )

        viewModelScope.launch {
            language = dataStoreManager.getSettings().first().lang
            authInfoFlow.first()
        }
    }

    /**
     * Decodes the NavItem stored by resetState. The decode relies on srcScreen holding JSON
     * produced by NavItem.serializer().
     */
    fun getSrcScreen(): NavItem {
        return Json.decodeFromString(NavItem.serializer(), guideUIState.value.srcScreen)
    }

    /**
     * Both alert fields change in one copy, so the flag and the permission being shown stay in
     * step; dismissAlert clears them together.
     */
    fun showAlert(permission: EUserPermission) {
        savedStateHandle.set(
            guideUIKey,
            _guideUIState.value.copy(
                showPermissionsAlert = true,
                alertPermission = permission
            )
        )
    }

    fun dismissAlert() {
        savedStateHandle.set(
            guideUIKey,
            _guideUIState.value.copy(
                showPermissionsAlert = false,
                alertPermission = null
            )
        )
    }

    /**
     * Matches permission.value against the permission list of the latest auth info. It returns
     * false when no auth info, or no permission list, is cached yet.
     */
    fun hasPermission(permission: EUserPermission): Boolean {
        return authInfoFlow.replayCache.firstOrNull()?.permissions?.contains(permission.value) ?: false
    }

    fun isUserRegistered(): Boolean {
        return authInfoFlow.replayCache.firstOrNull()?.isUserRegistered ?: false
    }

    /**
     * Updates local favorites before the request, so the UI state doesn't wait on the network. On
     * success, the server's lessonId and isFavorite overwrite that local value. A failed request
     * posts an Error but leaves the local change in place.
     */
    fun setLessonFavoriteState(isFavorite: Boolean) {
        viewModelScope.launch {
            dataStoreManager.updateFavoriteGuides(_lessonDefinitionState.value.lessonDefinitionId!!, isFavorite)
            try {
                val response: Response<SetLessonFavoriteStateResponse> = coursesRepository.setLessonFavoriteState(SetLessonFavoriteStateRequest(_lessonDefinitionState.value.lessonDefinitionId!!, isFavorite))

                if (response.isSuccessful) {
                    _setLessonFavoriteStateResponse.value = BaseResponse.Success()

                    val data = response.body() as SetLessonFavoriteStateResponse?
                    if ( data != null ) {
                        dataStoreManager.updateFavoriteGuides(data.lessonId, data.isFavorite)
                    }
                } else {
                    _setLessonFavoriteStateResponse.value = BaseResponse.Error(response.message())
                }
            } catch (e: Exception) {
                _setLessonFavoriteStateResponse.value = BaseResponse.Error(e.message)
            }
        }
    }

    /**
     * Unlike favorites, the local collection is updated only after a successful response, and then
     * from the server's returned values. lessonDefinitionId must already be loaded, or the !!
     * throws inside the try.
     */
    fun setLessonCollectionState(isInCollection: Boolean) {
        viewModelScope.launch {
            try {
                val response: Response<SetLessonCollectionStateResponse> = coursesRepository.setLessonCollectionState(SetLessonCollectionStateRequest(_lessonDefinitionState.value.lessonDefinitionId!!, isInCollection))

                if (response.isSuccessful) {
                    val data = response.body()
                    _setLessonCollectionStateResponse.value = BaseResponse.Success()
                    if ( data != null ) {
                        dataStoreManager.updateCollection(data.lessonId, data.isInCollection)
                    }
                } else {
                    _setLessonCollectionStateResponse.value = BaseResponse.Error(response.message())
                }
            } catch (e: Exception) {
                _setLessonCollectionStateResponse.value = BaseResponse.Error(e.message)
            }
        }
    }

    /**
     * Loading is posted synchronously; the request and its result handling run in the launched
     * closure, which receives this view model.
     */
    fun postLessonStatistics(statistics: LessonStatisticsState) {
        _postLessonStatisticsResponse.value = BaseResponse.Loading()
        viewModelScope.launch(block = GuideInfoViewModelPostLessonStatisticsClosure(statistics, this))
    }
}
