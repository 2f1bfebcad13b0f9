/*
 * Wraps one of two click handlers as a no-argument function object, so it can be passed where a
 * lambda is expected. Each constructor fixes lambdaId and fills the same fields. The last slot,
 * extra, holds either the view model or a third state, and invoke casts it back according to
 * lambdaId. Each constructor must stay paired with its branch, because a mismatch only fails at
 * invoke time with a ClassCastException.
 */
package com.welleto.presentation.common.components

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import com.welleto.presentation.common.viewmodels.AAQViewModel

/** Action holding a context, two result launchers and states; [lambdaId] selects which handler runs. */
class AAQDialogLauncherAction : () -> Any? {
    val lambdaId: Int
    val context: Context
    val firstLauncher: ManagedActivityResultLauncher<*, *>
    val secondLauncher: ManagedActivityResultLauncher<*, *>
    val firstState: MutableState<*>
    val secondState: MutableState<*>
    val extra: Any?

    constructor(
        context: Context,
        firstLauncher: ManagedActivityResultLauncher<*, *>,
        secondLauncher: ManagedActivityResultLauncher<*, *>,
        firstState: MutableState<*>,
        secondState: MutableState<*>,
        thirdState: MutableState<*>
    ) {
        lambdaId = 1
        this.context = context
        this.firstLauncher = firstLauncher
        this.secondLauncher = secondLauncher
        this.firstState = firstState
        this.secondState = secondState
        // This constructor is for the file-chooser branch. It stores the third state in extra,
        // which invoke later casts to MutableState.
        extra = thirdState
    }

    override fun invoke(): Any? = when (lambdaId) {
        // Branch 0 is reached only through the constructor that stores the view model in extra.
        // Any other id falls through to the file-chooser handler.
        0 -> onAddImageClick(context, extra as AAQViewModel, firstLauncher, secondLauncher, firstState, secondState)
        else -> onFileChooserRequest(
            context,
            firstLauncher,
            secondLauncher,
            firstState,
            secondState,
            extra as MutableState<*>
        )
    }

    constructor(
        context: Context,
        model: AAQViewModel,
        firstLauncher: ManagedActivityResultLauncher<*, *>,
        secondLauncher: ManagedActivityResultLauncher<*, *>,
        firstState: MutableState<*>,
        secondState: MutableState<*>
    ) {
        // Id 0 pairs with the view model stored in extra below, which matches the AAQViewModel
        // cast in invoke.
        lambdaId = 0
        this.context = context
        extra = model
        this.firstLauncher = firstLauncher
        this.secondLauncher = secondLauncher
        this.firstState = firstState
        this.secondState = secondState
    }
}
