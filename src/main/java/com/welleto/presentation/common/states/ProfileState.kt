/*
 * Immutable profile screen state: user details, a url to open, and dialog, confirmation and
 * navigation flags, updatable through an extension copy with alternate names.
 */
package com.welleto.presentation.common.states

data class ProfileState(
    val userName: String = "",
    val urlToOpen: String = "",
    val userProfileUrl: String? = null,
    val contactUsOpen: Boolean = false,
    val deleteProfile: Boolean = false,
    val logOut: Boolean = false,
    val showLanguages: Boolean = false,
    val isUserRegistered: Boolean = false,
    val navigateToFavorites: Boolean = false,
    val navigateToCollection: Boolean = false,
    val showPermissionsAlert: Boolean = false
)

/** The profile view model names the fields by the clicks and dialogs that set them. */
fun ProfileState.copy(
    username: String = userName,
    profileImageUrl: String? = userProfileUrl,
    isLanguageDialogOpen: Boolean = showLanguages,
    askQuestionClicked: Boolean = contactUsOpen,
    deleteClicked: Boolean = deleteProfile,
    logOutClicked: Boolean = logOut,
    showAlert: Boolean = showPermissionsAlert,
    urlToOpen: String? = this.urlToOpen,
    isUserRegistered: Boolean = this.isUserRegistered,
) = copy(
    userName = username,
    userProfileUrl = profileImageUrl,
    showLanguages = isLanguageDialogOpen,
    contactUsOpen = askQuestionClicked,
    deleteProfile = deleteClicked,
    logOut = logOutClicked,
    showPermissionsAlert = showAlert,
    urlToOpen = urlToOpen ?: "",
    isUserRegistered = isUserRegistered,
)
