/*
 * Lets one class stand for many no-argument callbacks across screens, with classId picking the
 * target. A caller stores two captured values in field1 and field2. On each call, invoke() casts
 * them to the types the chosen target expects and forwards them. Nothing is checked at
 * construction, so a classId paired with the wrong values fails only when the callback runs.
 */
package com.welleto.presentation.ui.homeScreen

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.welleto.data.network.models.response.UserQuestionDto
import com.welleto.presentation.ui.endGuideScreen.components.lambdaeTHKoVUfZsX8XkKKLHcJ99ql2og
import com.welleto.presentation.ui.galleryScreen.GalleryScreenViewModel
import com.welleto.presentation.ui.galleryScreen.components.expanded.lambdaPNQgpsvv41DGXrgpmQJoyuVY41c
import com.welleto.presentation.ui.inspirationScreen.InspirationScreenViewModel
import com.welleto.presentation.ui.inspirationScreen.lambdaKYPGPjX0KHsmE5RVVZgKjY8AtbA
import com.welleto.presentation.ui.introductionStepScreen.components.lambdaDPDaTuu0KeNMH4iKaLiomsF4rpI
import com.welleto.presentation.ui.loginScreen.components.lambdaaUB0cjkEOZd1vjbWb8bOF73BJ5s
import com.welleto.presentation.ui.messagesScreen.components.lambdaAE3XKeTVINI_qN_8yB_K1Gk6KQM
import com.welleto.presentation.ui.profileScreen.ProfileScreenViewModel
import com.welleto.presentation.ui.profileScreen.lambdaSZwJAQ8rDgN_YorG9QVae6CBR6s
import com.welleto.presentation.ui.splashScreen.components.lambdaX8wFmoSh7S5hA_kDZ_xUNQGspMo
import com.welleto.presentation.ui.stepsScreen.StepsScreenViewModel
import com.welleto.presentation.ui.stepsScreen.lambdadKefhRfYNpBLkZeLNJCaOOtgDIY

// Dispatches to the captured lambda selected by classId.
class HomeScreenLambda1(val classId: Int, val field1: Any?, val field2: Any?) : () -> Any? {
    /**
     * Any classId outside 0..9, including negative values, falls through to the else branch and
     * reaches the StepsScreenViewModel target.
     */
    override fun invoke(): Any? = when (classId) {
        // A cast to MutableState<*> checks only that the object is a MutableState; the type of the
        // value it holds is not checked.
        0 -> lambdaCJl0AM6NMQXQ29afSBZejzR7JKA(field1 as HomeScreenViewModel, field2 as MutableState<*>)
        // field2 is forwarded without a cast, so this case accepts any value, including null.
        1 -> lambdaeTHKoVUfZsX8XkKKLHcJ99ql2og(field1 as NavHostController, field2)
        2 -> lambdaPNQgpsvv41DGXrgpmQJoyuVY41c(field1 as GalleryScreenViewModel, field2 as MutableState<*>)
        3 -> lambdaKYPGPjX0KHsmE5RVVZgKjY8AtbA(field1 as NavHostController, field2 as InspirationScreenViewModel)
        4 -> lambdaDPDaTuu0KeNMH4iKaLiomsF4rpI(field1 as NavHostController, field2 as MutableState<*>)
        5 -> lambdaaUB0cjkEOZd1vjbWb8bOF73BJ5s(field1 as Context, field2 as NavHostController)
        // The Function1 type arguments are erased at runtime, so this cast checks only for a
        // one-argument function; a lambda with the wrong parameter type fails later, inside the
        // target.
        6 -> lambdaAE3XKeTVINI_qN_8yB_K1Gk6KQM(field1 as Function1<Any?, Unit>, field2 as UserQuestionDto)
        7 -> lambdaSZwJAQ8rDgN_YorG9QVae6CBR6s(field1 as Context, field2 as ProfileScreenViewModel)
        // This target is reached through ProfileScreenViewModel's name rather than through a
        // top-level import like the other cases.
        8 -> ProfileScreenViewModel.lambdapNbfqwpp7vYlXgR_h7Ar_Bu8gjg(field1 as ProfileScreenViewModel, field2 as Map.Entry<*, *>)
        // Unlike every other case, field2 is passed first here, so a caller using id 9 must store
        // the String in field1 and the Context in field2.
        9 -> lambdaX8wFmoSh7S5hA_kDZ_xUNQGspMo(field2 as Context, field1 as String)
        else -> lambdadKefhRfYNpBLkZeLNJCaOOtgDIY(field1 as StepsScreenViewModel, field2 as MutableState<*>)
    }
}
