/*
 * Supplies one fixed set of Compose colors for the ColorPalette contract, as a singleton whose
 * values are computed once when the object is first accessed. Each family has a base "_100" color
 * built from a packed ARGB Long, and its 80/60/40/20 steps are copies of that base with alpha
 * replaced by 0.8, 0.6, 0.4 or 0.2. Many families repeat the same literal instead of pointing at
 * one another, so changing one literal changes only the properties that spell it out. Properties
 * initialize top to bottom, so each derived step must stay below its base.
 */
package com.welleto.presentation.theme.colorPalettes

import androidx.compose.ui.graphics.Color

object HapeQuadrillaLight : ColorPalette {
    /**
     * The three background shape colors are independent literals: SHAPE02 repeats the
     * COLOR_FAV_ACCENT value, and SHAPE03 repeats the value of COLOR_TEXT_MAIN_100,
     * COLOR_PRIMARY_100 and COLOR_CUSTOM_FEATURE_BACKGROUND.
     */
    override val COLOR_BACKGROUND_SHAPE01: Color = Color(4290707456)
    override val COLOR_BACKGROUND_SHAPE02: Color = Color(4278375831)
    override val COLOR_BACKGROUND_SHAPE03: Color = Color(4281303464)
    override val COLOR_SYSTEM_PRIMARY_100: Color = Color(4279439654)
    /**
     * copy keeps the red, green and blue of COLOR_SYSTEM_PRIMARY_100 and sets alpha to 0.8
     * outright rather than scaling the base alpha, so a base at alpha 0.5 would give an 80 step at
     * 0.8, more opaque than the base.
     */
    override val COLOR_SYSTEM_PRIMARY_80: Color = COLOR_SYSTEM_PRIMARY_100.copy(alpha = 0.8f)
    override val COLOR_SYSTEM_PRIMARY_60: Color = COLOR_SYSTEM_PRIMARY_100.copy(alpha = 0.6f)
    override val COLOR_SYSTEM_PRIMARY_40: Color = COLOR_SYSTEM_PRIMARY_100.copy(alpha = 0.4f)
    override val COLOR_SYSTEM_PRIMARY_20: Color = COLOR_SYSTEM_PRIMARY_100.copy(alpha = 0.2f)
    /**
     * Same literal as COLOR_SYSTEM_SECONDARY_100, COLOR_PRIMARY_CONTRAST_100, COLOR_SECONDARY_100,
     * COLOR_IMAGE_OVERLAY_SECONDARY_100, COLOR_ACCENT_CONTRAST_100 and COLOR_CUSTOM_FEATURE_LABEL;
     * each holds its own copy of the number, so recoloring this shade means editing every one of
     * those lines.
     */
    override val COLOR_SYSTEM_PRIMARY_CONTRAST_100: Color = Color(4294704123)
    override val COLOR_SYSTEM_PRIMARY_CONTRAST_80: Color =
        COLOR_SYSTEM_PRIMARY_CONTRAST_100.copy(alpha = 0.8f)
    override val COLOR_SYSTEM_PRIMARY_CONTRAST_60: Color =
        COLOR_SYSTEM_PRIMARY_CONTRAST_100.copy(alpha = 0.6f)
    override val COLOR_SYSTEM_PRIMARY_CONTRAST_40: Color =
        COLOR_SYSTEM_PRIMARY_CONTRAST_100.copy(alpha = 0.4f)
    override val COLOR_SYSTEM_PRIMARY_CONTRAST_20: Color =
        COLOR_SYSTEM_PRIMARY_CONTRAST_100.copy(alpha = 0.2f)
    override val COLOR_SYSTEM_SECONDARY_100: Color = Color(4294704123)
    override val COLOR_SYSTEM_SECONDARY_80: Color = COLOR_SYSTEM_SECONDARY_100.copy(alpha = 0.8f)
    override val COLOR_SYSTEM_SECONDARY_60: Color = COLOR_SYSTEM_SECONDARY_100.copy(alpha = 0.6f)
    override val COLOR_SYSTEM_SECONDARY_40: Color = COLOR_SYSTEM_SECONDARY_100.copy(alpha = 0.4f)
    override val COLOR_SYSTEM_SECONDARY_20: Color = COLOR_SYSTEM_SECONDARY_100.copy(alpha = 0.2f)
    override val COLOR_SYSTEM_DISABLED_100: Color = Color(4290624957)
    override val COLOR_SYSTEM_DISABLED_80: Color = COLOR_SYSTEM_DISABLED_100.copy(alpha = 0.8f)
    override val COLOR_SYSTEM_DISABLED_60: Color = COLOR_SYSTEM_DISABLED_100.copy(alpha = 0.6f)
    override val COLOR_SYSTEM_DISABLED_40: Color = COLOR_SYSTEM_DISABLED_100.copy(alpha = 0.4f)
    override val COLOR_SYSTEM_DISABLED_20: Color = COLOR_SYSTEM_DISABLED_100.copy(alpha = 0.2f)
    /**
     * Disabled and its contrast share one literal, so their steps match value for value:
     * COLOR_SYSTEM_DISABLED_40 and COLOR_SYSTEM_DISABLED_CONTRAST_40 are both that color at alpha
     * 0.4.
     */
    override val COLOR_SYSTEM_DISABLED_CONTRAST_100: Color = Color(4290624957)
    override val COLOR_SYSTEM_DISABLED_CONTRAST_80: Color =
        COLOR_SYSTEM_DISABLED_CONTRAST_100.copy(alpha = 0.8f)
    override val COLOR_SYSTEM_DISABLED_CONTRAST_60: Color =
        COLOR_SYSTEM_DISABLED_CONTRAST_100.copy(alpha = 0.6f)
    override val COLOR_SYSTEM_DISABLED_CONTRAST_40: Color =
        COLOR_SYSTEM_DISABLED_CONTRAST_100.copy(alpha = 0.4f)
    override val COLOR_SYSTEM_DISABLED_CONTRAST_20: Color =
        COLOR_SYSTEM_DISABLED_CONTRAST_100.copy(alpha = 0.2f)
    /**
     * Success and error follow the same five-step pattern, each from a literal that no other
     * property here repeats.
     */
    override val COLOR_SYSTEM_SUCCESS_100: Color = Color(4281389400)
    override val COLOR_SYSTEM_SUCCESS_80: Color = COLOR_SYSTEM_SUCCESS_100.copy(alpha = 0.8f)
    override val COLOR_SYSTEM_SUCCESS_60: Color = COLOR_SYSTEM_SUCCESS_100.copy(alpha = 0.6f)
    override val COLOR_SYSTEM_SUCCESS_40: Color = COLOR_SYSTEM_SUCCESS_100.copy(alpha = 0.4f)
    override val COLOR_SYSTEM_SUCCESS_20: Color = COLOR_SYSTEM_SUCCESS_100.copy(alpha = 0.2f)
    override val COLOR_SYSTEM_ERROR_100: Color = Color(4292280341)
    override val COLOR_SYSTEM_ERROR_80: Color = COLOR_SYSTEM_ERROR_100.copy(alpha = 0.8f)
    override val COLOR_SYSTEM_ERROR_60: Color = COLOR_SYSTEM_ERROR_100.copy(alpha = 0.6f)
    override val COLOR_SYSTEM_ERROR_40: Color = COLOR_SYSTEM_ERROR_100.copy(alpha = 0.4f)
    override val COLOR_SYSTEM_ERROR_20: Color = COLOR_SYSTEM_ERROR_100.copy(alpha = 0.2f)
    /**
     * Main and accent text use the same literal as COLOR_PRIMARY_100, so text in either color on a
     * COLOR_PRIMARY_100 fill matches it exactly.
     */
    override val COLOR_TEXT_MAIN_100: Color = Color(4281303464)
    override val COLOR_TEXT_ACCENT_100: Color = Color(4281303464)
    override val COLOR_PRIMARY_100: Color = Color(4281303464)
    override val COLOR_PRIMARY_80: Color = COLOR_PRIMARY_100.copy(alpha = 0.8f)
    override val COLOR_PRIMARY_60: Color = COLOR_PRIMARY_100.copy(alpha = 0.6f)
    override val COLOR_PRIMARY_40: Color = COLOR_PRIMARY_100.copy(alpha = 0.4f)
    override val COLOR_PRIMARY_20: Color = COLOR_PRIMARY_100.copy(alpha = 0.2f)
    override val COLOR_PRIMARY_CONTRAST_100: Color = Color(4294704123)
    override val COLOR_PRIMARY_CONTRAST_80: Color = COLOR_PRIMARY_CONTRAST_100.copy(alpha = 0.8f)
    override val COLOR_PRIMARY_CONTRAST_60: Color = COLOR_PRIMARY_CONTRAST_100.copy(alpha = 0.6f)
    override val COLOR_PRIMARY_CONTRAST_40: Color = COLOR_PRIMARY_CONTRAST_100.copy(alpha = 0.4f)
    override val COLOR_PRIMARY_CONTRAST_20: Color = COLOR_PRIMARY_CONTRAST_100.copy(alpha = 0.2f)
    /**
     * The secondary pair swaps the primary pair: COLOR_SECONDARY_100 uses the primary-contrast
     * literal and COLOR_SECONDARY_CONTRAST_100 the primary literal.
     */
    override val COLOR_SECONDARY_100: Color = Color(4294704123)
    override val COLOR_SECONDARY_CONTRAST_100: Color = Color(4281303464)
    /**
     * Shares the COLOR_SYSTEM_PRIMARY_100 literal but builds its own base, so its alpha steps
     * follow only this line.
     */
    override val COLOR_IMAGE_OVERLAY_PRIMARY_100: Color = Color(4279439654)
    override val COLOR_IMAGE_OVERLAY_PRIMARY_80: Color =
        COLOR_IMAGE_OVERLAY_PRIMARY_100.copy(alpha = 0.8f)
    override val COLOR_IMAGE_OVERLAY_PRIMARY_60: Color =
        COLOR_IMAGE_OVERLAY_PRIMARY_100.copy(alpha = 0.6f)
    override val COLOR_IMAGE_OVERLAY_PRIMARY_40: Color =
        COLOR_IMAGE_OVERLAY_PRIMARY_100.copy(alpha = 0.4f)
    override val COLOR_IMAGE_OVERLAY_PRIMARY_20: Color =
        COLOR_IMAGE_OVERLAY_PRIMARY_100.copy(alpha = 0.2f)
    override val COLOR_IMAGE_OVERLAY_SECONDARY_100: Color = Color(4294704123)
    /**
     * Accent and accent contrast reuse the system primary literal and the contrast literal
     * respectively.
     */
    override val COLOR_ACCENT_100: Color = Color(4279439654)
    override val COLOR_ACCENT_CONTRAST_100: Color = Color(4294704123)
    /**
     * Both guide overlays apply alpha 0.6 to a fresh literal rather than using
     * COLOR_SYSTEM_PRIMARY_60, which equals them as written; editing COLOR_SYSTEM_PRIMARY_100
     * leaves these two unchanged.
     */
    override val COLOR_GUIDE_THUMBNAIL_OVERLAY_PRIMARY: Color =
        Color(4279439654).copy(alpha = 0.6f)
    override val COLOR_GUIDE_ACTIONS_OVERLAY_PRIMARY: Color =
        Color(4279439654).copy(alpha = 0.6f)
    override val COLOR_FAV_ACCENT: Color = Color(4278375831)
    /**
     * Background and label repeat the COLOR_PRIMARY_100 and COLOR_PRIMARY_CONTRAST_100 literals,
     * so a label on this background looks the same as primary contrast on primary.
     */
    override val COLOR_CUSTOM_FEATURE_BACKGROUND: Color = Color(4281303464)
    override val COLOR_CUSTOM_FEATURE_LABEL: Color = Color(4294704123)
}
