/*
 * Packs many zero-argument functions into one Function0 type, choosing which to run by an integer
 * fixed at construction. SpacingKt builds one with id 0 as the default factory of its spacing
 * composition local. Each other id routes to a static method on a screen, component or theme
 * class, and any id not in 0 to 16 falls to the last branch.
 */
package com.welleto.presentation.theme;

import com.welleto.data.network.models.structures.ProfileMenuItem;
import com.welleto.presentation.common.components.AAQDialogKt;
import com.welleto.presentation.common.components.ExoPlayerViewKt;
import com.welleto.presentation.common.components.GuideCardKt;
import com.welleto.presentation.common.components.ImageSliderKt;
import com.welleto.presentation.common.components.SubmissionResultDialogKt;
import com.welleto.presentation.ui.creativeGalleryScreen.components.CreativeGalleryKt;
import com.welleto.presentation.ui.galleryScreen.GalleryScreenKt;
import com.welleto.presentation.ui.galleryScreen.components.GalleryPickerKt;
import com.welleto.presentation.ui.galleryScreen.components.expanded.CommentItemKt;
import com.welleto.presentation.ui.homeScreen.components.MenuDisplayKt;
import com.welleto.presentation.ui.inboxScreen.InboxScreenKt;
import com.welleto.presentation.ui.inspirationScreen.InspirationScreenKt;
import com.welleto.presentation.ui.stepsScreen.components.steps.DefaultFinishingContentKt;

import kotlin.jvm.functions.Function0;

public final class LambdaDispatcher implements Function0 {
    /**
     * Chooses the branch taken in invoke. It is final, so an instance always runs the same target,
     * and it is not range-checked when set.
     */
    public final int classId;

    public LambdaDispatcher(int i) {
        this.classId = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The target runs again on every call, so a result is not cached here; for id 0, each
        // invoke builds a new AppSpacing.
        switch (this.classId) {
            case 0:
                // Id 0 serves LocalSpacing's default. The result is typed Object, so callers such
                // as AppTheme.getSpacing cast it back to AppSpacing.
                return SpacingKt.provideDefaultSpacing();
            case 1:
                return ProfileMenuItem.$r8$lambda$0lI_WhZYsprAPk5EnFhmY3OF5T8();
            case 2:
                return AAQDialogKt.$r8$lambda$lF9xmEQwE4cVSy99jwUvUgJoV1Y();
            case 3:
                return ExoPlayerViewKt.$r8$lambda$AFvITpOxNuES1tDRK6gTlCb6GIY();
            case 4:
                return GuideCardKt.$r8$lambda$6hucUb0i0z_MvBVPZ3eJLKxK7DU();
            case 5:
                return ImageSliderKt.$r8$lambda$R6thQ_p2lIfC9B6909uM0JxWkGc();
            case 6:
                return SubmissionResultDialogKt.$r8$lambda$PlKp4NLBRgR_QJsgRw_Z_q3DUZA();
            case 7:
                // Ids 7 and 8 call into the colors and typography classes of this theme package,
                // alongside id 0 for spacing.
                return AppColorsKt.$r8$lambda$lHbGYRDUZJd_QKOdA9bhwxcX51I();
            case 8:
                return TypographyKt.$r8$lambda$E4mz4waL4qR7pIpEnY6Phnd8CQ4();
            case 9:
                return CreativeGalleryKt.$r8$lambda$kZgRsviZCMgDV4wFWxBL9quc48o();
            case 10:
                return GalleryScreenKt.$r8$lambda$a6EurvRnomzbJvc8B_lYoU8ETxA();
            case 11:
                return GalleryPickerKt.$r8$lambda$FREzb9BzgbpiZ56g2m4bsXAprzo();
            case 12:
                return GalleryPickerKt.$r8$lambda$gSaLLWQSsG68rh3h3534_SmjzyA();
            case 13:
                return CommentItemKt.$r8$lambda$_JZZ_BwW9VvAgr4F3Yy0ibtC5cg();
            case 14:
                return MenuDisplayKt.$r8$lambda$r5iIqlI8svbZLGi3cpr8029Uqjc();
            case 15:
                return InboxScreenKt.$r8$lambda$oH54V_a6sNfHO5qZ4Vnn6yUPBZQ();
            case 16:
                return InspirationScreenKt.$r8$lambda$LnTOzXIfM1eXp6FZFL231Zeir_g();
            // Id 17, any higher id and any negative id all land here rather than throwing.
            default:
                return DefaultFinishingContentKt.$r8$lambda$AByFNSwg8dDXMzUI6qiX__Bw6OE();
        }
    }
}
