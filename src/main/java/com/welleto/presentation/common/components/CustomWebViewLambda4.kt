/*
 * Packs the captured values of one of two callbacks into a single function object and picks the
 * callee by classId when invoked. Each secondary constructor fixes the id and maps its arguments
 * onto the shared fields. invoke then casts the fields back to the types that constructor stored.
 * The single argument must be a Context on the web view path and a LazyGridScope on the grid path,
 * or the cast throws a ClassCastException.
 */
package com.welleto.presentation.common.components

import android.content.Context
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState
import com.welleto.presentation.common.viewmodels.GuideInfoViewModel
import com.welleto.presentation.ui.homeScreen.HomeScreenViewModel
import com.welleto.presentation.ui.homeScreen.components.menuDisplayGridContent

// Shared by two lambdas: classId 0 builds the web view, classId 1 fills the menu grid.
class CustomWebViewLambda4 private constructor(
    val classId: Int,
    val context: Context,
    val source: Any?,
    val firstState: MutableState<*>,
    val secondState: MutableState<*>,
    val thirdState: MutableState<*>,
    val extra: Any?
) : (Any?) -> Any? {

    /**
     * Id 0: url is stored as source and state3 as extra, so invoke casts them back to String and
     * MutableState.
     */
    constructor(
        context: Context,
        url: String,
        state: MutableState<*>,
        state1: MutableState<*>,
        state2: MutableState<*>,
        state3: MutableState<*>
    ) : this(0, context, url, state, state1, state2, state3)

    /**
     * Id 1: the view model is stored as source and model1 as extra, while state, state1 and state2
     * fill the three state fields in the order menuDisplayGridContent later receives them.
     */
    constructor(
        state: MutableState<*>,
        model: HomeScreenViewModel,
        state1: MutableState<*>,
        context: Context,
        model1: GuideInfoViewModel,
        state2: MutableState<*>
    ) : this(1, context, model, state, state1, state2, model1)

    override fun invoke(argument: Any?): Any? {
        // Any id other than 0 takes the grid branch.
        return when (classId) {
            0 -> customWebViewFactory(
                context,
                source as String,
                firstState,
                secondState,
                thirdState,
                extra as MutableState<*>,
                argument as Context
            )
            else -> menuDisplayGridContent(
                firstState,
                source as HomeScreenViewModel,
                secondState,
                context,
                extra as GuideInfoViewModel,
                thirdState,
                argument as LazyGridScope
            )
        }
    }
}
