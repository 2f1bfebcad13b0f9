/*
 * Lets one class stand for many two-argument composable callbacks, with classId picking the
 * target. A caller stores two captured objects and two ints. invoke then receives a Composer and
 * an Int, casts the stored objects to what the selected target needs, and forwards everything.
 * intArg1 and intArg2 always go unchanged into the third and fourth argument slots. The secondary
 * constructor fixes classId to 10 and stores its arguments swapped, and case 10 swaps them back
 * when it makes the call.
 */
package com.welleto.presentation.ui.homeScreen

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import com.welleto.data.network.models.response.UserQuestionDto
import com.welleto.presentation.common.components.lambdaFP6jjRxlsLXSxSvOJ6evJ6eAFNM
import com.welleto.presentation.common.components.lambdaULMVyqwIKIil22iOCvBwoWJV0Bc
import com.welleto.presentation.common.viewmodels.FlowSettingsViewModel
import com.welleto.presentation.common.viewmodels.GuideInfoViewModel
import com.welleto.presentation.common.viewmodels.ToolbarViewModel
import com.welleto.presentation.ui.endGuideScreen.EndGuideViewModel
import com.welleto.presentation.ui.endGuideScreen.lambdawEOIrBtClf4sABapGUPlxPZ62eM
import com.welleto.presentation.ui.forgotPasswordScreen.ForgotPasswordViewModel
import com.welleto.presentation.ui.forgotPasswordScreen.components.lambdafdgSpQye7_kcXKVl4oGPwXRNrBs
import com.welleto.presentation.ui.galleryScreen.GalleryScreenViewModel
import com.welleto.presentation.ui.galleryScreen.components.expanded.lambda72RQXt7A_8cqUYcdcqknhBbc0J0
import com.welleto.presentation.ui.galleryScreen.components.expanded.lambdatjPKjucPZvQw8xXQBBqGLoLthGw
import com.welleto.presentation.ui.messagesScreen.MessagesScreenViewModel
import com.welleto.presentation.ui.messagesScreen.components.lambdaPPlkyzZbofQp_p_7wOZS7izY_F8
import com.welleto.presentation.ui.messagesScreen.components.lambdacuvKtYKKJrRCxZW6jqJ13tnPcFc
import com.welleto.presentation.ui.messagesScreen.lambdaj7GydunMcI751pcD9PLIKCRfFRY
import com.welleto.presentation.ui.regularGuideListScreen.RegularGuideListScreenViewModel
import com.welleto.presentation.ui.regularGuideListScreen.lambdaU_NeZx8nEREmRoHY29g8l9WZMgY
import com.welleto.presentation.ui.splashScreen.SplashViewModel
import com.welleto.presentation.ui.splashScreen.lambdagOBaHo0Imo7eKWTs0SUxV6Z4ezA
import com.welleto.presentation.ui.stepsScreen.components.steps.lambda_OK59_hUs3JPoVVK3kw62ZmXlZA

// Dispatches a composable call (composer, changed flags) to the lambda selected by classId.
class HomeScreenLambda2 : (Any?, Any?) -> Any? {
    /**
     * Passed unchanged as the third argument to every target.
     */
    val intArg1: Int
    /**
     * Passed unchanged as the fourth argument to every target.
     */
    val intArg2: Int
    /**
     * Selects the branch in invoke. Any value other than 0..11, including a negative one, reaches
     * the else branch.
     */
    val classId: Int
    /**
     * Its expected type depends on classId: for example, a GuideInfoViewModel for 0 but a Modifier
     * for 2, so the value stored here must match the chosen id.
     */
    val first: Any?
    val second: Any?

    constructor(field1: Any?, field2: Any?, intArg1: Int, intArg2: Int, classId: Int) {
        this.first = field1
        this.second = field2
        this.intArg1 = intArg1
        this.intArg2 = intArg2
        this.classId = classId
    }

    /**
     * Stores viewModel in second and guideInfoViewModel in first, the reverse of the parameter
     * order.
     */
    constructor(viewModel: RegularGuideListScreenViewModel, guideInfoViewModel: GuideInfoViewModel, intArg1: Int, intArg2: Int) {
        this.second = viewModel
        this.first = guideInfoViewModel
        this.intArg1 = intArg1
        this.intArg2 = intArg2
        // Fixing the id at 10 ties this constructor to the RegularGuideListScreenViewModel branch
        // of invoke.
        this.classId = 10
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Both casts run before dispatch, so every branch requires p1 to be a Composer and p2 to
        // be a non-null Int. A null p2 throws here.
        val composer = p1 as Composer
        val intValue = p2 as Int
        // Example: classId 12 or -1 matches no case and runs the List-pair target, which casts
        // first and second to List<*>.
        return when (classId) {
            0 -> lambdaxM7g5R8ANnRSRgzCeAnP_CaMhwk(first as GuideInfoViewModel, second as HomeScreenViewModel, intArg1, intArg2, composer, intValue)
            1 -> lambdaFP6jjRxlsLXSxSvOJ6evJ6eAFNM(first as NavHostController, second as ToolbarViewModel, intArg1, intArg2, composer, intValue)
            2 -> lambdaULMVyqwIKIil22iOCvBwoWJV0Bc(first as Modifier, second as PagerState, intArg1, intArg2, composer, intValue)
            3 -> lambdawEOIrBtClf4sABapGUPlxPZ62eM(first as GuideInfoViewModel, second as EndGuideViewModel, intArg1, intArg2, composer, intValue)
            4 -> lambdafdgSpQye7_kcXKVl4oGPwXRNrBs(first as Modifier, second as ForgotPasswordViewModel, intArg1, intArg2, composer, intValue)
            // Erasure means this cast checks only that first is a Function0, not its return type.
            5 -> lambdatjPKjucPZvQw8xXQBBqGLoLthGw(first as Function0<Unit>, second as Modifier, intArg1, intArg2, composer, intValue)
            6 -> lambda72RQXt7A_8cqUYcdcqknhBbc0J0(first as Modifier, second as GalleryScreenViewModel, intArg1, intArg2, composer, intValue)
            // first is cast to a non-null String, so a null first throws here.
            7 -> lambdaj7GydunMcI751pcD9PLIKCRfFRY(first as String, second as MessagesScreenViewModel, intArg1, intArg2, composer, intValue)
            8 -> lambdaPPlkyzZbofQp_p_7wOZS7izY_F8(first as Modifier, second as MessagesScreenViewModel, intArg1, intArg2, composer, intValue)
            9 -> lambdacuvKtYKKJrRCxZW6jqJ13tnPcFc(first as UserQuestionDto, second as Function1<Any?, Unit>, intArg1, intArg2, composer, intValue)
            // Reads second before first to undo the swapped storage of the secondary constructor,
            // which put viewModel into second.
            10 -> lambdaU_NeZx8nEREmRoHY29g8l9WZMgY(second as RegularGuideListScreenViewModel, first as GuideInfoViewModel, intArg1, intArg2, composer, intValue)
            11 -> lambdagOBaHo0Imo7eKWTs0SUxV6Z4ezA(first as SplashViewModel, second as FlowSettingsViewModel, intArg1, intArg2, composer, intValue)
            else -> lambda_OK59_hUs3JPoVVK3kw62ZmXlZA(first as List<*>, second as List<*>, intArg1, intArg2, composer, intValue)
        }
    }
}
