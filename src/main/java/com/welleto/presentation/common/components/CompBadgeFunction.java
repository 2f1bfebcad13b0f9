/*
 * Holds the arguments of a finished composable call so its scope can replay it: invoke casts its
 * two arguments to a Composer and an int and forwards them, with the stored modifier, changed and
 * defaults, to the composable picked by classId.
 */
package com.welleto.presentation.common.components;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.welleto.presentation.ui.galleryScreen.components.expanded.NoCommentsMessageKt;

import kotlin.jvm.functions.Function2;

// Restart lambda shared by several composables; classId selects which one is restarted
public final class CompBadgeFunction implements Function2 {
    public final int classId;
    public final Modifier modifier;
    public final int changed;
    public final int defaults;

    /**
     * classId is the last constructor argument although it is declared first; CompBadgeKt passes
     * 0.
     */
    public CompBadgeFunction(Modifier modifier, int changed, int defaults, int classId) {
        this.classId = classId;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        int flags = (Integer) o1;
        switch (classId) {
            case 0:
                return CompBadgeKt.CompBadge$lambda$0(modifier, changed, defaults, composer, flags);
            case 1:
                return LoadingIndicatorKt.$r8$lambda$HqDOKSTfWZaVrL_xatvAMt_7nLs(modifier, changed, defaults, composer, flags);
            // Every classId other than 0 and 1 lands here.
            default:
                return NoCommentsMessageKt.$r8$lambda$tUPtu22_kV_dX49b0ZH4chEWxfo(modifier, changed, defaults, composer, flags);
        }
    }
}
