/*
 * Wraps one captured value, two Int values and a classId as a two-argument function that Compose
 * calls with a Composer and an Int flag value. Each call first casts both arguments. It then uses
 * classId to pick which composable body from another screen to run, and casts the captured value
 * to the type that body needs. The same first and second values are passed unchanged to every
 * body.
 */
package com.welleto.presentation.ui.profileScreen

import androidx.compose.runtime.Composer
import com.welleto.data.network.models.enums.ChatUserType
import com.welleto.presentation.common.components.pictureAction1
import com.welleto.presentation.common.viewmodels.GuideInfoViewModel
import com.welleto.presentation.ui.endGuideScreen.EndGuideViewModel
import com.welleto.presentation.ui.endGuideScreen.components.progressAction2
import com.welleto.presentation.ui.forgotPasswordScreen.ForgotPasswordViewModel
import com.welleto.presentation.ui.forgotPasswordScreen.forgotAction3
import com.welleto.presentation.ui.introductionStepScreen.stepAction4
import com.welleto.presentation.ui.messagesScreen.MessagesScreenViewModel
import com.welleto.presentation.ui.messagesScreen.components.chatAction5
import com.welleto.presentation.ui.otpVerification.OTPVerificationViewModel
import com.welleto.presentation.ui.otpVerification.components.codeAction6
import com.welleto.presentation.ui.permissionsScreen.PermissionsScreenViewModel
import com.welleto.presentation.ui.permissionsScreen.permissionAction7
import com.welleto.presentation.ui.stepsScreen.components.tooltips.tooltipAction8

class ProfileScreenLambda4(
    val captured: Any?,
    val first: Int,
    val second: Int,
    val classId: Int,
) : Function2<Any?, Any?, Any?> {
    // classId picks which of the shared lambda bodies runs
    override fun invoke(composerArg: Any?, flagsArg: Any?): Any? {
        // The runtime passes the Composer first, and any other value here fails the cast with a
        // ClassCastException.
        val composer = composerArg as Composer
        // The second argument must be a boxed Int, and it is passed unchanged as the last
        // parameter of each body.
        val flags = flagsArg as Int
        // The type of captured must match the chosen branch. For example, classId 2 needs an
        // EndGuideViewModel. Any id outside 0 to 7 takes the tooltip body, which needs a List.
        return when (classId) {
            0 -> contentAction0(
                captured as ProfileScreenViewModel,
                first,
                second,
                composer,
                flags
            )

            1 -> pictureAction1(captured as ChatUserType, first, second, composer, flags)
            2 -> progressAction2(captured as EndGuideViewModel, first, second, composer, flags)
            3 -> forgotAction3(captured as ForgotPasswordViewModel, first, second, composer, flags)
            4 -> stepAction4(captured as GuideInfoViewModel, first, second, composer, flags)
            5 -> chatAction5(
                captured as MessagesScreenViewModel,
                first,
                second,
                composer,
                flags
            )

            6 -> codeAction6(
                captured as OTPVerificationViewModel,
                first,
                second,
                composer,
                flags
            )

            7 -> permissionAction7(
                captured as PermissionsScreenViewModel,
                first,
                second,
                composer,
                flags
            )

            else -> tooltipAction8(captured as List<*>, first, second, composer, flags)
        }
    }
}
