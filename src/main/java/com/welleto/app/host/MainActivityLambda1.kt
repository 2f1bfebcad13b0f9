/*
 * Serves as several callback types at once: a task continuation, completion and success listener,
 * session-event transformer and activity-result callback. Which interface method runs depends only
 * on where the instance is registered. classId chooses the behaviour inside then, onComplete and
 * onSuccess, while apply and onActivityResult ignore it. Every branch casts firstCapture to a
 * fixed type, so the id and the capture must be paired when the instance is built.
 */
package com.welleto.app.host

import android.content.Intent
import android.os.Bundle
import android.util.Log

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

import com.google.android.datatransport.Transformer
import com.google.android.gms.common.internal.zzah
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.RuntimeExecutionException
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.zzw
import com.google.firebase.crashlytics.internal.common.`CrashlyticsController$2`
import com.google.firebase.messaging.GmsRpc
import com.google.firebase.messaging.WakeLockHolder
import com.google.firebase.messaging.WithinAppServiceConnection
import com.google.firebase.sessions.EventGDTLogger
import com.google.firebase.sessions.SessionEvent
import com.google.firebase.sessions.SessionEvents

import java.io.IOException
import java.util.concurrent.CancellationException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ScheduledFuture

import kotlin.text.Charsets

import okhttp3.Headers

// Shared task/result callback; classId selects the behaviour where it matters.
class MainActivityLambda1(
    @JvmField val classId: Int,
    @JvmField val firstCapture: Any?
) : Continuation<Any?, Any?>, OnCompleteListener<Any?>, Transformer<SessionEvent, ByteArray>,
    OnSuccessListener<Any?>, ActivityResultCallback<ActivityResult> {

    override fun apply(input: SessionEvent): ByteArray {
        // Encodes the event to text with the shared encoder and returns the UTF-8 bytes of that
        // text. The log line names the same event type on every call.
        val encoded = SessionEvents.SESSION_EVENT_ENCODER.encode(input)
        Log.d("EventGDTLogger", "Session Event Type: SESSION_START")
        return encoded.toByteArray(Charsets.UTF_8)
    }

    override fun onActivityResult(result: ActivityResult) {
        MainActivity.`$r8$lambda$x0YC2J0xFbPRMkBpeurBYHcxMV4`(firstCapture as MainActivity, result)
    }

    /**
     * Id 5 completes the captured wakeful intent. Id 6 resolves the bind request's completion
     * source with null, and trySetResult does not throw if that source is already set. Any other
     * id cancels the captured future without interrupting a run already in progress.
     */
    override fun onComplete(task: Task<Any?>) {
        when (classId) {
            5 -> WakeLockHolder.completeWakefulIntent(firstCapture as Intent)
            6 -> (firstCapture as WithinAppServiceConnection.BindRequest).taskCompletionSource.trySetResult(null)
            else -> (firstCapture as ScheduledFuture<*>).cancel(false)
        }
    }

    /**
     * Id 0 hands the result to a helper together with a MainActivityLambda0, and any other id
     * hands it over with a MainActivityLambda4. The capture must be of the matching class.
     */
    override fun onSuccess(result: Any?) {
        when (classId) {
            0 -> MainActivity.`$r8$lambda$8SZqsqJSkeGtHYJpmjNWUwg1B7A`(firstCapture as MainActivityLambda0, result)
            else -> MainActivity.`$r8$lambda$Z_vTc4uN3PslSyZg1Wz4PrrXBSc`(firstCapture as MainActivityLambda4, result)
        }
    }

    override fun then(task: Task<Any?>): Any? {
        return when (classId) {
            1 -> {
                (firstCapture as CountDownLatch).countDown()
                null
            }

            2 -> (firstCapture as `CrashlyticsController$2`).call() as Task<*>

            3 -> {
                (firstCapture as Runnable).run()
                Headers.Companion.forResult(null)
            }

            else -> {
                // Any id other than 1, 2 or 3 reads the completed task's state under its lock. The
                // completion flag is checked first, then cancellation, then failure, and only
                // after those the stored result.
                val completedTask = task as zzw<*>
                val result = synchronized(completedTask.zza) {
                    zzah.checkState("Task is not yet complete", completedTask.zzc)
                    if (completedTask.zzd) {
                        throw CancellationException("Task is already canceled.")
                    }
                    // An IOException failure is rethrown unchanged, so callers see the I/O error
                    // directly. Any other failure is wrapped in RuntimeExecutionException.
                    if (IOException::class.java.isInstance(completedTask.zzf)) {
                        throw IOException::class.java.cast(completedTask.zzf)
                    }
                    val failure = completedTask.zzf
                    if (failure != null) {
                        throw RuntimeExecutionException(failure)
                    }
                    completedTask.zze
                }
                val bundle = result as Bundle?
                if (bundle == null) {
                    throw IOException("SERVICE_NOT_AVAILABLE")
                }
                // Keys are tried in order: registration_id, then unregistered, then error. For
                // example, a bundle with only error="RST" throws INSTANCE_ID_RESET, and error="X"
                // throws IOException("X"). A bundle with none of the three keys logs a warning and
                // throws SERVICE_NOT_AVAILABLE.
                var response = bundle.getString("registration_id")
                if (response == null) {
                    response = bundle.getString("unregistered")
                    if (response == null) {
                        val error = bundle.getString("error")
                        if ("RST" == error) {
                            throw IOException("INSTANCE_ID_RESET")
                        }
                        if (error != null) {
                            throw IOException(error)
                        }
                        Log.w("FirebaseMessaging", "Unexpected response: $bundle", Throwable())
                        throw IOException("SERVICE_NOT_AVAILABLE")
                    }
                }
                // The value returned is the registration_id string or, if that key is absent, the
                // unregistered string; it is never null at this point.
                response
            }
        }
    }
}
