/*
 * Backs the home screen: on creation it reads the language and stored auth info, then loads the
 * user's app data and turns the main menu into grid items. Selecting an item either expands a
 * navigation group from the loaded data or pushes a navigation entry and fetches a course's map
 * items, and the back handler pops those entries to rebuild earlier screens. The last app-data and
 * course responses are kept in `data` and `course`, and the permission checks read `authInfo`.
 * Those checks need `authInfo` loaded first, because it is `lateinit`. Favorites are stored
 * locally before the server call and reverted if it fails.
 */
package com.welleto.presentation.ui.homeScreen

import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import android.content.Context
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.welleto.R
import com.welleto.data.network.models.enums.CourseServiceEnums
import com.welleto.data.network.models.enums.EGalleryItemSize
import com.welleto.data.network.models.enums.EUserPermission
import com.welleto.data.network.models.enums.MainMenuItemDisplayType
import com.welleto.data.network.models.enums.MainMenuItemType
import com.welleto.data.network.models.enums.TitleTextAlignType
import com.welleto.data.network.models.enums.UserType
import com.welleto.data.network.models.request.GetCourseDefaultMapItemsRequest
import com.welleto.data.network.models.request.GetUserAppDataRequest
import com.welleto.data.network.models.request.RegisterUserDeviceRequest
import com.welleto.data.network.models.request.SetLessonFavoriteStateRequest
import com.welleto.data.network.models.response.BaseResponse
import com.welleto.data.network.models.response.GetCourseDefaultMapItemsResponse
import com.welleto.data.network.models.response.GetUserAppDataResponse
import com.welleto.data.network.models.structures.NavStackInfo
import com.welleto.data.pref.AuthInfo
import com.welleto.data.pref.DataStoreManager
import com.welleto.data.repository.AuthRepository
import com.welleto.data.repository.CoursesRepository
import com.welleto.presentation.common.states.HomeScreenConfigurationState
import com.welleto.presentation.common.states.HomeScreenMenuItemState
import com.welleto.presentation.common.states.HomeScreenState
import com.welleto.presentation.util.getCountryCode
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await

/**
 * The application context is used for the country code, Firebase Analytics and toasts, so no
 * Activity is held by this ViewModel.
 */
@HiltViewModel
class HomeScreenViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val authRepository: AuthRepository,
    private val coursesRepository: CoursesRepository,
    private val dataStoreManager: DataStoreManager,
) : ViewModel() {

    /**
     * Holds the grid items, the loading flag, the logout flag, the permission alert and the grid
     * scroll state that the screen renders.
     */
    private val _homeScreenState = MutableStateFlow(HomeScreenState())
    val homeScreenState = _homeScreenState.asStateFlow()

    /**
     * Server-driven UI switches, filled only after a successful app-data load. Until then they
     * keep the defaults of `HomeScreenConfigurationState`.
     */
    private val _configurationState = MutableStateFlow(HomeScreenConfigurationState())
    val configurationState = _configurationState.asStateFlow()

    /**
     * Each entry records the parent id, item id and type of a level the user opened. `addNavId`
     * and `removeNavId` assign a new `ArrayDeque` each time. `ArrayDeque` equality compares
     * contents, so changing the same instance in place and reassigning it would leave the value
     * equal to itself and `StateFlow` would not emit.
     */
    private val navBackStack = ArrayDeque<NavStackInfo>()
    private val _navigationStack = MutableStateFlow(navBackStack)
    val navigationStack = _navigationStack.asStateFlow()

    /**
     * The public property is the same `MutableLiveData` object. It receives `Success` with the
     * body or `Error` with a message after each app-data request.
     */
    private val _getUserAppDataResponse = MutableLiveData<BaseResponse<*>>()
    val getUserAppDataResponse = _getUserAppDataResponse

    private val _userDeviceResponse = MutableLiveData<BaseResponse<*>>()

    private val _coursesResponse = MutableLiveData<BaseResponse<*>>()

    private val _setLessonFavoriteStateResponse = MutableLiveData<BaseResponse<*>>()

    /**
     * Set in `init` from the data store and replaced in `getAppData` with the server's
     * permissions. `hasPermission` and `isUserRegistered` throw
     * `UninitializedPropertyAccessException` if called before the `init` coroutine assigns it.
     */
    private lateinit var authInfo: AuthInfo
    private var lang = ""
    /**
     * Computed once when the ViewModel is built and reused for every app-data request.
     */
    private val country_code = getCountryCode(context)
    /**
     * The last successful app-data body. `mapMenuItems` and `itemSelected` read menus, navigation
     * items and courses from it, so both see nothing until a load succeeds.
     */
    private var data: GetUserAppDataResponse? = null
    private var course: GetCourseDefaultMapItemsResponse? = null

    /**
     * `lang` and `authInfo` must be read before `getAppData` so the request carries the language.
     * `first()` takes a single snapshot, so later settings changes are not picked up here.
     */
    init {
        viewModelScope.launch {
            lang = dataStoreManager.getSettings().first().lang
            authInfo = dataStoreManager.getAuthInfo().first()
            getAppData()
        }
    }

    /**
     * Clears the grid and sets the loading flag at once, so the screen shows an empty loading
     * state while the request runs.
     */
    fun getAppData() {
        _homeScreenState.update { state ->
            state.copy(
                homeScreenItems = emptyList(),
                itemsLoading = true,
            )
        }
        viewModelScope.launch {
            try {
                val response = authRepository.getUserAppData(
                    GetUserAppDataRequest(
                        countryCode = country_code,
                        language = lang,
                        userGroupId = "",
                    )
                )
                // The analytics instance is only used after a successful response, to set the user
                // id.
                val analytics = FirebaseAnalytics.getInstance(context)
                if (response.isSuccessful) {
                    _getUserAppDataResponse.value = BaseResponse.Success(response.body())
                    data = response.body()
                    // The permissions string is split on a comma plus space. For example
                    // "viewShop, receiveNotifications" gives two entries, and a missing user gives
                    // a null list.
                    val permissions = data?.user?.permissions?.split(", ")
                    // Updates the in-memory copy before `mapMenuItems` runs, so its
                    // `hasPermission` checks use the server's permissions, not the stored ones.
                    authInfo =
                        authInfo.copy(permissions = permissions)
                    // Push notifications count as available only when the configuration allows
                    // them and the user holds the notification permission.
                    val hasNotificationPermission =
                        permissions?.contains(EUserPermission.receiveNotifications.value) == true
                    // Set API configuration states
                    _configurationState.update { state ->
                        state.copy(
                            aaqAvailable = data?.configuration?.askAQuestionAvailable == true,
                            pushNotificationAvailable = data?.configuration?.pushNotificationsAvailable == true && hasNotificationPermission,
                            navigationTitleTextAlignType = data?.configuration?.navigationTitleTextAlignType
                                ?: TitleTextAlignType.left,
                            navigationItemInnerPadding = data?.configuration?.navigationItemInnerPadding
                                ?: 8,
                            hideIntroductionStepLogo = data?.configuration?.hideIntroductionStepLogo == true,
                            hideFinishingStepLogo = data?.configuration?.hideFinishingStepLogo == true,
                            hideStepDescription = data?.configuration?.hideStepDescription == true,
                        )
                    }
                    // Set Data store states
                    dataStoreManager.updateAppConfig(
                        personalGalleryItemSize = data?.configuration?.personalGalleryItemSize
                            ?: EGalleryItemSize.small,
                        communityGalleryItemSize = data?.configuration?.communityGalleryItemSize
                            ?: EGalleryItemSize.small,
                        languages = data?.configuration?.languages ?: mapOf(),
                        userProfileUrl = data?.user?.image,
                        privacyPolicyUrl = data?.configuration?.privacyPolicyUrl ?: "",
                        termsAndConditionsUrl = data?.configuration?.termsAndConditionsUrl ?: "",
                        requestParentAssistanceUrl = data?.configuration?.requestParentAssistanceUrl
                            ?: "",
                        isRequestParentAssistanceAvailable = data?.configuration?.isRequestParentAssistanceAvailable == true,
                        userProjectShareUrl = data?.configuration?.userProjectShareUrl,
                        isCommentingBanned = data?.user?.isCommentingBanned == true,
                        isFreezeEnabled = data?.configuration?.isFreezeEnabled == true,
                        isInspirationEnabled = data?.configuration?.isInspirationEnabled == true,
                        contactUsAvailable = data?.configuration?.contactUsAvailable == true,
                    )
                    // A user counts as registered only for the `adult` or `child` user types. Any
                    // other or missing type stores false.
                    dataStoreManager.updateAuthInfo(
                        isUserRegistered = data?.user?.userType == UserType.adult || data?.user?.userType == UserType.child,
                        isExternalRegistration = data?.configuration?.isExternalRegistration,
                        externalRegistrationUrl = data?.configuration?.externalRegistrationUrl,
                        permissions = permissions,
                    )
                    // Missing lists are stored as empty lists, so later reads of favorites and the
                    // collection find no entries rather than nothing at all.
                    dataStoreManager.setFavoriteGuides(data?.user?.favoriteLessonDefinitions ?: listOf())
                    dataStoreManager.setCollection(data?.user?.lessonDefinitionsCollection ?: listOf())
                    dataStoreManager.updateUsername(username = data?.user?.name ?: "")
                    dataStoreManager.updateUserId(userId = data?.user?.id ?: "")
                    // Passing a null id when the response has no user leaves analytics without a
                    // user id.
                    analytics.setUserId(data?.user?.id)

                    // Update view state
                    _homeScreenState.update { state ->
                        state.copy(itemsLoading = false)
                    }
                    // Create menu item
                    mapMenuItems()
                } else if (response.code() == 401) {
                    // A 401 raises the logout flag for the screen and removes the stored auth
                    // info. The in-memory `authInfo` is left as it was.
                    _homeScreenState.update { state ->
                        state.copy(
                            shouldLogOut = true,
                        )
                    }
                    dataStoreManager.clearAuthInfo()
                } else
                    _getUserAppDataResponse.value = BaseResponse.Error(response.message())
            } catch (e: Exception) {
                // Network or parsing exceptions are reported through the same LiveData as HTTP
                // errors, using the exception message.
                _getUserAppDataResponse.value = BaseResponse.Error(e.message)
            }
            // Runs after every outcome, including the 401 and error paths, so the loading flag
            // never stays set.
            _homeScreenState.update { state ->
                state.copy(itemsLoading = false)
            }
        }
    }

    /**
     * Fetches the default map items of one course and, on success, replaces the grid with them
     * through `mapCourseItems`.
     */
    private fun getCourses(courseId: String) {
        _homeScreenState.update { state ->
            state.copy(
                itemsLoading = true,
            )
        }
        viewModelScope.launch {
            try {
                val response = coursesRepository.getCourseDefaultMapItems(
                    GetCourseDefaultMapItemsRequest(courseId = courseId, language = lang)
                )
                if (response.isSuccessful) {
                    _coursesResponse.value = BaseResponse.Success(response.body())
                    // Kept so `mapCourseItems` can build the grid from it. Failed requests leave
                    // the previous course in place.
                    course = response.body()
                    // Update view state
                    _homeScreenState.update { state ->
                        state.copy(itemsLoading = false)
                    }
                    // Create course item
                    mapCourseItems()
                } else
                    _coursesResponse.value = BaseResponse.Error(response.message())
            } catch (e: Exception) {
                _coursesResponse.value = BaseResponse.Error(e.message)
            }
            _homeScreenState.update { state ->
                state.copy(itemsLoading = false)
            }
        }
    }

    private fun mapCourseItems() {
        // Every map item becomes a `project` entry. The `large` visual size maps to `long`, any
        // other size to `short`, and the lesson definition id is carried as `parentId`.
        val parsedItems = course?.mapItems?.map { menuItem ->
            // Shop url is shown only when the shop is enabled and the user may view it
            val shopUrl = if (menuItem.isShopEnabled && !menuItem.shopUrl.isNullOrEmpty() && hasPermission(EUserPermission.viewShop))
                // A shop URL is kept only if the shop is enabled, the URL is non-empty and the
                // user has `viewShop`. Otherwise it is null.
                menuItem.shopUrl
            else
                null
            HomeScreenMenuItemState(
                title = menuItem.name,
                image = menuItem.imageUrl,
                type = MainMenuItemType.project,
                displayType = if (menuItem.mapItemVisualSizeType == CourseServiceEnums.EMapItemVisualSizeType.large)
                    MainMenuItemDisplayType.long
                else
                    MainMenuItemDisplayType.short,
                parentId = menuItem.lessonDefinitionId,
                shopUrl = shopUrl,
            )
        }
        // A null course or a null item list leaves the grid empty.
        _homeScreenState.update { state ->
            state.copy(
                homeScreenItems = parsedItems ?: listOf()
            )
        }
    }

    /**
     * Builds grid items from the main menu, pairing consecutive short items two per row. A short
     * item left without a partner is marked `isCenter`. Example with types short, short, short,
     * long, short: index 0 (count 1, next short) is false, index 1 (count 2) is false, index 2
     * (count 3, next long) is true, index 3 (long) resets count to 1, and index 4 (count 1, last)
     * is true.
     */
    private fun mapMenuItems() {
        val parsedItems = mutableListOf<HomeScreenMenuItemState>()
        var count = 1
        // `count` tracks the position within the current run of short items. It starts at 1, so an
        // odd value means the item opens a new pair.
        data?.mainMenu?.menuItems?.forEachIndexed { index, item ->
            // Determine if a menu item should be shown in full screen width
            val mergedDisplay = if (item.displayType == MainMenuItemDisplayType.long) {
                // Reset counter to calculate pairs
                count = 1
                false
            } else {
                // `getOrNull` yields null past the end, so the last item relies on the index
                // comparison instead.
                val nextItem = data?.mainMenu?.menuItems?.getOrNull(index+1)
                (count%2 != 0 && (nextItem?.displayType == MainMenuItemDisplayType.long || index == (data?.mainMenu?.menuItems?.size ?: 0)-1)).also{ count++ }
            }
            // Analyze item shop url and set permission access
            val shopUrl = if (item.isShopEnabled && !item.shopUrl.isNullOrEmpty() && hasPermission(EUserPermission.viewShop))
                item.shopUrl
            else
                null
            // Create menu item state
            parsedItems.add(
                HomeScreenMenuItemState(
                    title = item.title,
                    image = item.imageUrl,
                    type = item.type,
                    displayType = item.displayType,
                    parentId = item.data,
                    isCenter = mergedDisplay,
                    shopUrl = shopUrl,
                )
            )
        }
        _homeScreenState.update { state ->
            state.copy(
                homeScreenItems = parsedItems
            )
        }
    }

    /**
     * For `courses`, it shows the navigation items whose `parentId` equals `data`. That branch
     * does not push onto the navigation stack. For any other type, it pushes and loads a course
     * only if `data` matches a course id with lessons. Otherwise nothing changes.
     */
    fun itemSelected(
        data: String?,
        type: MainMenuItemType,
        parentId: String? = ""
    ) {
        if (type == MainMenuItemType.courses) {
            // `this.data` is the stored response. The `data` parameter shadows it and holds the
            // selected item's id.
            val navItems = this.data?.defaultNavigation?.items
                ?.filter { it.parentId == data }
                ?.map { item ->
                    val shopUrl = if (item.isShopEnabled && !item.shopUrl.isNullOrEmpty() && hasPermission(EUserPermission.viewShop))
                        item.shopUrl
                    else
                        null
                    // The title falls back from `title` to `subtitle` to `alternativeTitle`. An
                    // item with a `courseId` opens as a `course` with that id, and any other item
                    // opens as a nested `courses` group by `itemId`.
                    HomeScreenMenuItemState(
                        title = if (!item.title.isNullOrEmpty())
                            item.title
                        else if (!item.subtitle.isNullOrEmpty())
                            item.subtitle
                        else
                            item.alternativeTitle,
                        image = item.image.url,
                        type = if (!item.courseId.isNullOrEmpty())
                            MainMenuItemType.course
                        else
                            MainMenuItemType.courses,
                        displayType = MainMenuItemDisplayType.long,
                        parentId = if (!item.courseId.isNullOrEmpty())
                            item.courseId
                        else
                            item.itemId,
                        shopUrl = shopUrl,
                    )
                }

            _homeScreenState.update { state ->
                state.copy(
                    homeScreenItems = navItems ?: listOf()
                )
            }
        } else if (this.data?.courses?.any {
                // Courses with an unknown lesson count (null) are allowed. Only a count of exactly
                // 0 is excluded.
                it.id == data && (it.lessonsNumber == null || it.lessonsNumber != 0)
            } == true
        ) {
            // The entry is pushed before loading, so `removeNavId` can return to `parentId` when
            // the user goes back.
            addNavId(parentId, data, type)
            getCourses(data.toString())
        }
    }

    /**
     * `scrollToItem` is a suspending call on the grid state, so it runs in a coroutine.
     */
    fun resetScrollPosition() {
        viewModelScope.launch {
            _homeScreenState.value.gridState.scrollToItem(index = 0)
        }
    }

    /**
     * Updates the favorite locally before the request, so the UI changes immediately. A failed
     * request reverts it by writing the opposite value.
     */
    fun setLessonFavoriteState(lessonDefinitionId: String, isFavorite: Boolean) {
        viewModelScope.launch {
            dataStoreManager.updateFavoriteGuides(lessonDefinitionId, isFavorite)
            try {
                val response = coursesRepository.setLessonFavoriteState(
                    SetLessonFavoriteStateRequest(lessonDefinitionId = lessonDefinitionId, isFavorite = isFavorite)
                )
                // Success needs HTTP success, a body and an `error` field of 0. Any other error
                // value takes the revert path even on HTTP 200.
                if (response.isSuccessful && response.body() != null && response.body()?.error == 0) {
                    // Update local preferences
                    response.body()?.let {
                        // On success, the server's own lesson id and favorite state are written,
                        // overriding the optimistic value.
                        dataStoreManager.updateFavoriteGuides(it.lessonId, it.isFavorite)
                    }
                    _setLessonFavoriteStateResponse.value = BaseResponse.Success<Any>()
                } else {
                    Toast.makeText(
                        context,
                        R.string.general_error_went_wrong_retry,
                        Toast.LENGTH_SHORT
                    ).show()
                    // Failure reverts the local state and shows a toast.
                    dataStoreManager.updateFavoriteGuides(lessonDefinitionId, !isFavorite)
                    _setLessonFavoriteStateResponse.value = BaseResponse.Error(response.message())
                }
            } catch (e: Exception) {
                Toast.makeText(
                    context,
                    R.string.general_error_went_wrong_retry,
                    Toast.LENGTH_SHORT
                ).show()
                dataStoreManager.updateFavoriteGuides(lessonDefinitionId, !isFavorite)
                _setLessonFavoriteStateResponse.value = BaseResponse.Error(e.message)
            }
        }
    }

    fun addNavId(
        parentId: String?, itemId: String?, type: MainMenuItemType,
    ) {
        // Appends to a copy so the flow emits a new value, as described for `navBackStack`.
        _navigationStack.value = ArrayDeque(_navigationStack.value).apply { addLast(NavStackInfo(parentId, itemId, type)) }
    }

    fun showAlert(permission: EUserPermission) {
        _homeScreenState.update { state ->
            state.copy(
                showPermissionsAlert = true,
                alertPermission = permission,
            )
        }
    }

    fun dismissAlert() {
        _homeScreenState.update { state ->
            state.copy(
                showPermissionsAlert = false,
                alertPermission = null,
            )
        }
    }

    fun isUserRegistered() = authInfo.isUserRegistered

    /**
     * Compares the permission's string value with the permissions split in `getAppData` or loaded
     * from the data store. A null list means no permission.
     */
    fun hasPermission(permission: EUserPermission) = authInfo.permissions?.contains(permission.value) == true

    /**
     * Blocks the calling thread until the data store emits the stored favorites. It then parses
     * them as a JSON array of strings, so a stored value like ["a","b"] returns true for "a".
     */
    fun getLessonFavoriteState(lessonDefinitionId: String): Boolean {
        val list = runBlocking { dataStoreManager.getFavoriteGuides().first() }
        val type = object : TypeToken<MutableList<String>>() {}.type
        val existingList = Gson().fromJson(list, type) as MutableList<String>
        return existingList.contains(lessonDefinitionId)
    }

    /**
     * Pops the top entry. If another entry remains, it reselects that entry's `parentId` and type
     * to rebuild the level beneath it. Popping the only entry leaves the grid unchanged here.
     */
    fun removeNavId() {
        if (_navigationStack.value.isNotEmpty())
            _navigationStack.value = ArrayDeque(_navigationStack.value).apply { removeLast() }
        if (_navigationStack.value.isNotEmpty())
            itemSelected(_navigationStack.value.last().parentId, _navigationStack.value.last().type)
    }

    /**
     * Fetches the messaging token and stops if it equals the stored device id. Otherwise it
     * registers the token and subscribes to a topic named "user-" plus the token. The token is
     * stored only on success, so a failed registration is retried on the next call.
     */
    fun registerUserDevice() {
        viewModelScope.launch {
            try {
                val token = FirebaseMessaging.getInstance().token.await()
                // Skip registration when the device token is already stored
                if (token == dataStoreManager.getSettings().first().notificationDeviceId)
                    return@launch
                val response =
                    authRepository.registerUserDevice(RegisterUserDeviceRequest(deviceId = token))
                // The topic subscription happens before the response is checked, so it is
                // attempted whether or not registration succeeded.
                FirebaseMessaging.getInstance().subscribeToTopic("user-$token")
                if (response.isSuccessful) {
                    _userDeviceResponse.value = BaseResponse.Success(response.body())
                    dataStoreManager.updateNotificationDeviceId(token)
                } else
                    _userDeviceResponse.value = BaseResponse.Error(response.message())
            } catch (e: Exception) {
                _userDeviceResponse.value = BaseResponse.Error(e.message)
            }
        }
    }

    /**
     * Returns a back-handler lambda, or null when the navigation stack is empty, so callers can
     * tell whether back navigation applies here. With more than one entry, it pops, rebuilds the
     * previous level and scrolls to the top. With exactly one entry, it pops and reloads the main
     * menu through `getAppData`, because `removeNavId` rebuilds nothing when the stack becomes
     * empty.
     */
    fun handleBackNav() = if (_navigationStack.value.isNotEmpty())
        {
            {
                if (_navigationStack.value.size > 1 ) {
                    removeNavId()
                    resetScrollPosition()
                } else {
                    removeNavId()
                    getAppData()
                }
            }
        } else
            null

}
