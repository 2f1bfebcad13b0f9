package com.welleto.presentation.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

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

val LocalColors: ProvidableCompositionLocal<AppColors> = staticCompositionLocalOf { getColors(isLight = true) }
fun getColors(flavor: String = "MakeItReal", isLight: Boolean): AppColors {
    val palette: ColorPalette = when {
        flavor.contains("HapeQuadrilla") -> if (isLight) HapeQuadrillaLight else HapeQuadrillaLight
        flavor.contains("HapeJrInventor") -> if (isLight) JrInventorLight else JrInventorLight
        flavor.contains("PlusPlus") -> if (isLight) PlusPlusLight else PlusPlusLight
        flavor.contains("Welleto") -> if (isLight) WelletoLight else WelletoLight
        flavor.contains("CharBroil") -> if (isLight) CharBroilLight else CharBroilLight
        flavor.contains("PixBrix") -> if (isLight) PixBrixLight else PixBrixLight
        flavor.contains("3Doodler") -> if (isLight) ThreeDoodlerLight else ThreeDoodlerLight
        flavor.contains("MakeItReal") -> if (isLight) MakeItRealLight else MakeItRealLight
        flavor.contains("MarbleGenius") -> if (isLight) MarbleGeniusLight else MarbleGeniusLight
        else -> if (isLight) WelletoLight else WelletoLight
    }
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
