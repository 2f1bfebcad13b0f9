/*
 * Hosts the Compose UI and drives in-app updates through Play. onCreate sets up the splash screen,
 * the edge-to-edge window, analytics and crash reporting, creates the AppUpdateManager, registers
 * the install-state listener, and then sets the Compose content, which also keeps the root View
 * for later Snackbars. applyUpdate asks Play for update info, checks it with shouldStartUpdate and
 * starts the flow through activityResultLauncher, and that same launcher gets the result back.
 * onResume restarts an immediate flow that is already running, and onDestroy removes the listener
 * that onCreate added.
 */
package com.welleto.app.host

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.ui.platform.LocalView
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.WindowCompat
import androidx.lifecycle.ViewModelLazy
import android.view.View
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import com.welleto.R
import com.welleto.data.network.models.enums.UpdateType
import com.welleto.data.pref.DataStoreManager
import com.welleto.presentation.common.viewmodels.UpdateViewModel
import com.welleto.presentation.theme.AppTheme
import com.microsoft.appcenter.AppCenter
import com.microsoft.appcenter.analytics.Analytics
import com.microsoft.appcenter.crashes.Crashes
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@SuppressLint("SourceLockedOrientationActivity")
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {
    @Inject
    lateinit var dataStoreManager: DataStoreManager

    private lateinit var firebaseAnalytics: FirebaseAnalytics

    private lateinit var view: View

    /**
     * Activity-scoped view model. Its updateType value decides whether the immediate-update
     * handling applies, both in the result callback and in onResume.
     */
    internal val updateViewModel: UpdateViewModel by ViewModelLazy(UpdateViewModel::class, MainActivityViewModelStoreProducer(this), MainActivitySpecialInlinedViewModelsDefaultClosure(this), MainActivityCreationExtrasProducer(null, this))

    private lateinit var appUpdateManager: AppUpdateManager
    /**
     * Registered while the activity is being constructed, as registerForActivityResult requires.
     * Any result other than OK, such as the user cancelling, ends the activity only in immediate
     * mode, so a user can decline a flexible update and the app keeps running.
     */
    private val activityResultLauncher : ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult(),
        ) { result: ActivityResult ->
            if (result.resultCode != RESULT_OK) {
                if (updateViewModel.updateType.value == UpdateType.immediate)
                    finish()
            }
        }

    /**
     * Needs onCreate to have run first, because appUpdateManager is set there. The check and the
     * launch run later on the main thread, once Play returns the update info. If that lookup
     * fails, nothing happens, because only a success listener is attached.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    fun applyUpdate(updateType: UpdateType) {
        val request = appUpdateManager.appUpdateInfo
        request.addOnSuccessListener(TaskExecutors.MAIN_THREAD) { updateInfo: AppUpdateInfo? ->
            if (shouldStartUpdate(updateType, updateInfo!!)) {
                val appUpdateOptions = AppUpdateOptions.newBuilder(
                    // choose update type
                    if (updateType == UpdateType.immediate)
                        AppUpdateType.IMMEDIATE // no exit from app until update
                    else AppUpdateType.FLEXIBLE // can exit from app. Update will be downloaded, but you should restart
                ).build()

                appUpdateManager.startUpdateFlowForResult(
                    updateInfo as AppUpdateInfo,
                    activityResultLauncher, // registerForActivityResult
                    appUpdateOptions
                )
            }
        }
    }

    /**
     * Returns true only when Play reports an update is available and allows the requested type.
     * For example, flexible when only IMMEDIATE is allowed gives false, and noUpdate gives false
     * without looking at the info.
     */
    private fun shouldStartUpdate(updateType: UpdateType, appUpdateInfo: AppUpdateInfo): Boolean {
        val isUpdateAvailable = appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
        return when (updateType) {
            UpdateType.immediate -> { isUpdateAvailable && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE) }
            UpdateType.flexible -> { isUpdateAvailable && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE) }
            UpdateType.noUpdate -> { false }
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @SuppressLint("FlowOperatorInvokedInComposition")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        installSplashScreen()

        enableEdgeToEdge()

        WindowCompat.setDecorFitsSystemWindows(window, false)

        firebaseAnalytics = com.google.firebase.Firebase.analytics
        firebaseAnalytics.setUserProperty("app", "MakeItReal")
        firebaseAnalytics.setUserProperty("appid", "YOUR_APP_ID")

        val context = applicationContext
        appUpdateManager = AppUpdateManagerFactory.create(context) // Initializes an instance of the update manager
        // Registered before any update can start, so that state changes of a flexible download
        // reach onInstallStateUpdate.
        appUpdateManager.registerListener(appUpdateListener)

        AppCenter.start(application, Analytics::class.java, Crashes::class.java)

        setContent {
            // Kept so that onInstallStateUpdate has a View to anchor its Snackbar to.
            view = LocalView.current

            AppTheme {
                MainActivityContent(this@MainActivity)()
            }
        }
    }

    /**
     * Created when the activity is constructed, so it already exists when onCreate registers it.
     * The same instance must be passed to unregisterListener in onDestroy.
     */
    private val appUpdateListener: InstallStateUpdatedListener = MainActivityInstallStateListener(this)

    internal fun onInstallStateUpdate(installState: InstallState) {
        // Acts on DOWNLOADED only. A finished flexible download shows an action that calls
        // completeUpdate, which installs the update and restarts the app.
        if (installState.installStatus() == InstallStatus.DOWNLOADED) {
            Snackbar.make(view, R.string.app_update_flexible_text, Snackbar.LENGTH_LONG)
                .setAction(R.string.app_update_flexible_action_text) { appUpdateManager.completeUpdate() }
                .setActionTextColor(applicationContext.getColor(R.color.white)).show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registerListener call in onCreate, so the manager keeps no reference to a
        // destroyed activity.
        appUpdateManager.unregisterListener(appUpdateListener)
    }

    override fun onResume() {
        super.onResume()
        // Applies only in immediate mode. If the user leaves the full-screen update while it runs,
        // Play reports DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS, and the flow is launched again so
        // the app cannot be used until the update finishes.
        if (updateViewModel.updateType.value == UpdateType.immediate) {
            val request = appUpdateManager.appUpdateInfo
            request.addOnSuccessListener(TaskExecutors.MAIN_THREAD) { updateInfo ->
                // resume an immediate update that was already started
                if (updateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                    val appUpdateOptions = AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build()
                    appUpdateManager.startUpdateFlowForResult(updateInfo, activityResultLauncher, appUpdateOptions)

                }
            }
        }
    }
}
