/*
 * Supplies one fixed set of Compose colors for the ColorPalette contract as a singleton, so every
 * reader sees the same values. Each base color is an opaque ARGB literal. Most families derive
 * their 80, 60, 40 and 20 variants by copying that base with a new alpha, while some entries are
 * single colors with no ramp.
 */
package com.welleto.presentation.theme.colorPalettes

import androidx.compose.ui.graphics.Color

object JrInventorLight : ColorPalette {

    /**
     * The leading 0xFF byte is alpha, so this base is fully opaque; the other six hex digits are
     * red, green and blue.
     */
    override val COLOR_SYSTEM_PRIMARY_100 = Color(0xFF131126)
    /**
     * copy keeps red, green and blue and replaces alpha rather than scaling it. Because the base
     * alpha is 1.0, this gives alpha 0.8, and changing the base value shifts every variant below
     * it. Initializers run in declaration order, so each base must stay above its variants.
     */
    override val COLOR_SYSTEM_PRIMARY_80 = COLOR_SYSTEM_PRIMARY_100.copy(alpha = 0.8f)
    override val COLOR_SYSTEM_PRIMARY_60 = COLOR_SYSTEM_PRIMARY_100.copy(alpha = 0.6f)
    override val COLOR_SYSTEM_PRIMARY_40 = COLOR_SYSTEM_PRIMARY_100.copy(alpha = 0.4f)
    override val COLOR_SYSTEM_PRIMARY_20 = COLOR_SYSTEM_PRIMARY_100.copy(alpha = 0.2f)

    override val COLOR_SYSTEM_PRIMARY_CONTRAST_100 = Color(0xFFfbfbfb)
    override val COLOR_SYSTEM_PRIMARY_CONTRAST_80 = COLOR_SYSTEM_PRIMARY_CONTRAST_100.copy(alpha = 0.8f)
    override val COLOR_SYSTEM_PRIMARY_CONTRAST_60 = COLOR_SYSTEM_PRIMARY_CONTRAST_100.copy(alpha = 0.6f)
    override val COLOR_SYSTEM_PRIMARY_CONTRAST_40 = COLOR_SYSTEM_PRIMARY_CONTRAST_100.copy(alpha = 0.4f)
    override val COLOR_SYSTEM_PRIMARY_CONTRAST_20 = COLOR_SYSTEM_PRIMARY_CONTRAST_100.copy(alpha = 0.2f)

    /**
     * Same value as the primary contrast base, but as a separate literal, so editing one leaves
     * the other unchanged.
     */
    override val COLOR_SYSTEM_SECONDARY_100 = Color(0xFFfbfbfb)
    override val COLOR_SYSTEM_SECONDARY_80 = COLOR_SYSTEM_SECONDARY_100.copy(alpha = 0.8f)
    override val COLOR_SYSTEM_SECONDARY_60 = COLOR_SYSTEM_SECONDARY_100.copy(alpha = 0.6f)
    override val COLOR_SYSTEM_SECONDARY_40 = COLOR_SYSTEM_SECONDARY_100.copy(alpha = 0.4f)
    override val COLOR_SYSTEM_SECONDARY_20 = COLOR_SYSTEM_SECONDARY_100.copy(alpha = 0.2f)

    override val COLOR_SYSTEM_DISABLED_100 = Color(0xFFbdbdbd)
    override val COLOR_SYSTEM_DISABLED_80 = COLOR_SYSTEM_DISABLED_100.copy(alpha = 0.8f)
    override val COLOR_SYSTEM_DISABLED_60 = COLOR_SYSTEM_DISABLED_100.copy(alpha = 0.6f)
    override val COLOR_SYSTEM_DISABLED_40 = COLOR_SYSTEM_DISABLED_100.copy(alpha = 0.4f)
    override val COLOR_SYSTEM_DISABLED_20 = COLOR_SYSTEM_DISABLED_100.copy(alpha = 0.2f)

    /**
     * Same gray as the disabled base; the two ramps are independent and must be edited separately
     * to stay equal.
     */
    override val COLOR_SYSTEM_DISABLED_CONTRAST_100 = Color(0xFFbdbdbd)
    override val COLOR_SYSTEM_DISABLED_CONTRAST_80 = COLOR_SYSTEM_DISABLED_CONTRAST_100.copy(alpha = 0.8f)
    override val COLOR_SYSTEM_DISABLED_CONTRAST_60 = COLOR_SYSTEM_DISABLED_CONTRAST_100.copy(alpha = 0.6f)
    override val COLOR_SYSTEM_DISABLED_CONTRAST_40 = COLOR_SYSTEM_DISABLED_CONTRAST_100.copy(alpha = 0.4f)
    override val COLOR_SYSTEM_DISABLED_CONTRAST_20 = COLOR_SYSTEM_DISABLED_CONTRAST_100.copy(alpha = 0.2f)

    override val COLOR_SYSTEM_SUCCESS_100 = Color(0xFF30d158)
    override val COLOR_SYSTEM_SUCCESS_80 = COLOR_SYSTEM_SUCCESS_100.copy(alpha = 0.8f)
    override val COLOR_SYSTEM_SUCCESS_60 = COLOR_SYSTEM_SUCCESS_100.copy(alpha = 0.6f)
    override val COLOR_SYSTEM_SUCCESS_40 = COLOR_SYSTEM_SUCCESS_100.copy(alpha = 0.4f)
    override val COLOR_SYSTEM_SUCCESS_20 = COLOR_SYSTEM_SUCCESS_100.copy(alpha = 0.2f)

    override val COLOR_SYSTEM_ERROR_100 = Color(0xFFd70015)
    override val COLOR_SYSTEM_ERROR_80 = COLOR_SYSTEM_ERROR_100.copy(alpha = 0.8f)
    override val COLOR_SYSTEM_ERROR_60 = COLOR_SYSTEM_ERROR_100.copy(alpha = 0.6f)
    override val COLOR_SYSTEM_ERROR_40 = COLOR_SYSTEM_ERROR_100.copy(alpha = 0.4f)
    override val COLOR_SYSTEM_ERROR_20 = COLOR_SYSTEM_ERROR_100.copy(alpha = 0.2f)

    /**
     * Text and primary share one hex value through separate literals, not by reference.
     */
    override val COLOR_TEXT_MAIN_100 = Color(0xFF00417a)
    override val COLOR_TEXT_ACCENT_100 = Color(0xFF00417a)

    override val COLOR_PRIMARY_100 = Color(0xFF00417a)
    override val COLOR_PRIMARY_80 = COLOR_PRIMARY_100.copy(alpha = 0.8f)
    override val COLOR_PRIMARY_60 = COLOR_PRIMARY_100.copy(alpha = 0.6f)
    override val COLOR_PRIMARY_40 = COLOR_PRIMARY_100.copy(alpha = 0.4f)
    override val COLOR_PRIMARY_20 = COLOR_PRIMARY_100.copy(alpha = 0.2f)

    override val COLOR_PRIMARY_CONTRAST_100 = Color(0xFFf7ae0a)
    override val COLOR_PRIMARY_CONTRAST_80 = COLOR_PRIMARY_CONTRAST_100.copy(alpha = 0.8f)
    override val COLOR_PRIMARY_CONTRAST_60 = COLOR_PRIMARY_CONTRAST_100.copy(alpha = 0.6f)
    override val COLOR_PRIMARY_CONTRAST_40 = COLOR_PRIMARY_CONTRAST_100.copy(alpha = 0.4f)
    override val COLOR_PRIMARY_CONTRAST_20 = COLOR_PRIMARY_CONTRAST_100.copy(alpha = 0.2f)

    /**
     * Has no alpha ramp, only the opaque base, and repeats the primary contrast literal.
     */
    override val COLOR_SECONDARY_100 = Color(0xFFf7ae0a)

    override val COLOR_SECONDARY_CONTRAST_100 = Color(0xFF00417a)

    override val COLOR_IMAGE_OVERLAY_PRIMARY_100 = Color(0xFF131126)
    override val COLOR_IMAGE_OVERLAY_PRIMARY_80 = COLOR_IMAGE_OVERLAY_PRIMARY_100.copy(alpha = 0.8f)
    override val COLOR_IMAGE_OVERLAY_PRIMARY_60 = COLOR_IMAGE_OVERLAY_PRIMARY_100.copy(alpha = 0.6f)
    override val COLOR_IMAGE_OVERLAY_PRIMARY_40 = COLOR_IMAGE_OVERLAY_PRIMARY_100.copy(alpha = 0.4f)
    override val COLOR_IMAGE_OVERLAY_PRIMARY_20 = COLOR_IMAGE_OVERLAY_PRIMARY_100.copy(alpha = 0.2f)

    override val COLOR_IMAGE_OVERLAY_SECONDARY_100 = Color(0xFFfbfbfb)

    /**
     * Three unrelated opaque colors with no derived variants.
     */
    override val COLOR_BACKGROUND_SHAPE01 = Color(0xFFbf0000)
    override val COLOR_BACKGROUND_SHAPE02 = Color(0xFFf7ae0a)
    override val COLOR_BACKGROUND_SHAPE03 = Color(0xFF0293d4)

    override val COLOR_ACCENT_100 = Color(0xFF131126)

    override val COLOR_ACCENT_CONTRAST_100 = Color(0xFFfbfbfb)

    /**
     * Built from its own literal at alpha 0.6 rather than from the image overlay ramp, so changing
     * the overlay base does not move these two guide overlays.
     */
    override val COLOR_GUIDE_THUMBNAIL_OVERLAY_PRIMARY = Color(0xFF131126).copy(alpha = 0.6f)
    override val COLOR_GUIDE_ACTIONS_OVERLAY_PRIMARY = Color(0xFF131126).copy(alpha = 0.6f)

    override val COLOR_FAV_ACCENT = Color(0xFFf7ae0a)

    /**
     * Feature background and label reuse the primary and primary contrast hex values as separate
     * literals.
     */
    override val COLOR_CUSTOM_FEATURE_BACKGROUND = Color(0xFF00417a)
    override val COLOR_CUSTOM_FEATURE_LABEL = Color(0xFFf7ae0a)

}
