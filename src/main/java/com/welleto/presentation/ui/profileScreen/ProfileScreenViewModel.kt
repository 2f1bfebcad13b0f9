/*
 * Drives the profile screen by building a list of clickable menu items from the stored app
 * configuration and exposing a single ProfileState that the UI watches for navigation, dialog,
 * alert and URL requests. The constructor reads auth info and settings from DataStoreManager
 * before anything else, because every menu build depends on appConfig and the registration flag.
 * Item actions only set one-shot flags in ProfileState, which the screen resets through the public
 * update methods. A language picker temporarily replaces the menu list in screenItems until a
 * language is chosen or showProfileItems is called. Account deletion and log-out also unsubscribe
 * from push topics and clear stored auth data.
 */
package com.welleto.presentation.ui.profileScreen

import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.Firebase
import com.google.firebase.messaging.messaging
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.welleto.R
import com.welleto.data.network.models.enums.AnalyticsConstants
import com.welleto.data.network.models.enums.EUserPermission
import com.welleto.data.network.models.request.RegisterUserDeviceRequest
import com.welleto.data.network.models.response.BaseResponse
import com.welleto.data.network.models.structures.ProfileMenuItem
import com.welleto.data.pref.AppConfig
import com.welleto.data.pref.DataStoreManager
import com.welleto.data.repository.AuthRepository
import com.welleto.presentation.common.states.ProfileState
import com.welleto.presentation.common.states.copy
import com.welleto.presentation.util.changeLanguage
import com.welleto.presentation.util.logEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

@HiltViewModel
class ProfileScreenViewModel @Inject constructor(
    private val dataStoreManager: DataStoreManager,
    private val authRepository: AuthRepository,
    @ApplicationContext private val context: Context
) : ViewModel() {
    private lateinit var appConfig: AppConfig
    private var hasAskQuestionPermission: Boolean = false
    private var isUserRegistered = false
    /**
     * Starts empty, so screenItems emits an empty list until init runs buildMenuItems.
     */
    private var menuItems: List<ProfileMenuItem> = mutableListOf()
    private val _screenItems = MutableStateFlow(menuItems)
    val screenItems = _screenItems.asStateFlow()
    private val _profileState = MutableStateFlow(ProfileState())
    val profileState = _profileState.asStateFlow()
    /**
     * Deletion results are posted here as Success with the response body or Error with a message,
     * for the screen to observe.
     */
    private val _deleteUserAccountResponse = MutableLiveData<BaseResponse<*>>()
    val deleteUserAccountResponse = _deleteUserAccountResponse

    private val _deregisterUserDeviceResponse = MutableLiveData<BaseResponse<*>>()

    private var language: String = ""
    private var username: String = ""

    /**
     * appConfig is lateinit and read by buildMenuItems, so the stored values must be loaded before
     * the state update and menu build below; runBlocking holds the constructing thread until all
     * four DataStore reads finish.
     */
    init {
        runBlocking {
            val authInfo = dataStoreManager.authInfo.first()
            isUserRegistered = authInfo.isUserRegistered
            appConfig = Gson().fromJson(dataStoreManager.settings.first().appConfig, ProfileScreenViewModelAppConfigTypeToken().type)

            language = dataStoreManager.settings.first().lang

            username = dataStoreManager.settings.first().username

            // When the stored permission list is null, the user is treated as lacking the
            // ask-question permission.
            hasAskQuestionPermission = authInfo.permissions?.contains(EUserPermission.askQuestion.value) ?: false
        }

        _profileState.update {
            it.copy(username = username, profileImageUrl = appConfig.userProfileUrl, isUserRegistered = isUserRegistered)
        }

        buildMenuItems()
    }

    /**
     * Swaps the main menu in screenItems for one item per configured language and sets
     * isLanguageDialogOpen. For example, with languages en to English and de to Deutsch and a
     * stored lang of de, two items result and only Deutsch has isSelected true.
     */
    private fun buildLanguages(languages: Map<String, String>) {
        val langs: MutableList<ProfileMenuItem> = mutableListOf()

        // Re-reads the stored language so the selection mark reflects any change made since init.
        runBlocking {
            language = dataStoreManager.settings.first().lang
        }

        // Each map entry's key is the stored language code and its value is the name shown.
        languages.map {
            langs.add(
                ProfileMenuItem(
                    iconContentDescription = "change language icon",
                    languageName = it.value,
                    isSelected = language == it.key,
                    action = {
                        viewModelScope.launch {
                            // Update selected language data here
                            selectLanguage(context, it)
                        }
                    }
                )
            )
        }

        _profileState.update {
            it.copy(isLanguageDialogOpen = true)
        }

        _screenItems.value = langs
    }

    /**
     * Persists the new code, applies it to the context, logs the analytics event, then rebuilds
     * the main menu in screenItems. isLanguageDialogOpen is left as it is; showProfileItems is the
     * method that clears it.
     */
    private suspend fun selectLanguage(context: Context, item: Map.Entry<String, String>) {
        dataStoreManager.changeLanguage(item.key)
        changeLanguage(context, item.key)
        logEvent(context, AnalyticsConstants.change_language.value)
        buildMenuItems()
    }

    /**
     * Rebuilds the full menu in a fixed order and publishes it to screenItems. Favorites,
     * collections, delete and log out are always present; the others depend on appConfig. For
     * example, with no languages, an empty privacy URL, a set terms URL and contactUsAvailable
     * false, the list is favorites, collections, terms, delete, log out.
     */
    private fun buildMenuItems() {
        val items: MutableList<ProfileMenuItem> = mutableListOf()

        items.add(
            ProfileMenuItem(
                icon = R.drawable.option_favorites,
                iconContentDescription = "favorites icon",
                title = R.string.profile_favorites,
                action = { onFavoritesClick() }
            )
        )

        items.add(
            ProfileMenuItem(
                icon = R.drawable.option_collection,
                iconContentDescription = "collections icon",
                title = R.string.profile_collections,
                action = { onCollectionsClick() }
            )
        )

        // A null or empty language map hides the language entry, which keeps onChangeLanguageClick
        // from being reachable without languages.
        if (!appConfig.languages.isNullOrEmpty()) {
            items.add(
                ProfileMenuItem(
                    icon = R.drawable.option_language,
                    iconContentDescription = "change language icon",
                    title = R.string.profile_language,
                    action = { onChangeLanguageClick() }
                )
            )
        }

        if (appConfig.privacyPolicyUrl?.isNotEmpty() == true) {
            items.add(
                ProfileMenuItem(
                    icon = R.drawable.option_privacy_policy,
                    iconContentDescription = "privacy policy icon",
                    title = R.string.profile_policy,
                    action = { onPrivacyPolicyClick() }
                )
            )
        }

        if (appConfig.termsAndConditionsUrl?.isNotEmpty() == true) {
            items.add(
                ProfileMenuItem(
                    icon = R.drawable.option_terms_conditions,
                    iconContentDescription = "terms and conditions icon",
                    title = R.string.profile_terms,
                    action = { onTermsClick() }
                )
            )
        }

        if (appConfig.contactUsAvailable) {
            items.add(
                ProfileMenuItem(
                    icon = R.drawable.option_contact,
                    iconContentDescription = "contact us icon",
                    title = R.string.profile_contact_us,
                    action = { onContactUsClick() }
                )
            )
        }

        // Registered users and anonymous users see different titles for the same delete action;
        // the log-out item below follows the same rule.
        items.add(
            ProfileMenuItem(
                icon = R.drawable.option_delete_account,
                iconContentDescription = "delete profile icon",
                title = if (isUserRegistered) R.string.profile_delete else R.string.profile_anonymous_delete,
                action = { onDeleteProfileClick() }
            )
        )

        items.add(
            ProfileMenuItem(
                icon = R.drawable.option_log_out,
                iconContentDescription = "log out icon",
                title = if (isUserRegistered) R.string.profile_log_out else R.string.profile_anonymous_log_out,
                action = { onLogOutClick() }
            )
        )


        _screenItems.value = items
    }

    /**
     * Click handlers only raise flags in ProfileState; the screen is expected to act on them and
     * reset them through the matching public update method.
     */
    private fun onFavoritesClick() {
        _profileState.update {
            it.copy(navigateToFavorites = true)
        }
    }

    private fun onCollectionsClick() {
        _profileState.update {
            it.copy(navigateToCollection = true)
        }
    }

    private fun onChangeLanguageClick() {
        logEvent(context, AnalyticsConstants.change_language_click.value)
        // The language item is only added when languages is non-null and non-empty, so the
        // non-null assertion holds for menus built from the current appConfig.
        buildLanguages(languages = appConfig.languages!!)
    }

    private fun onPrivacyPolicyClick() {
        // This item only exists when the URL is non-empty, so toString here receives the
        // configured string.
        updateUrlToOpen(appConfig.privacyPolicyUrl.toString())
    }

    private fun onTermsClick() {
        updateUrlToOpen(appConfig.termsAndConditionsUrl.toString())
    }

    private fun onContactUsClick() {
        // Users without the ask-question permission get an alert instead of the question flow.
        if (!hasAskQuestionPermission) {
            updateShowAlert(true)
            return
        }

        _profileState.update {
            it.copy(askQuestionClicked = true)
        }
    }

    private fun onDeleteProfileClick() {
        logEvent(context, AnalyticsConstants.delete_profile_click.value)
        _profileState.update {
            it.copy(deleteClicked = true)
        }
    }

    private fun onLogOutClick() {
        _profileState.update {
            it.copy(logOutClicked = true)
        }
    }

    /**
     * Public entry points that the screen calls once the user confirms the delete or log-out
     * request.
     */
    fun callDeleteAccount() = deleteAccount()
    fun callLogOut() = logOut()

    private fun deleteAccount() {
        viewModelScope.launch {
            try {
                // Unsubscribing comes first; if it throws, the catch below posts an Error and the
                // delete request is never sent.
                Firebase.messaging.unsubscribeFromTopic("all")
                val response = authRepository.deleteUserAccount()
                if (response.isSuccessful) {
                    // Stored auth info is cleared only after the server confirms deletion; a
                    // non-success HTTP response keeps it and reports the HTTP message.
                    dataStoreManager.clearAuthInfo()
                    _deleteUserAccountResponse.value = BaseResponse.Success(response.body())
                } else {
                    _deleteUserAccountResponse.value = BaseResponse.Error(response.message())
                }
            } catch (e: Exception) {
                // Network or other exceptions become an Error carrying the exception message,
                // which may be null.
                _deleteUserAccountResponse.value = BaseResponse.Error(e.message)
            }
        }
    }

    private fun deregisterUserDevice() {
        viewModelScope.launch {
            try {
                Firebase.messaging.unsubscribeFromTopic("all")
                val deviceId = dataStoreManager.settings.first().notificationDeviceId
                // Without a stored device id there is nothing to deregister, so no request is made
                // and no result is posted.
                if (deviceId.isBlank()) return@launch

                val response = authRepository.deregisterUserDevice(
                    RegisterUserDeviceRequest(deviceId)
                )

                if (response.isSuccessful) {
                    _deregisterUserDeviceResponse.value = BaseResponse.Success(response.body())
                } else {
                    _deregisterUserDeviceResponse.value = BaseResponse.Error(response.message())
                }

                // The stored device id is cleared after any HTTP response, successful or not, but
                // stays stored if an exception is thrown before this line.
                dataStoreManager.clearNotificationDeviceId()

            } catch (e: Exception) {
                _deregisterUserDeviceResponse.value = BaseResponse.Error(e.message)
            }
        }
    }

    private fun logOut() {
        runBlocking {
            // deregisterUserDevice only launches a coroutine, so auth info is cleared and
            // logOutClicked reset without waiting for the deregistration result.
            deregisterUserDevice()
            dataStoreManager.clearAuthInfo()

            updateLogOut(false)
        }
    }

    private fun updateContactUsOpenState(askQuestionClicked: Boolean) {
        _profileState.update { it.copy(askQuestionClicked = askQuestionClicked) }
    }

    private fun updateDeleteProfileState(deleteProfileClicked: Boolean) {
        _profileState.update { it.copy(deleteClicked = deleteProfileClicked) }
    }

    private fun updateLogOutState(logOutClicked: Boolean) {
        _profileState.update { it.copy(logOutClicked = logOutClicked) }
    }

    private fun updateNavigateToCollectionState(navigateToCollection: Boolean) {
        _profileState.update { it.copy(navigateToCollection = navigateToCollection) }
    }

    private fun updateNavigateToFavoritesState(navigateToFavorites: Boolean) {
        _profileState.update { it.copy(navigateToFavorites = navigateToFavorites) }
    }

    private fun updateShowAlertState(showAlert: Boolean) {
        _profileState.update { it.copy(showAlert = showAlert) }
    }

    private fun updateUrlToOpenState(urlToOpen: String?) {
        _profileState.update { it.copy(urlToOpen = urlToOpen) }
    }

    /**
     * Closes the language picker and restores the main menu, for example when the user dismisses
     * the dialog without choosing.
     */
    fun showProfileItems() {
        _profileState.update {
            it.copy(isLanguageDialogOpen = false)
        }

        buildMenuItems()
    }

    /**
     * Public setters let the screen reset each one-shot flag after handling it, so the same event
     * is not acted on twice.
     */
    fun updateContactUsOpen(askQuestionClicked: Boolean) =
        updateContactUsOpenState(askQuestionClicked)

    fun updateDeleteProfile(deleteClicked: Boolean) =
        updateDeleteProfileState(deleteClicked)

    fun updateLogOut(logOutClicked: Boolean) =
        updateLogOutState(logOutClicked)

    fun updateNavigateToCollection(navigateToCollection: Boolean) =
        updateNavigateToCollectionState(navigateToCollection)

    fun updateNavigateToFavorites(navigateToFavorites: Boolean) =
        updateNavigateToFavoritesState(navigateToFavorites)

    fun updateShowAlert(showAlert: Boolean) =
        updateShowAlertState(showAlert)

    /**
     * Takes a non-null string, though the underlying state field also accepts null.
     */
    fun updateUrlToOpen(urlToOpen: String) =
        updateUrlToOpenState(urlToOpen)
}
