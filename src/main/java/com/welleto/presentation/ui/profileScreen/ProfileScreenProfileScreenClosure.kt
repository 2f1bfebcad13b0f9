/*
 * Runs as a coroutine body that reads the delete-profile response State once on each call and acts
 * only when it holds a Success.
 */
package com.welleto.presentation.ui.profileScreen

import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import com.welleto.data.network.models.response.BaseResponse
import com.welleto.presentation.navigation.SubGraph
import kotlinx.coroutines.CoroutineScope

// Leaves the profile screen for the auth graph once the account deletion succeeded
internal class ProfileScreenProfileScreenClosure(
    val viewModel: ProfileScreenViewModel,
    val navController: NavHostController,
    val deleteResponse: State<BaseResponse<*>?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (deleteResponse.value) {
            is BaseResponse.Success -> {
                // Resets the view model's delete-profile flag to false before leaving the screen.
                viewModel.updateDeleteProfile(false)
                navController.navigate(SubGraph.Auth) {
                    // popUpTo with inclusive set removes any Auth entry already on the back stack,
                    // up to and including it, before the new Auth graph is pushed.
                    popUpTo(SubGraph.Auth) {
                        inclusive = true
                    }
                }
            }

            else -> Unit
        }
    }
}
