/*
 * Draws the inbox notification tab as a restartable Compose group whose only content is
 * InboxEmptyMessage. It then stores a block on the recompose scope so the runtime can run the
 * group again.
 */
package com.welleto.presentation.ui.inboxScreen.components;

import androidx.compose.runtime.AnchoredGroupPath;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.RecomposeScopeImpl;

import com.welleto.app.host.MainScreenKt$$ExternalSyntheticLambda1;

import kotlin.Unit;

public final class InboxNotificationTabKt {
    // Entry point used by the shared synthetic lambda to restart this composable
    public static Unit $r8$lambda$i_YiFY7E9vo_h_eUXHJO8980Bf0(int i, Composer composer, int i2) {
        return InboxNotificationTab$lambda$0(i, composer, i2);
    }

    /**
     * Re-enters InboxNotificationTab with the flags run through updateChangedFlags after the low
     * bit is set, then returns Unit.
     */
    private static final Unit InboxNotificationTab$lambda$0(int i, Composer composer, int i2) {
        InboxNotificationTab(composer, AnchoredGroupPath.updateChangedFlags(i | 1));
        return Unit.INSTANCE;
    }

    public static final void InboxNotificationTab(Composer composer, int i) {
        ComposerImpl composerStartRestartGroup = (ComposerImpl) composer;
        composerStartRestartGroup.startRestartGroup(2506857);
        // With i = 0 and the composer skipping, the group is skipped; i = 0 without skipping, or
        // any nonzero i, draws the message.
        if (i == 0 && composerStartRestartGroup.getSkipping()) {
            composerStartRestartGroup.skipToGroupEnd();
        } else {
            InboxEmptyMessageKt.InboxEmptyMessage(composerStartRestartGroup, 0);
        }
        RecomposeScopeImpl endRestartGroup = composerStartRestartGroup.endRestartGroup();
        // The restart block is stored only when endRestartGroup returns a scope.
        if (endRestartGroup != null) {
            endRestartGroup.block = new MainScreenKt$$ExternalSyntheticLambda1(i, 6);
        }
    }
}
