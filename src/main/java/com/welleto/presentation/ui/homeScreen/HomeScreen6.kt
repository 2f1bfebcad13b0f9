/*
 * Sends the user to the auth graph when the home state asks for a logout.
 */
package com.welleto.presentation.ui.homeScreen

import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import com.welleto.presentation.common.states.HomeScreenState
import com.welleto.presentation.navigation.SubGraph

// Navigation handling when user logs out.
internal suspend fun navigateToAuthIfLoggedOut(navController: NavHostController, homeUiState: State<HomeScreenState>) {
    // Reads the state's current value once, so later changes to shouldLogOut are not observed
    // here.
    if (homeUiState.value.shouldLogOut) {
        // Option set 1 pops the back stack up to and including SubGraph.Auth before navigating
        // there.
        navController.navigate(SubGraph.Auth, HomeScreenLogOutNavOptions(1))
    }
}
