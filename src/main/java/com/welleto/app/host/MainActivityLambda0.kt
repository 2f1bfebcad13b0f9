/*
 * Routes a single-argument call to one of seven handlers chosen by classId, passing both captured
 * values along with the call's argument. Ids 0 to 4 forward to named helpers. Id 5 and every other
 * id act directly on the captures and return Unit. Each branch casts its captures and argument to
 * fixed types, so an instance must be built with captures that match its id, or the call fails
 * with a ClassCastException.
 */
package com.welleto.app.host

import android.net.Uri
import android.content.Context

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density

import com.google.android.gms.tasks.zzz
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.welleto.data.network.models.enums.UpdateType
import com.welleto.data.network.models.response.InspirationLevelDto
import com.welleto.presentation.ui.galleryScreen.components.expanded.`$r8$lambda$eFGk7E6Idrw8ip_L6bO9pxF0ico`
import com.welleto.presentation.ui.inspirationScreen.InspirationScreenViewModel
import com.welleto.presentation.ui.inspirationScreen.`$r8$lambda$lkqNcT84P_F5md_Jqj9MLU_cZ_I`
import com.welleto.presentation.ui.messagesScreen.MessagesScreenViewModel
import com.welleto.presentation.ui.messagesScreen.components.`$r8$lambda$L4RlRyIPn1YRIRCZdTLxf7t3_w8`
import com.welleto.presentation.util.`$r8$lambda$dgINESdQOQxTWja15SCSxM5z2Gs`

import kotlinx.coroutines.android.HandlerContext
import kotlinx.coroutines.sync.MutexImpl

// Shared one-argument callback; classId selects which captured pair handles the call.
class MainActivityLambda0(
    @JvmField val classId: Int,
    @JvmField val firstCapture: Any?,
    @JvmField val secondCapture: Any?
) : (Any?) -> Any? {

    /**
     * The result is whatever the selected branch returns, and the argument is cast per branch, so
     * its type must match the id; for example, id 2 needs a String and id 3 needs a Uri.
     */
    override fun invoke(value: Any?): Any? {
        return when (classId) {
            0 -> MainActivity.`$r8$lambda$W2UaTE1tq5Ph5xMbPbBAmQV0B7M`(
                firstCapture as MainActivity,
                secondCapture as UpdateType,
                value as AppUpdateInfo
            )

            1 -> `$r8$lambda$eFGk7E6Idrw8ip_L6bO9pxF0ico`(
                firstCapture as Density,
                secondCapture as MutableState<*>,
                value as LayoutCoordinates
            )

            2 -> `$r8$lambda$lkqNcT84P_F5md_Jqj9MLU_cZ_I`(
                firstCapture as InspirationScreenViewModel,
                secondCapture as InspirationLevelDto,
                value as String
            )

            3 -> `$r8$lambda$L4RlRyIPn1YRIRCZdTLxf7t3_w8`(
                firstCapture as MessagesScreenViewModel,
                secondCapture as Context,
                value as Uri
            )

            4 -> `$r8$lambda$dgINESdQOQxTWja15SCSxM5z2Gs`(
                firstCapture as MutableState<*>,
                secondCapture as MutableState<*>,
                value as DisposableEffectScope
            )

            // Removes the second capture from the handler's pending callbacks, so a posted run
            // that has not started yet will not run.
            5 -> {
                (firstCapture as HandlerContext).handler.removeCallbacks(secondCapture as zzz)
                Unit
            }

            else -> {
                // Any id outside 0 to 5 lands here, negative ones included. The mutex is unlocked
                // with the owner recorded on the waiting continuation, not with a fresh or null
                // owner.
                val owner = (secondCapture as MutexImpl.CancellableContinuationWithOwner).owner
                (firstCapture as MutexImpl).unlock(owner)
                Unit
            }
        }
    }
}
