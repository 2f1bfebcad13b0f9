package com.welleto

import android.Manifest
import android.app.Activity
import android.net.Uri
import android.provider.MediaStore
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.onLast
import com.welleto.app.host.MainActivity
import com.welleto.start.App
import com.welleto.start.BackendRule
import com.welleto.start.waitForApp
import com.welleto.start.waitForText
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/** Opens a guide of the course map's Paper crafts course. */
private fun ComposeTestRule.openFromPaperCrafts(lesson: String) {
    waitForText("Paper crafts")
    onNodeWithText("Paper crafts").performClick()
    waitForText(lesson)
    onNodeWithText(lesson).performClick()
}

/** Opens the paper crane, which hides its introduction, and goes to its upload dialog. */
private fun ComposeTestRule.openTheCranesUploadDialog() {
    openFromPaperCrafts("Paper crane")
    uploadAPhoto()
}

/** Goes from the steps' first page through the crane's two steps to its finishing step and opens the photo dialog. */
private fun ComposeTestRule.uploadAPhoto() {
    for (counter in listOf("...", "1 | 3", "2 | 3")) {
        waitForText(counter)
        clickNextTo(counter)
    }
    waitForText("Upload a photo")
    onNodeWithText("Upload a photo").performClick()
    waitForText("Add a photo")
}

/** Mia, a member, finishes the paper crane and uploads a photo of it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class EndGuideTest {
    private val backend = BackendRule()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backend).around(Member(backend)).around(compose)

    private fun uploads() = backend.backend.requests("POST userproject/publishuserprojectimagemultipart")

    private fun choosePhoto() {
        compose.onNodeWithText("Choose a photo").performClick()
        pickImage(compose.activity)
    }

    @Test
    fun thePhotoPickedAtTheEndIsUploadedAndShowsInMyProjects() {
        compose.openTheCranesUploadDialog()
        choosePhoto()
        compose.waitForText("Great job!")
        compose.onNodeWithText("Your photo has been uploaded to the gallery.").assertExists()
        assertEquals(1, uploads().size)
        // Finishing returns to where the guide was opened, the course map.
        compose.onNodeWithText("Finish guide").performClick()
        compose.waitForText("Paper crane")
        compose.onNodeWithText("Gallery").performClick()
        compose.waitForText("My projects")
        compose.onNodeWithText("My projects").performClick()
        compose.waitForApp { compose.onAllNodesWithText("Paper crane").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun aPhotoRefusedForAFaceShowsTheFailureAndAnotherPhotoIsUploaded() {
        backend.backend.refuseUploads(-5)
        compose.openTheCranesUploadDialog()
        choosePhoto()
        compose.waitForText("Upload failed")
        compose.onNodeWithText("Your photo shows a face. Please upload a photo of your project only.").assertExists()
        // Closing the pop-up leads back to the steps, whose finishing step takes another photo.
        compose.onNodeWithText("Close").performClick()
        backend.backend.refuseUploads(0)
        compose.uploadAPhoto()
        choosePhoto()
        compose.waitForText("Great job!")
        assertEquals(2, uploads().size)
    }
}

/** A guest may upload a photo, and is then offered to sign in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class GuestEndGuideTest {
    private val app = App()

    @get:Rule
    val rules = app.rules

    @Test
    fun theGuestsPhotoTakenWithTheCameraIsUploadedAndSignInIsOffered() {
        app.compose.waitForText("Continue as guest")
        app.compose.onNodeWithText("Continue as guest").performClick()
        app.compose.openTheCranesUploadDialog()
        shadowOf(app.compose.activity.application).grantPermissions(Manifest.permission.CAMERA)
        app.compose.onNodeWithText("Take a photo").performClick()
        takePhoto(app.compose.activity)
        app.compose.waitForText("Sign in to share your photo with the community.")
        app.compose.onNodeWithText("Maybe later").assertExists()
        app.compose.onNodeWithText("Sign in").performClick()
        app.compose.waitForText("Forgot password?")
    }
}

/** Answers the camera the app started last: the photo is written where the app asked for it. */
private fun takePhoto(activity: Activity) {
    val started = shadowOf(activity).nextStartedActivityForResult
    val target = started.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri::class.java)!!
    shadowOf(activity.contentResolver).registerInputStream(target, File("stubs/data/backend/media/red.png").inputStream())
    shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null)
}

/** Mia opens the paper hat, a creative challenge, and looks at the starred projects of others. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class CreativeGuideTest {
    private val backend = BackendRule()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backend).around(Member(backend)).around(compose)

    @Test
    fun theCoverOpensTheGalleryWhichPagesThroughStarredProjectsAndContinueLeadsToTheSteps() {
        compose.openFromPaperCrafts("Paper hat")
        compose.waitForText("Start guide")
        compose.onNodeWithText("Start guide").performClick()
        compose.waitForText("Make something creative")
        compose.onNodeWithText("Take a picture of your result and share it with the community.").assertExists()
        compose.onNodeWithText("Get inspired").performClick()
        // The first page of ten fills the sheet's grid to its end, so the second page loads.
        compose.waitForApp { backend.backend.requests("GET userproject/getstarprojectspaged").size == 2 }
        compose.onAllNodes(hasScrollAction()).onLast().performScrollToIndex(11)
        compose.waitForApp { compose.onAllNodesWithContentDescription("Gallery image item").fetchSemanticsNodes().size == 12 }
        compose.onAllNodesWithContentDescription("Gallery image item").onLast().performClick()
        compose.waitForApp { compose.onAllNodesWithContentDescription("expanded resource").fetchSemanticsNodes().isNotEmpty() }
        // The full-screen view's close button is the last one drawn; the sheet's Continue leads to the steps.
        compose.onAllNodes(hasClickAction() and hasAnyAncestor(isDialog())).onLast().performClick()
        compose.waitForApp { compose.onAllNodesWithContentDescription("expanded resource").fetchSemanticsNodes().isEmpty() }
        compose.onAllNodesWithText("Continue")[1].performClick()
        compose.waitForText("Materials and tools")
    }
}
