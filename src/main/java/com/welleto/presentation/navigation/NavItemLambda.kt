/*
 * Maps an integer id to a call of one navigation type's lazyInitializer, so a single Function0
 * class serves many initializer lambdas. The id is fixed at construction, and every invoke repeats
 * the same call.
 */
package com.welleto.presentation.navigation

import kotlin.jvm.functions.Function0

// Dispatches to one of several no-argument initializers, selected by classId.
class NavItemLambda(
    val classId: Int,
) : Function0<Any> {
    /**
     * Returns Any, so callers must cast the result. For example, NavItemLambda(12)() returns the
     * result of NavItem.HomeScreen.lazyInitializer(). Any id outside 0 to 22, including negative
     * ones, falls through to SubGraph.MainApp.
     */
    override fun invoke(): Any =
        when (classId) {
            2 -> BottomScreens.lazyInitializer()
            3 -> BottomScreens.Gallery.lazyInitializer()
            4 -> BottomScreens.Home.lazyInitializer()
            5 -> BottomScreens.Inbox.lazyInitializer()
            6 -> BottomScreens.Inspiration.lazyInitializer()
            7 -> BottomScreens.Profile.lazyInitializer()
            0 -> NavItem.lazyInitializer()
            8 -> NavItem.CreativeGuide.lazyInitializer()
            9 -> NavItem.EndGuide.lazyInitializer()
            10 -> NavItem.ForgotPassword.lazyInitializer()
            11 -> NavItem.GalleryScreen.lazyInitializer()
            12 -> NavItem.HomeScreen.lazyInitializer()
            13 -> NavItem.InboxScreen.lazyInitializer()
            14 -> NavItem.InspirationScreen.lazyInitializer()
            15 -> NavItem.IntroductionStep.lazyInitializer()
            16 -> NavItem.Login.lazyInitializer()
            17 -> NavItem.MainApp.lazyInitializer()
            18 -> NavItem.ProfileScreen.lazyInitializer()
            19 -> NavItem.RequestPermissions.lazyInitializer()
            20 -> NavItem.Splash.lazyInitializer()
            21 -> NavItem.Steps.lazyInitializer()
            22 -> SubGraph.Auth.lazyInitializer()
            // Id 1 is the only case that does not call a lazyInitializer; it calls
            // appNavHostInitializer instead.
            1 -> appNavHostInitializer()
            else -> SubGraph.MainApp.lazyInitializer()
        }
}
