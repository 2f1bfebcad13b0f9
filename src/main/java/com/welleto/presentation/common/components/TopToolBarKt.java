/*
 * Draws a centered top app bar: the title slot shows the given text or, without one, a small logo,
 * and the navigation slot shows a control only when a back handler is given. TopToolBar works out
 * which parameters changed and skips the bar when none did and the composer allows it. Otherwise
 * it resolves omitted arguments to null, builds bar colors from AppTheme with Material fallbacks
 * and hands two remembered slot lambdas to CenterAlignedTopAppBar. After closing its restart group
 * it stores a restart block; TopToolBar$lambda$0 re-enters TopToolBar with saved arguments.
 */
package com.welleto.presentation.common.components;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.TextKt;
import androidx.compose.material3.TopAppBarColors;
import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.material3.tokens.TopAppBarSmallTokens;
import androidx.compose.runtime.AnchoredGroupPath;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.internal.ThreadMap_jvmKt;
import androidx.compose.ui.Alignment$Companion;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Modifier$Companion;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.node.UiApplier;
import androidx.compose.ui.text.TextStyle;

import com.welleto.R;
import com.welleto.presentation.theme.AppTheme;
import com.welleto.presentation.ui.stepsScreen.StepsScreenKt$$ExternalSyntheticLambda4;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import okio.Okio;

public final class TopToolBarKt {
    // Restarts TopToolBar on recomposition
    public static final Unit TopToolBar$lambda$0(String title, Function0 onNavBack, Function2 navIcon, int changed, int defaults, Composer composer, int flags) {
        TopToolBar(title, onNavBack, navIcon, composer, AnchoredGroupPath.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Defaults bits 1, 2 and 4 mark title, onNavBack and navIcon as omitted; each omitted one
     * becomes null below. A null title shows the logo, a null onNavBack empties the navigation
     * slot, and a null navIcon falls back to BackButton.
     */
    public static final void TopToolBar(String title, Function0<Unit> onNavBack, Function2<? super Composer, ? super Integer, Unit> navIcon, Composer composer, int changed, int defaults) {
        int dirty;
        ComposerImpl startRestartGroup = (ComposerImpl) composer;
        startRestartGroup.startRestartGroup(-972455136);
        // Each parameter gets a three-bit slot in dirty, masked by 14, 112 and 896. An omitted
        // parameter adds 6, 48 or 384. Otherwise, when the caller left the slot clear, the
        // composer compares the value with the last call and records 4, 32 or 256 for changed and
        // 2, 16 or 128 for equal.
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            dirty = (startRestartGroup.changed(title) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            // The two function parameters are compared by instance through changedInstance, while
            // title goes through changed.
            dirty |= startRestartGroup.changedInstance(onNavBack) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 384;
        } else if ((changed & 896) == 0) {
            dirty |= startRestartGroup.changedInstance(navIcon) ? 256 : 128;
        }
        // Example: changed 0 with all three inputs equal gives dirty 2|16|128 = 146, and 146 & 731
        // = 146, so the bar is skipped while the composer is skipping. If title changed, dirty is
        // 148, the masked value drops to 144 and the bar is drawn.
        if ((dirty & 731) == 146 && startRestartGroup.getSkipping()) {
            startRestartGroup.skipToGroupEnd();
        } else {
            if ((defaults & 1) != 0) {
                title = null;
            }
            if ((defaults & 2) != 0) {
                onNavBack = null;
            }
            if ((defaults & 4) != 0) {
                navIcon = null;
            }
            float expandedHeight = TopAppBarDefaults.TopAppBarExpandedHeight;
            // A pinned behavior on a remembered TopAppBarState keeps the bar fixed rather than
            // collapsing with scrolled content.
            UiApplier pinnedScrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(AppBarKt.rememberTopAppBarState(startRestartGroup), startRestartGroup);
            AppTheme theme = AppTheme.INSTANCE;
            long containerColor = theme.getColors(startRestartGroup, 6).getColor_system_primary_contrast_80_0d7_KjU();
            // The scrolled container color matches the resting one, so the background stays the
            // same when content scrolls under the bar.
            long scrolledContainerColor = theme.getColors(startRestartGroup, 6).getColor_system_primary_contrast_80_0d7_KjU();
            long titleContentColor = Color.Black;
            // Left unspecified so that both icon colors fall back to the Material defaults in the
            // color merge below.
            long iconContentColor = Color.Unspecified;
            // The fallback colors are built once per ColorScheme and cached on it, so later calls
            // with the same scheme skip the token lookups.
            ColorScheme colorScheme = (ColorScheme) startRestartGroup.consume(ColorSchemeKt.LocalColorScheme);
            TopAppBarColors defaultTopAppBarColorsCached = colorScheme.defaultTopAppBarColorsCached;
            if (defaultTopAppBarColorsCached == null) {
                float containerHeight = TopAppBarSmallTokens.ContainerHeight;
                defaultTopAppBarColorsCached = new TopAppBarColors(
                        ColorSchemeKt.fromToken(colorScheme, 35),
                        ColorSchemeKt.fromToken(colorScheme, TopAppBarSmallTokens.OnScrollContainerColor),
                        ColorSchemeKt.fromToken(colorScheme, TopAppBarSmallTokens.LeadingIconColor),
                        ColorSchemeKt.fromToken(colorScheme, TopAppBarSmallTokens.HeadlineColor),
                        ColorSchemeKt.fromToken(colorScheme, TopAppBarSmallTokens.TrailingIconColor));
                colorScheme.defaultTopAppBarColorsCached = defaultTopAppBarColorsCached;
            }
            // Unspecified colors (16) fall back to the default ones
            TopAppBarColors colors = new TopAppBarColors(
                    containerColor == 16L ? defaultTopAppBarColorsCached.containerColor : containerColor,
                    scrolledContainerColor == 16L ? defaultTopAppBarColorsCached.scrolledContainerColor : scrolledContainerColor,
                    iconContentColor != 16L ? iconContentColor : defaultTopAppBarColorsCached.navigationIconContentColor,
                    titleContentColor == 16L ? defaultTopAppBarColorsCached.titleContentColor : titleContentColor,
                    iconContentColor == 16L ? defaultTopAppBarColorsCached.actionIconContentColor : iconContentColor);
            // The parameters are reassigned above, so effectively final copies are needed for the
            // anonymous slot classes to capture them; they hold the values after the defaults
            // step.
            final String titleText = title;
            final Function0<Unit> onNavBackClick = onNavBack;
            final Function2<? super Composer, ? super Integer, Unit> navIconContent = navIcon;
            AppBarKt.CenterAlignedTopAppBar_GHTll3U(ThreadMap_jvmKt.rememberComposableLambda(558209307, new Function2<Composer, Integer, Unit>() {
                @Override
                public Unit invoke(Composer composer2, Integer num) {
                    invoke(composer2, num.intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(Composer composer2, int changed2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer2;
                    if ((changed2 & 11) == 2 && composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return;
                    }
                    // Each branch runs in its own replace group with a distinct key, so switching
                    // between logo and text replaces the slot's content instead of reusing it.
                    if (titleText == null) {
                        composerImpl.startReplaceGroup(-1144804000);
                        Modifier modifier = SizeKt.height_3ABfNKs(Modifier$Companion.$$INSTANCE, 24);
                        // The logo is 24 dp tall and centered in its bounds.
                        ImageKt.Image(Okio.painterResource(composerImpl, R.drawable.logo_default_small), "client logo", modifier, Alignment$Companion.Center, null, 0.0f, null, composerImpl, 3512, 112);
                        composerImpl.end(false);
                        return;
                    }
                    composerImpl.startReplaceGroup(-1144501254);
                    AppTheme appTheme = AppTheme.INSTANCE;
                    // Title text is colored and styled from AppTheme's accent text color and
                    // accentSmall typography.
                    long color_text_accent_100_0d7_KjU = appTheme.getColors(composerImpl, 6).getColor_text_accent_100_0d7_KjU();
                    TextStyle accentSmall = appTheme.getTypography(composerImpl, 6).getAccentSmall();
                    TextKt.Text__4IGK_g(titleText, null, color_text_accent_100_0d7_KjU, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, accentSmall, composerImpl, 0, 3120, 55290);
                    composerImpl.end(false);
                }
            }, startRestartGroup), null, ThreadMap_jvmKt.rememberComposableLambda(-1842424103, new Function2<Composer, Integer, Unit>() {
                @Override
                public Unit invoke(Composer composer2, Integer num) {
                    invoke(composer2, num.intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(Composer composer2, int changed2) {
                    Unit unit;
                    ComposerImpl composerImpl = (ComposerImpl) composer2;
                    if ((changed2 & 11) == 2 && composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return;
                    }
                    // Without a back handler the navigation slot stays empty even if navIcon was
                    // given.
                    if (onNavBackClick != null) {
                        composerImpl.startReplaceGroup(-729644129);
                        if (navIconContent != null) {
                            // A custom navIcon gets only the composer and flags 0; it is not given
                            // onNavBackClick, so any click handling is its own.
                            navIconContent.invoke(composerImpl, 0);
                            unit = Unit.INSTANCE;
                        } else {
                            unit = null;
                        }
                        composerImpl.end(false);
                        composerImpl.startReplaceGroup(-729644378);
                        // Without a custom icon the default back button is shown
                        if (unit == null) {
                            BackButtonKt.BackButton(onNavBackClick, composerImpl, 0);
                        }
                        composerImpl.end(false);
                    }
                }
            }, startRestartGroup), null, expandedHeight, null, colors, pinnedScrollBehavior, startRestartGroup, 390);
        }
        // The restart block is stored from the current title, onNavBack, navIcon, changed and
        // defaults plus the constant 1, and only when endRestartGroup returns a scope.
        RecomposeScopeImpl endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new StepsScreenKt$$ExternalSyntheticLambda4(title, onNavBack, navIcon, changed, defaults, 1);
        }
    }
}
