/*
 * Draws a badge: a Box filled with the theme's system error color and clipped to a circle, with
 * any size coming from the modifier. CompBadge opens a restart group, decides whether to draw or
 * skip, then stores a CompBadgeFunction with classId 0, through which CompBadge$lambda$0 re-enters
 * CompBadge with the saved arguments.
 */
package com.welleto.presentation.common.components;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.runtime.AnchoredGroupPath;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Modifier$Companion;

import com.welleto.presentation.theme.AppTheme;

import kotlin.Unit;

public final class CompBadgeKt {
    // Restarts CompBadge on recomposition
    public static final Unit CompBadge$lambda$0(Modifier modifier, int changed, int defaults, Composer composer, int flags) {
        CompBadge(modifier, composer, AnchoredGroupPath.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    public static final void CompBadge(Modifier modifier, Composer composer, int changed, int defaults) {
        int dirty;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1878639581);
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else {
            // Example: changed 0 and a modifier equal to last time give dirty 2, which skips below
            // when the composer is skipping; a new modifier gives 4, and 4 & 11 is 0, so it
            // redraws.
            dirty = (changed & 14) == 0 ? changed | (composerImpl.changed(modifier) ? 4 : 2) : changed;
        }
        if ((dirty & 11) != 2 || !composerImpl.getSkipping()) {
            // Defaults bit 0 replaces the modifier with the plain Modifier; dirty got 6 above
            // without comparing it.
            if ((defaults & 1) != 0) {
                modifier = Modifier$Companion.$$INSTANCE;
            }
            BoxKt.Box(ImageKt.background_bw27NRU(modifier, AppTheme.INSTANCE.getColors(composerImpl, 6).getColor_system_error_100_0d7_KjU(), RoundedCornerShapeKt.CircleShape), composerImpl, 0);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScopeImpl endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new CompBadgeFunction(modifier, changed, defaults, 0);
        }
    }
}
