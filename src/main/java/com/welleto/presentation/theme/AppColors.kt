/*
 * Builds the set of theme colors that composables read through a composition local. getColors
 * picks one ColorPalette by searching the flavor string for known substrings, then copies every
 * palette entry into a new AppColors by named argument. AppColors exposes the same entries as
 * read-only lower-case properties, each fixed at construction. LocalColors supplies a default
 * instance built from the default flavor, and a provider higher in the tree can replace it.
 */
package com.welleto.presentation.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

import com.welleto.presentation.theme.colorPalettes.CharBroilLight
import com.welleto.presentation.theme.colorPalettes.ColorPalette
import com.welleto.presentation.theme.colorPalettes.HapeQuadrillaLight
import com.welleto.presentation.theme.colorPalettes.JrInventorLight
import com.welleto.presentation.theme.colorPalettes.MakeItRealLight
import com.welleto.presentation.theme.colorPalettes.WelletoLight
import com.welleto.presentation.theme.colorPalettes.MarbleGeniusLight
import com.welleto.presentation.theme.colorPalettes.PixBrixLight
import com.welleto.presentation.theme.colorPalettes.PlusPlusLight
import com.welleto.presentation.theme.colorPalettes.ThreeDoodlerLight

/**
 * staticCompositionLocalOf calls this lambda only when no CompositionLocalProvider has supplied a
 * value, so the fallback is the palette for the default flavor argument with isLight true. Because
 * the local is static, reads are not tracked one by one, and replacing the provided value
 * recomposes everything inside that provider.
 */
val LocalColors: ProvidableCompositionLocal<AppColors> = staticCompositionLocalOf { getColors(isLight = true) }
/**
 * Returns a fresh AppColors on every call with nothing cached, so two calls with the same
 * arguments give equal colors in distinct objects.
 */
fun getColors(flavor: String = "MakeItReal", isLight: Boolean): AppColors {
    // Branches are checked top to bottom with case-sensitive String.contains, and the first
    // substring found wins. A flavor string holding two of the listed substrings takes the palette
    // of whichever branch comes earlier, so reordering branches can change the palette such a
    // flavor gets. A string matching none, including one that differs only in letter case, reaches
    // the else branch.
    val palette: ColorPalette = when {
        // The flavor only has to contain the substring, so extra text before or after it still
        // matches.
        flavor.contains("HapeQuadrilla") -> if (isLight) HapeQuadrillaLight else HapeQuadrillaLight
        // Matching needs the whole substring, so a flavor that shares only a leading part with the
        // branch above does not stop at that branch.
        flavor.contains("HapeJrInventor") -> if (isLight) JrInventorLight else JrInventorLight
        flavor.contains("PlusPlus") -> if (isLight) PlusPlusLight else PlusPlusLight
        // The palette chosen here is also the one the else branch returns, so an unrecognised
        // flavor gets the same colors as one matching this substring.
        flavor.contains("Welleto") -> if (isLight) WelletoLight else WelletoLight
        flavor.contains("CharBroil") -> if (isLight) CharBroilLight else CharBroilLight
        flavor.contains("PixBrix") -> if (isLight) PixBrixLight else PixBrixLight
        // The substring here starts with a digit while the palette object spells the word out;
        // only the substring takes part in matching.
        flavor.contains("3Doodler") -> if (isLight) ThreeDoodlerLight else ThreeDoodlerLight
        // Trace of the default: the default flavor argument fails the seven earlier contains
        // checks and matches here, so the LocalColors fallback uses this palette.
        flavor.contains("MakeItReal") -> if (isLight) MakeItRealLight else MakeItRealLight
        // Last specific check; any flavor not matched by now falls to the else default below.
        flavor.contains("MarbleGenius") -> if (isLight) MarbleGeniusLight else MarbleGeniusLight
        else -> if (isLight) WelletoLight else WelletoLight
    }
    // Every AppColors parameter is passed by name from the palette field with the identical
    // upper-case name, so this copy does not depend on parameter order. Adding a color means
    // adding it to ColorPalette, to this call, to the AppColors constructor and as a property
    // there. Leaving a parameter out of this call fails to compile, because none of the parameters
    // have defaults.
    return AppColors(
        COLOR_BACKGROUND_SHAPE01 = palette.COLOR_BACKGROUND_SHAPE01,
        COLOR_BACKGROUND_SHAPE02 = palette.COLOR_BACKGROUND_SHAPE02,
        COLOR_BACKGROUND_SHAPE03 = palette.COLOR_BACKGROUND_SHAPE03,

        COLOR_SYSTEM_PRIMARY_100 = palette.COLOR_SYSTEM_PRIMARY_100,
        COLOR_SYSTEM_PRIMARY_80 = palette.COLOR_SYSTEM_PRIMARY_80,
        COLOR_SYSTEM_PRIMARY_60 = palette.COLOR_SYSTEM_PRIMARY_60,
        COLOR_SYSTEM_PRIMARY_40 = palette.COLOR_SYSTEM_PRIMARY_40,
        COLOR_SYSTEM_PRIMARY_20 = palette.COLOR_SYSTEM_PRIMARY_20,

        COLOR_SYSTEM_PRIMARY_CONTRAST_100 = palette.COLOR_SYSTEM_PRIMARY_CONTRAST_100,
        COLOR_SYSTEM_PRIMARY_CONTRAST_80 = palette.COLOR_SYSTEM_PRIMARY_CONTRAST_80,
        COLOR_SYSTEM_PRIMARY_CONTRAST_60 = palette.COLOR_SYSTEM_PRIMARY_CONTRAST_60,
        COLOR_SYSTEM_PRIMARY_CONTRAST_40 = palette.COLOR_SYSTEM_PRIMARY_CONTRAST_40,
        COLOR_SYSTEM_PRIMARY_CONTRAST_20 = palette.COLOR_SYSTEM_PRIMARY_CONTRAST_20,

        COLOR_SYSTEM_SECONDARY_100 = palette.COLOR_SYSTEM_SECONDARY_100,
        COLOR_SYSTEM_SECONDARY_80 = palette.COLOR_SYSTEM_SECONDARY_80,
        COLOR_SYSTEM_SECONDARY_60 = palette.COLOR_SYSTEM_SECONDARY_60,
        COLOR_SYSTEM_SECONDARY_40 = palette.COLOR_SYSTEM_SECONDARY_40,
        COLOR_SYSTEM_SECONDARY_20 = palette.COLOR_SYSTEM_SECONDARY_20,

        COLOR_SYSTEM_DISABLED_100 = palette.COLOR_SYSTEM_DISABLED_100,
        COLOR_SYSTEM_DISABLED_80 = palette.COLOR_SYSTEM_DISABLED_80,
        COLOR_SYSTEM_DISABLED_60 = palette.COLOR_SYSTEM_DISABLED_60,
        COLOR_SYSTEM_DISABLED_40 = palette.COLOR_SYSTEM_DISABLED_40,
        COLOR_SYSTEM_DISABLED_20 = palette.COLOR_SYSTEM_DISABLED_20,

        COLOR_SYSTEM_DISABLED_CONTRAST_100 = palette.COLOR_SYSTEM_DISABLED_CONTRAST_100,
        COLOR_SYSTEM_DISABLED_CONTRAST_80 = palette.COLOR_SYSTEM_DISABLED_CONTRAST_80,
        COLOR_SYSTEM_DISABLED_CONTRAST_60 = palette.COLOR_SYSTEM_DISABLED_CONTRAST_60,
        COLOR_SYSTEM_DISABLED_CONTRAST_40 = palette.COLOR_SYSTEM_DISABLED_CONTRAST_40,
        COLOR_SYSTEM_DISABLED_CONTRAST_20 = palette.COLOR_SYSTEM_DISABLED_CONTRAST_20,

        COLOR_SYSTEM_SUCCESS_100 = palette.COLOR_SYSTEM_SUCCESS_100,
        COLOR_SYSTEM_SUCCESS_80 = palette.COLOR_SYSTEM_SUCCESS_80,
        COLOR_SYSTEM_SUCCESS_60 = palette.COLOR_SYSTEM_SUCCESS_60,
        COLOR_SYSTEM_SUCCESS_40 = palette.COLOR_SYSTEM_SUCCESS_40,
        COLOR_SYSTEM_SUCCESS_20 = palette.COLOR_SYSTEM_SUCCESS_20,

        COLOR_SYSTEM_ERROR_100 = palette.COLOR_SYSTEM_ERROR_100,
        COLOR_SYSTEM_ERROR_80 = palette.COLOR_SYSTEM_ERROR_80,
        COLOR_SYSTEM_ERROR_60 = palette.COLOR_SYSTEM_ERROR_60,
        COLOR_SYSTEM_ERROR_40 = palette.COLOR_SYSTEM_ERROR_40,
        COLOR_SYSTEM_ERROR_20 = palette.COLOR_SYSTEM_ERROR_20,

        COLOR_TEXT_MAIN_100 = palette.COLOR_TEXT_MAIN_100,
        COLOR_TEXT_ACCENT_100 = palette.COLOR_TEXT_ACCENT_100,

        COLOR_PRIMARY_100 = palette.COLOR_PRIMARY_100,
        COLOR_PRIMARY_80 = palette.COLOR_PRIMARY_80,
        COLOR_PRIMARY_60 = palette.COLOR_PRIMARY_60,
        COLOR_PRIMARY_40 = palette.COLOR_PRIMARY_40,
        COLOR_PRIMARY_20 = palette.COLOR_PRIMARY_20,

        COLOR_PRIMARY_CONTRAST_100 = palette.COLOR_PRIMARY_CONTRAST_100,
        COLOR_PRIMARY_CONTRAST_80 = palette.COLOR_PRIMARY_CONTRAST_80,
        COLOR_PRIMARY_CONTRAST_60 = palette.COLOR_PRIMARY_CONTRAST_60,
        COLOR_PRIMARY_CONTRAST_40 = palette.COLOR_PRIMARY_CONTRAST_40,
        COLOR_PRIMARY_CONTRAST_20 = palette.COLOR_PRIMARY_CONTRAST_20,

        COLOR_SECONDARY_100 = palette.COLOR_SECONDARY_100,
        COLOR_SECONDARY_CONTRAST_100 = palette.COLOR_SECONDARY_CONTRAST_100,

        COLOR_ACCENT_100 = palette.COLOR_ACCENT_100,
        COLOR_ACCENT_CONTRAST_100 = palette.COLOR_ACCENT_CONTRAST_100,

        COLOR_IMAGE_OVERLAY_PRIMARY_100 = palette.COLOR_IMAGE_OVERLAY_PRIMARY_100,
        COLOR_IMAGE_OVERLAY_PRIMARY_80 = palette.COLOR_IMAGE_OVERLAY_PRIMARY_80,
        COLOR_IMAGE_OVERLAY_PRIMARY_60 = palette.COLOR_IMAGE_OVERLAY_PRIMARY_60,
        COLOR_IMAGE_OVERLAY_PRIMARY_40 = palette.COLOR_IMAGE_OVERLAY_PRIMARY_40,
        COLOR_IMAGE_OVERLAY_PRIMARY_20 = palette.COLOR_IMAGE_OVERLAY_PRIMARY_20,
        COLOR_IMAGE_OVERLAY_SECONDARY_100 = palette.COLOR_IMAGE_OVERLAY_SECONDARY_100,
        COLOR_GUIDE_THUMBNAIL_OVERLAY_PRIMARY = palette.COLOR_GUIDE_THUMBNAIL_OVERLAY_PRIMARY,
        COLOR_GUIDE_ACTIONS_OVERLAY_PRIMARY = palette.COLOR_GUIDE_ACTIONS_OVERLAY_PRIMARY,


        COLOR_FAV_ACCENT = palette.COLOR_FAV_ACCENT,

        COLOR_CUSTOM_FEATURE_BACKGROUND = palette.COLOR_CUSTOM_FEATURE_BACKGROUND,
        COLOR_CUSTOM_FEATURE_LABEL = palette.COLOR_CUSTOM_FEATURE_LABEL ,
    )
}

/**
 * Plain class, not a data class, whose constructor parameters are not properties themselves; each
 * is read once into the matching lower-case val below. All properties are read-only, so a
 * different color set needs a new instance.
 */
class AppColors(
    COLOR_BACKGROUND_SHAPE01: Color,
    COLOR_BACKGROUND_SHAPE02: Color,
    COLOR_BACKGROUND_SHAPE03: Color,
    COLOR_SYSTEM_PRIMARY_100: Color,
    COLOR_SYSTEM_PRIMARY_80: Color,
    COLOR_SYSTEM_PRIMARY_60: Color,
    COLOR_SYSTEM_PRIMARY_40: Color,
    COLOR_SYSTEM_PRIMARY_20: Color,
    COLOR_SYSTEM_PRIMARY_CONTRAST_100: Color,
    COLOR_SYSTEM_PRIMARY_CONTRAST_80: Color,
    COLOR_SYSTEM_PRIMARY_CONTRAST_60: Color,
    COLOR_SYSTEM_PRIMARY_CONTRAST_40: Color,
    COLOR_SYSTEM_PRIMARY_CONTRAST_20: Color,
    COLOR_SYSTEM_SECONDARY_100: Color,
    COLOR_SYSTEM_SECONDARY_80: Color,
    COLOR_SYSTEM_SECONDARY_60: Color,
    COLOR_SYSTEM_SECONDARY_40: Color,
    COLOR_SYSTEM_SECONDARY_20: Color,
    COLOR_SYSTEM_DISABLED_100: Color,
    COLOR_SYSTEM_DISABLED_80: Color,
    COLOR_SYSTEM_DISABLED_60: Color,
    COLOR_SYSTEM_DISABLED_40: Color,
    COLOR_SYSTEM_DISABLED_20: Color,
    COLOR_SYSTEM_DISABLED_CONTRAST_100: Color,
    COLOR_SYSTEM_DISABLED_CONTRAST_80: Color,
    COLOR_SYSTEM_DISABLED_CONTRAST_60: Color,
    COLOR_SYSTEM_DISABLED_CONTRAST_40: Color,
    COLOR_SYSTEM_DISABLED_CONTRAST_20: Color,
    COLOR_SYSTEM_SUCCESS_100: Color,
    COLOR_SYSTEM_SUCCESS_80: Color,
    COLOR_SYSTEM_SUCCESS_60: Color,
    COLOR_SYSTEM_SUCCESS_40: Color,
    COLOR_SYSTEM_SUCCESS_20: Color,
    COLOR_SYSTEM_ERROR_100: Color,
    COLOR_SYSTEM_ERROR_80: Color,
    COLOR_SYSTEM_ERROR_60: Color,
    COLOR_SYSTEM_ERROR_40: Color,
    COLOR_SYSTEM_ERROR_20: Color,
    COLOR_TEXT_MAIN_100: Color,
    COLOR_TEXT_ACCENT_100: Color,
    COLOR_PRIMARY_100: Color,
    COLOR_PRIMARY_80: Color,
    COLOR_PRIMARY_60: Color,
    COLOR_PRIMARY_40: Color,
    COLOR_PRIMARY_20: Color,
    COLOR_PRIMARY_CONTRAST_100: Color,
    COLOR_PRIMARY_CONTRAST_80: Color,
    COLOR_PRIMARY_CONTRAST_60: Color,
    COLOR_PRIMARY_CONTRAST_40: Color,
    COLOR_PRIMARY_CONTRAST_20: Color,
    COLOR_SECONDARY_100: Color,
    COLOR_SECONDARY_CONTRAST_100: Color,
    COLOR_ACCENT_100: Color,
    COLOR_ACCENT_CONTRAST_100: Color,
    COLOR_IMAGE_OVERLAY_PRIMARY_100: Color,
    COLOR_IMAGE_OVERLAY_PRIMARY_80: Color,
    COLOR_IMAGE_OVERLAY_PRIMARY_60: Color,
    COLOR_IMAGE_OVERLAY_PRIMARY_40: Color,
    COLOR_IMAGE_OVERLAY_PRIMARY_20: Color,
    COLOR_IMAGE_OVERLAY_SECONDARY_100: Color,
    COLOR_GUIDE_THUMBNAIL_OVERLAY_PRIMARY: Color,
    COLOR_GUIDE_ACTIONS_OVERLAY_PRIMARY: Color,
    COLOR_FAV_ACCENT: Color,
    COLOR_CUSTOM_FEATURE_BACKGROUND: Color,
    COLOR_CUSTOM_FEATURE_LABEL: Color,
) {
    // Three background shape colors, copied unchanged like every property here.
    val color_background_shape01: Color = COLOR_BACKGROUND_SHAPE01
    val color_background_shape02: Color = COLOR_BACKGROUND_SHAPE02
    val color_background_shape03: Color = COLOR_BACKGROUND_SHAPE03
    // System primary scale: five steps whose suffixes run 100, 80, 60, 40, 20. When built by
    // getColors, each step holds the palette value of the same name.
    val color_system_primary_100: Color = COLOR_SYSTEM_PRIMARY_100
    val color_system_primary_80: Color = COLOR_SYSTEM_PRIMARY_80
    val color_system_primary_60: Color = COLOR_SYSTEM_PRIMARY_60
    val color_system_primary_40: Color = COLOR_SYSTEM_PRIMARY_40
    val color_system_primary_20: Color = COLOR_SYSTEM_PRIMARY_20
    // Contrast companions to the system primary steps, using the same five suffixes.
    val color_system_primary_contrast_100: Color = COLOR_SYSTEM_PRIMARY_CONTRAST_100
    val color_system_primary_contrast_80: Color = COLOR_SYSTEM_PRIMARY_CONTRAST_80
    val color_system_primary_contrast_60: Color = COLOR_SYSTEM_PRIMARY_CONTRAST_60
    val color_system_primary_contrast_40: Color = COLOR_SYSTEM_PRIMARY_CONTRAST_40
    val color_system_primary_contrast_20: Color = COLOR_SYSTEM_PRIMARY_CONTRAST_20
    // System secondary steps follow the same five-suffix pattern as above.
    val color_system_secondary_100: Color = COLOR_SYSTEM_SECONDARY_100
    val color_system_secondary_80: Color = COLOR_SYSTEM_SECONDARY_80
    val color_system_secondary_60: Color = COLOR_SYSTEM_SECONDARY_60
    val color_system_secondary_40: Color = COLOR_SYSTEM_SECONDARY_40
    val color_system_secondary_20: Color = COLOR_SYSTEM_SECONDARY_20
    // Disabled steps come first, followed by their contrast counterparts at the same suffixes.
    val color_system_disabled_100: Color = COLOR_SYSTEM_DISABLED_100
    val color_system_disabled_80: Color = COLOR_SYSTEM_DISABLED_80
    val color_system_disabled_60: Color = COLOR_SYSTEM_DISABLED_60
    val color_system_disabled_40: Color = COLOR_SYSTEM_DISABLED_40
    val color_system_disabled_20: Color = COLOR_SYSTEM_DISABLED_20
    val color_system_disabled_contrast_100: Color = COLOR_SYSTEM_DISABLED_CONTRAST_100
    val color_system_disabled_contrast_80: Color = COLOR_SYSTEM_DISABLED_CONTRAST_80
    val color_system_disabled_contrast_60: Color = COLOR_SYSTEM_DISABLED_CONTRAST_60
    val color_system_disabled_contrast_40: Color = COLOR_SYSTEM_DISABLED_CONTRAST_40
    val color_system_disabled_contrast_20: Color = COLOR_SYSTEM_DISABLED_CONTRAST_20
    // Success and error scales each keep the five-suffix pattern, and getColors fills them from
    // the same-named palette fields.
    val color_system_success_100: Color = COLOR_SYSTEM_SUCCESS_100
    val color_system_success_80: Color = COLOR_SYSTEM_SUCCESS_80
    val color_system_success_60: Color = COLOR_SYSTEM_SUCCESS_60
    val color_system_success_40: Color = COLOR_SYSTEM_SUCCESS_40
    val color_system_success_20: Color = COLOR_SYSTEM_SUCCESS_20
    val color_system_error_100: Color = COLOR_SYSTEM_ERROR_100
    val color_system_error_80: Color = COLOR_SYSTEM_ERROR_80
    val color_system_error_60: Color = COLOR_SYSTEM_ERROR_60
    val color_system_error_40: Color = COLOR_SYSTEM_ERROR_40
    val color_system_error_20: Color = COLOR_SYSTEM_ERROR_20
    // The text colors have only the 100 step.
    val color_text_main_100: Color = COLOR_TEXT_MAIN_100
    val color_text_accent_100: Color = COLOR_TEXT_ACCENT_100
    // The primary and primary-contrast scales are separate from the system ones above and come
    // from separate palette fields, so a palette may give them different values.
    val color_primary_100: Color = COLOR_PRIMARY_100
    val color_primary_80: Color = COLOR_PRIMARY_80
    val color_primary_60: Color = COLOR_PRIMARY_60
    val color_primary_40: Color = COLOR_PRIMARY_40
    val color_primary_20: Color = COLOR_PRIMARY_20
    val color_primary_contrast_100: Color = COLOR_PRIMARY_CONTRAST_100
    val color_primary_contrast_80: Color = COLOR_PRIMARY_CONTRAST_80
    val color_primary_contrast_60: Color = COLOR_PRIMARY_CONTRAST_60
    val color_primary_contrast_40: Color = COLOR_PRIMARY_CONTRAST_40
    val color_primary_contrast_20: Color = COLOR_PRIMARY_CONTRAST_20
    // Secondary and accent each have just a 100 step plus a contrast entry.
    val color_secondary_100: Color = COLOR_SECONDARY_100
    val color_secondary_contrast_100: Color = COLOR_SECONDARY_CONTRAST_100
    val color_accent_100: Color = COLOR_ACCENT_100
    val color_accent_contrast_100: Color = COLOR_ACCENT_CONTRAST_100
    // Image overlay primary uses all five steps, while the secondary overlay has only the 100
    // step.
    val color_image_overlay_primary_100: Color = COLOR_IMAGE_OVERLAY_PRIMARY_100
    val color_image_overlay_primary_80: Color = COLOR_IMAGE_OVERLAY_PRIMARY_80
    val color_image_overlay_primary_60: Color = COLOR_IMAGE_OVERLAY_PRIMARY_60
    val color_image_overlay_primary_40: Color = COLOR_IMAGE_OVERLAY_PRIMARY_40
    val color_image_overlay_primary_20: Color = COLOR_IMAGE_OVERLAY_PRIMARY_20
    val color_image_overlay_secondary_100: Color = COLOR_IMAGE_OVERLAY_SECONDARY_100
    // The guide overlay colors carry no step suffix.
    val color_guide_thumbnail_overlay_primary: Color = COLOR_GUIDE_THUMBNAIL_OVERLAY_PRIMARY
    val color_guide_actions_overlay_primary: Color = COLOR_GUIDE_ACTIONS_OVERLAY_PRIMARY
    val color_fav_accent: Color = COLOR_FAV_ACCENT
    // Like the guide overlays, these last three have no step suffix. Each still needs a matching
    // entry in ColorPalette and in the getColors call.
    val color_custom_feature_background: Color = COLOR_CUSTOM_FEATURE_BACKGROUND
    val color_custom_feature_label: Color = COLOR_CUSTOM_FEATURE_LABEL
}
