/*
 * Compose home screen that drives a menu from two view models and routes into the lesson flow. On
 * first composition it resets the guide's lesson state. It then copies each configuration emission
 * into the guide view model. Once loading ends, it navigates by lesson type and flags. It also
 * asks for notification permission after user app data loads successfully, registers the device
 * when permission exists, and pops an in-menu navigation stack on back presses.
 */
package com.welleto.presentation.ui.homeScreen

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.compose.runtime.livedata.observeAsState
import androidx.hilt.navigation.compose.hiltViewModel
import com.welleto.data.network.models.enums.ELessonDefinitionType
import com.welleto.data.network.models.response.BaseResponse
import com.welleto.presentation.common.components.LoadingIndicator
import com.welleto.presentation.common.components.TopToolBar
import com.welleto.presentation.common.states.AppConfigurationState
import com.welleto.presentation.common.viewmodels.GuideInfoViewModel
import com.welleto.presentation.navigation.LocalNavController
import com.welleto.presentation.navigation.NavItem
import com.welleto.presentation.ui.homeScreen.components.MenuDisplay
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun HomeScreen(
    guideInfoViewModel: GuideInfoViewModel = hiltViewModel(),
    homeScreenViewModel: HomeScreenViewModel = hiltViewModel()
) {
    val localContext = LocalContext.current
    val navController = LocalNavController.current
    val lessonDefinitionState = guideInfoViewModel.lessonDefinitionState.collectAsStateWithLifecycle()
    val homeScreenState = homeScreenViewModel.homeScreenState.collectAsStateWithLifecycle()
    val navigationStack = homeScreenViewModel.navigationStack.collectAsStateWithLifecycle()
    val configurationState = homeScreenViewModel.configurationState.collectAsStateWithLifecycle()
    val userAppDataState = homeScreenViewModel.getUserAppDataResponse.observeAsState()
    val isPageLoading =
        guideInfoViewModel.isLoading().observeAsState(false)
    val isStateReset = remember { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()
    val scope = rememberCoroutineScope()
    // Below API 33 there is no runtime notification permission, so it counts as granted. The value
    // is computed once and kept by remember, and it is not rechecked later.
    val hasNotificationPermission = remember { mutableStateOf(if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        ContextCompat.checkSelfPermission(
            localContext, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
    } else true) }
    // The grant callback registers the device itself because it never updates
    // hasNotificationPermission, so the effect keyed on that flag would not rerun.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { isSuccess ->
        if (isSuccess) {
            homeScreenViewModel.registerUserDevice()
        }
    }

    // resetHomeScreenState is the only place that sets isStateReset to true.
    LaunchedEffect(Unit) {
        coroutineScope.launch { resetHomeScreenState(guideInfoViewModel, isStateReset) }
    }

    // Reruns on every new configuration value. The view model's aaqAvailable is passed on as
    // askAQuestionAvailable.
    LaunchedEffect(configurationState.value) {
        configurationState.value.apply {
            guideInfoViewModel.updateAppConfiguration(
                AppConfigurationState(
                    askAQuestionAvailable = aaqAvailable,
                    hideIntroductionStepLogo = hideIntroductionStepLogo,
                    hideFinishingStepLogo = hideFinishingStepLogo,
                    hideStepDescription = hideStepDescription
                )
            )
        }
    }

    // Navigation waits until loading has finished and the reset has set isStateReset, so
    // it never acts on lesson state left from before the reset. isStateReset is not a key, so this
    // reruns only when the loading flag changes.
    LaunchedEffect(isPageLoading.value) {
        if (!isPageLoading.value && isStateReset.value) {
            // A noCamera lesson with fewer than two skip resources goes straight to Steps; with 0
            // or 1 entries it does, and with 2 it falls through to the introduction check.
            // resourcesSkip must be non-null whenever the type is noCamera, or the !! throws.
            if (lessonDefinitionState.value.type == ELessonDefinitionType.noCamera && lessonDefinitionState.value.resourcesSkip!!.size < 2) {
                navController.navigate(NavItem.Steps)
            } else {
                if (lessonDefinitionState.value.hideIntroductionScreen) {
                    if (lessonDefinitionState.value.type == ELessonDefinitionType.creativeChallenge) {
                        navController.navigate(NavItem.CreativeGuide)
                    } else {
                        navController.navigate(NavItem.Steps)
                    }
                } else {
                    navController.navigate(NavItem.IntroductionStep)
                }
            }
        }
    }

    // This also runs on first composition with the initial value. So on older APIs, or when
    // permission is already granted, the device is registered at once if push is available.
    // configurationState is read, not keyed, so a later configuration change does not retrigger
    // this.
    LaunchedEffect(hasNotificationPermission.value) {
        if (hasNotificationPermission.value && configurationState.value.pushNotificationAvailable) {
            homeScreenViewModel.registerUserDevice()
        }
    }

    LaunchedEffect(userAppDataState.value) {
        // The request waits for a successful app-data response. askNotificationPermission does
        // nothing when permission is already held or on APIs below 33.
        if (userAppDataState.value is BaseResponse.Success && configurationState.value.pushNotificationAvailable) {
            askNotificationPermission(scope, hasNotificationPermission, launcher)
        }
    }

    LaunchedEffect(homeScreenState.value.shouldLogOut) {
        // Keyed on shouldLogOut, so the check runs on first composition and again each time the
        // flag changes.
        navigateToAuthIfLoggedOut(navController, homeScreenState)
    }


    // Enabled only while the menu stack has entries; otherwise the system back behaviour applies.
    // Deeper than one level, it pops and resets the scroll. At the last level it pops and reloads
    // app data for the top menu.
    BackHandler(navigationStack.value.isNotEmpty()) {
        if(navigationStack.value.size > 1) {
            homeScreenViewModel.removeNavId()
            homeScreenViewModel.resetScrollPosition()
        } else {
            homeScreenViewModel.removeNavId()
            homeScreenViewModel.getAppData()
        }
    }

    Column(modifier = Modifier) {
        TopToolBar(
            title = navigationStack.value.lastOrNull()?.title,
            onBackNavigationIconClicked = if(navigationStack.value.isNotEmpty()) homeScreenViewModel.handleBackNav() else null
        )
        // The menu is not composed while items load.
        if (!homeScreenState.value.itemsLoading) {
            MenuDisplay(modifier = Modifier, viewModel = homeScreenViewModel, guideInfoViewModel = guideInfoViewModel)
        }
    }
    // Declared after the Column so it draws over the content. It shows while either the guide or
    // the menu items are loading.
    if (isPageLoading.value || homeScreenState.value.itemsLoading) {
        LoadingIndicator(modifier = Modifier.fillMaxSize())
    }
}



/**
 * Fires the system permission request. The outcome arrives only through the launcher callback set
 * up in HomeScreen, not through hasNotificationPermission.
 */
private fun askNotificationPermission(
    scope: CoroutineScope,
    hasNotificationPermission: MutableState<Boolean>,
    launcher: ActivityResultLauncher<String>
) {
    // This is only necessary for API Level 33 (TIRAMISU) and above
    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !hasNotificationPermission.value) {
        scope.launch { launcher.launch(Manifest.permission.POST_NOTIFICATIONS) }
    }
}
