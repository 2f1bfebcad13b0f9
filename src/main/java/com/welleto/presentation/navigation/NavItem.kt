package com.welleto.presentation.navigation

import com.welleto.presentation.common.states.RegularGuideListScreen
import kotlinx.serialization.Serializable

@Serializable
sealed class NavItem {

    /** Splash Screen Navigation Item */
    @Serializable
    data object Splash : NavItem()

    /** Request Permissions Navigation Item */
    @Serializable
    data object RequestPermissions : NavItem()

    /** Introduction Step  Screen Navigation Item*/
    @Serializable
    data object IntroductionStep : NavItem()

    /** Login Screen Navigation Item */
    @Serializable
    data object Login : NavItem()

    /** Steps Screen Navigation Item */
    @Serializable
    data object Steps : NavItem()

    /** Forgot Password Screen Navigation Item */
    @Serializable
    data object ForgotPassword : NavItem()

    /**  Signup Screen Navigation Item */
    @Serializable
    data class Signup(
        val isExternalRegistration: Boolean,
        val externalRegistrationUrl: String? = null,
    ) : NavItem()

    /**  OTP Verification Screen Navigation Item */
    @Serializable
    data class OTPVerification(
        val email: String,
        val username: String,
        val password: String,
        val resendCooldown: Int,
    ) : NavItem()

    /**  Main Application Navigation Item  */
    @Serializable
    data object MainApp : NavItem()


    /**  Home Screen Navigation Item  */
    @Serializable
    data object HomeScreen : NavItem()

    /**  Creative Guide Screen Navigation Item  */
    @Serializable
    data object CreativeGuide : NavItem()

    /**  Gallery Screen Navigation Item  */
    @Serializable
    data object GalleryScreen : NavItem()

    /**  Inspiration Screen Navigation Item  */
    @Serializable
    data object InspirationScreen : NavItem()

    /**  Inbox Screen Navigation Item  */
    @Serializable
    data object InboxScreen : NavItem()

    /**  Profile Screen Navigation Item  */
    @Serializable
    data object ProfileScreen : NavItem()

    /**  Messages Screen Navigation Item  */
    @Serializable
    data class Messages(val userQuestionId: String) : NavItem()

    /**  Regular Guide List Screen Navigation Item  */
    @Serializable
    data class RegularGuideList(
        val regularGuideListScreen: RegularGuideListScreen,
        val request: String? = null
    ) :
        NavItem()

    /**  EndGuide Screen Navigation Item  */
    @Serializable
    data object EndGuide : NavItem()

    /**  Web Browser Screen Navigation Item  */
    @Serializable
    data class WebBrowser(val linkUrl: String) : NavItem()


}
