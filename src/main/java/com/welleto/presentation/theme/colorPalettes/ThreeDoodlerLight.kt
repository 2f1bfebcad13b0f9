/*
 * Supplies one fixed light colour scheme as a singleton implementing ColorPalette. Each uppercase
 * override is a getter that returns one of the private Color fields declared further down. Most
 * colour families start from one opaque ARGB base and add copies at 0.8, 0.6, 0.4 and 0.2 alpha,
 * so a suffix number is the opacity in percent. Many roles reuse the same few base values, each
 * held in its own field, so editing one role never changes another.
 */
package com.welleto.presentation.theme.colorPalettes

import androidx.compose.ui.graphics.Color

/**
 * As a Kotlin object there is one shared instance, and its fields are initialised on first access;
 * none of them change afterwards.
 */
object ThreeDoodlerLight : ColorPalette {

    /**
     * These are getters rather than initialisers because the private fields are declared below
     * them: an initialiser here would run first and read a field before its own initialiser had
     * run, getting its default value, while a getter reads the field at call time, after the
     * object is fully set up.
     */
    override val COLOR_ACCENT_100 get() = colorAccent100
    override val COLOR_ACCENT_CONTRAST_100 get() = colorAccentContrast100
    override val COLOR_BACKGROUND_SHAPE01 get() = colorBackgroundShape01
    override val COLOR_BACKGROUND_SHAPE02 get() = colorBackgroundShape02
    override val COLOR_BACKGROUND_SHAPE03 get() = colorBackgroundShape03
    override val COLOR_CUSTOM_FEATURE_BACKGROUND get() = colorCustomFeatureBackground
    override val COLOR_CUSTOM_FEATURE_LABEL get() = colorCustomFeatureLabel
    override val COLOR_FAV_ACCENT get() = colorFavAccent
    override val COLOR_GUIDE_ACTIONS_OVERLAY_PRIMARY get() = colorGuideActionsOverlayPrimary
    override val COLOR_GUIDE_THUMBNAIL_OVERLAY_PRIMARY get() = colorGuideThumbnailOverlayPrimary
    /**
     * The suffix is the opacity in percent: _100 returns the opaque base, and _20 returns the same
     * RGB at alpha 0.2.
     */
    override val COLOR_IMAGE_OVERLAY_PRIMARY_100 get() = colorImageOverlayPrimary100
    override val COLOR_IMAGE_OVERLAY_PRIMARY_20 get() = colorImageOverlayPrimary20
    override val COLOR_IMAGE_OVERLAY_PRIMARY_40 get() = colorImageOverlayPrimary40
    override val COLOR_IMAGE_OVERLAY_PRIMARY_60 get() = colorImageOverlayPrimary60
    override val COLOR_IMAGE_OVERLAY_PRIMARY_80 get() = colorImageOverlayPrimary80
    override val COLOR_IMAGE_OVERLAY_SECONDARY_100 get() = colorImageOverlaySecondary100
    override val COLOR_PRIMARY_100 get() = colorPrimary100
    override val COLOR_PRIMARY_20 get() = colorPrimary20
    override val COLOR_PRIMARY_40 get() = colorPrimary40
    override val COLOR_PRIMARY_60 get() = colorPrimary60
    override val COLOR_PRIMARY_80 get() = colorPrimary80
    override val COLOR_PRIMARY_CONTRAST_100 get() = colorPrimaryContrast100
    override val COLOR_PRIMARY_CONTRAST_20 get() = colorPrimaryContrast20
    override val COLOR_PRIMARY_CONTRAST_40 get() = colorPrimaryContrast40
    override val COLOR_PRIMARY_CONTRAST_60 get() = colorPrimaryContrast60
    override val COLOR_PRIMARY_CONTRAST_80 get() = colorPrimaryContrast80
    override val COLOR_SECONDARY_100 get() = colorSecondary100
    override val COLOR_SECONDARY_CONTRAST_100 get() = colorSecondaryContrast100
    override val COLOR_SYSTEM_DISABLED_100 get() = colorSystemDisabled100
    override val COLOR_SYSTEM_DISABLED_20 get() = colorSystemDisabled20
    override val COLOR_SYSTEM_DISABLED_40 get() = colorSystemDisabled40
    override val COLOR_SYSTEM_DISABLED_60 get() = colorSystemDisabled60
    override val COLOR_SYSTEM_DISABLED_80 get() = colorSystemDisabled80
    override val COLOR_SYSTEM_DISABLED_CONTRAST_100 get() = colorSystemDisabledContrast100
    override val COLOR_SYSTEM_DISABLED_CONTRAST_20 get() = colorSystemDisabledContrast20
    override val COLOR_SYSTEM_DISABLED_CONTRAST_40 get() = colorSystemDisabledContrast40
    override val COLOR_SYSTEM_DISABLED_CONTRAST_60 get() = colorSystemDisabledContrast60
    override val COLOR_SYSTEM_DISABLED_CONTRAST_80 get() = colorSystemDisabledContrast80
    override val COLOR_SYSTEM_ERROR_100 get() = colorSystemError100
    override val COLOR_SYSTEM_ERROR_20 get() = colorSystemError20
    override val COLOR_SYSTEM_ERROR_40 get() = colorSystemError40
    override val COLOR_SYSTEM_ERROR_60 get() = colorSystemError60
    override val COLOR_SYSTEM_ERROR_80 get() = colorSystemError80
    override val COLOR_SYSTEM_PRIMARY_100 get() = colorSystemPrimary100
    override val COLOR_SYSTEM_PRIMARY_20 get() = colorSystemPrimary20
    override val COLOR_SYSTEM_PRIMARY_40 get() = colorSystemPrimary40
    override val COLOR_SYSTEM_PRIMARY_60 get() = colorSystemPrimary60
    override val COLOR_SYSTEM_PRIMARY_80 get() = colorSystemPrimary80
    override val COLOR_SYSTEM_PRIMARY_CONTRAST_100 get() = colorSystemPrimaryContrast100
    override val COLOR_SYSTEM_PRIMARY_CONTRAST_20 get() = colorSystemPrimaryContrast20
    override val COLOR_SYSTEM_PRIMARY_CONTRAST_40 get() = colorSystemPrimaryContrast40
    override val COLOR_SYSTEM_PRIMARY_CONTRAST_60 get() = colorSystemPrimaryContrast60
    override val COLOR_SYSTEM_PRIMARY_CONTRAST_80 get() = colorSystemPrimaryContrast80
    override val COLOR_SYSTEM_SECONDARY_100 get() = colorSystemSecondary100
    override val COLOR_SYSTEM_SECONDARY_20 get() = colorSystemSecondary20
    override val COLOR_SYSTEM_SECONDARY_40 get() = colorSystemSecondary40
    override val COLOR_SYSTEM_SECONDARY_60 get() = colorSystemSecondary60
    override val COLOR_SYSTEM_SECONDARY_80 get() = colorSystemSecondary80
    override val COLOR_SYSTEM_SUCCESS_100 get() = colorSystemSuccess100
    override val COLOR_SYSTEM_SUCCESS_20 get() = colorSystemSuccess20
    override val COLOR_SYSTEM_SUCCESS_40 get() = colorSystemSuccess40
    override val COLOR_SYSTEM_SUCCESS_60 get() = colorSystemSuccess60
    override val COLOR_SYSTEM_SUCCESS_80 get() = colorSystemSuccess80
    override val COLOR_TEXT_ACCENT_100 get() = colorTextAccent100
    /**
     * Main and accent text return two separate fields that currently hold the same 0xff303791.
     */
    override val COLOR_TEXT_MAIN_100 get() = colorTextMain100

    // System colors
    private val colorSystemPrimary100 = Color(0xff131126)
    /**
     * copy(alpha = …) keeps the red, green and blue and replaces only the alpha; 0.8 of 255 is
     * 204, about 0xcc when packed to eight bits.
     */
    private val colorSystemPrimary80 = Color(0xff131126).copy(alpha = 0.8F)
    private val colorSystemPrimary60 = Color(0xff131126).copy(alpha = 0.6F)
    private val colorSystemPrimary40 = Color(0xff131126).copy(alpha = 0.4F)
    private val colorSystemPrimary20 = Color(0xff131126).copy(alpha = 0.2F)

    /**
     * The contrast ladder pairs the dark system primary with near-white 0xfffbfbfb at the same
     * five opacity steps.
     */
    private val colorSystemPrimaryContrast100 = Color(0xfffbfbfb)
    private val colorSystemPrimaryContrast80 = Color(0xfffbfbfb).copy(alpha = 0.8F)
    private val colorSystemPrimaryContrast60 = Color(0xfffbfbfb).copy(alpha = 0.6F)
    private val colorSystemPrimaryContrast40 = Color(0xfffbfbfb).copy(alpha = 0.4F)
    private val colorSystemPrimaryContrast20 = Color(0xfffbfbfb).copy(alpha = 0.2F)

    /**
     * System secondary holds the same values as system primary contrast, but in separate fields,
     * so each can be changed on its own.
     */
    private val colorSystemSecondary100 = Color(0xfffbfbfb)
    private val colorSystemSecondary80 = Color(0xfffbfbfb).copy(alpha = 0.8F)
    private val colorSystemSecondary60 = Color(0xfffbfbfb).copy(alpha = 0.6F)
    private val colorSystemSecondary40 = Color(0xfffbfbfb).copy(alpha = 0.4F)
    private val colorSystemSecondary20 = Color(0xfffbfbfb).copy(alpha = 0.2F)

    /**
     * Disabled uses one grey, 0xffbdbdbd, at the usual five opacities.
     */
    private val colorSystemDisabled100 = Color(0xffbdbdbd)
    private val colorSystemDisabled80 = Color(0xffbdbdbd).copy(alpha = 0.8F)
    private val colorSystemDisabled60 = Color(0xffbdbdbd).copy(alpha = 0.6F)
    private val colorSystemDisabled40 = Color(0xffbdbdbd).copy(alpha = 0.4F)
    private val colorSystemDisabled20 = Color(0xffbdbdbd).copy(alpha = 0.2F)

    /**
     * The disabled contrast ladder uses the same grey as disabled itself, so at any given level
     * the two look the same.
     */
    private val colorSystemDisabledContrast100 = Color(0xffbdbdbd)
    private val colorSystemDisabledContrast80 = Color(0xffbdbdbd).copy(alpha = 0.8F)
    private val colorSystemDisabledContrast60 = Color(0xffbdbdbd).copy(alpha = 0.6F)
    private val colorSystemDisabledContrast40 = Color(0xffbdbdbd).copy(alpha = 0.4F)
    private val colorSystemDisabledContrast20 = Color(0xffbdbdbd).copy(alpha = 0.2F)

    /**
     * Success and error follow the same pattern: one opaque base plus four copies at lower alpha.
     */
    private val colorSystemSuccess100 = Color(0xff30d158)
    private val colorSystemSuccess80 = Color(0xff30d158).copy(alpha = 0.8F)
    private val colorSystemSuccess60 = Color(0xff30d158).copy(alpha = 0.6F)
    private val colorSystemSuccess40 = Color(0xff30d158).copy(alpha = 0.4F)
    private val colorSystemSuccess20 = Color(0xff30d158).copy(alpha = 0.2F)

    private val colorSystemError100 = Color(0xffd70015)
    private val colorSystemError80 = Color(0xffd70015).copy(alpha = 0.8F)
    private val colorSystemError60 = Color(0xffd70015).copy(alpha = 0.6F)
    private val colorSystemError40 = Color(0xffd70015).copy(alpha = 0.4F)
    private val colorSystemError20 = Color(0xffd70015).copy(alpha = 0.2F)

    /**
     * Main and accent text share this dark blue, which the first background shape also uses.
     */
    private val colorTextMain100 = Color(0xff303791)
    private val colorTextAccent100 = Color(0xff303791)

    /**
     * Primary is the cyan 0xff00afec, with its own five-step alpha ladder.
     */
    private val colorPrimary100 = Color(0xff00afec)
    private val colorPrimary80 = Color(0xff00afec).copy(alpha = 0.8F)
    private val colorPrimary60 = Color(0xff00afec).copy(alpha = 0.6F)
    private val colorPrimary40 = Color(0xff00afec).copy(alpha = 0.4F)
    private val colorPrimary20 = Color(0xff00afec).copy(alpha = 0.2F)

    /**
     * Primary contrast is the yellow 0xfffdd031, also at five opacity steps.
     */
    private val colorPrimaryContrast100 = Color(0xfffdd031)
    private val colorPrimaryContrast80 = Color(0xfffdd031).copy(alpha = 0.8F)
    private val colorPrimaryContrast60 = Color(0xfffdd031).copy(alpha = 0.6F)
    private val colorPrimaryContrast40 = Color(0xfffdd031).copy(alpha = 0.4F)
    private val colorPrimaryContrast20 = Color(0xfffdd031).copy(alpha = 0.2F)

    /**
     * Secondary is the reverse of the primary pair: its base is the primary contrast yellow, and
     * only the opaque level exists.
     */
    private val colorSecondary100 = Color(0xfffdd031)

    /**
     * Secondary contrast reuses the primary cyan, completing the swap.
     */
    private val colorSecondaryContrast100 = Color(0xff00afec)

    /**
     * The image overlay ladder repeats the system primary values exactly, in separate fields.
     */
    private val colorImageOverlayPrimary100 = Color(0xff131126)
    private val colorImageOverlayPrimary80 = Color(0xff131126).copy(alpha = 0.8F)
    private val colorImageOverlayPrimary60 = Color(0xff131126).copy(alpha = 0.6F)
    private val colorImageOverlayPrimary40 = Color(0xff131126).copy(alpha = 0.4F)
    private val colorImageOverlayPrimary20 = Color(0xff131126).copy(alpha = 0.2F)

    /**
     * The secondary image overlay has only the opaque near-white level.
     */
    private val colorImageOverlaySecondary100 = Color(0xfffbfbfb)

    /**
     * The three background shapes reuse existing bases: shape 01 is the text blue, 02 the yellow,
     * and 03 the cyan.
     */
    private val colorBackgroundShape01 = Color(0xff303791)
    private val colorBackgroundShape02 = Color(0xfffdd031)
    private val colorBackgroundShape03 = Color(0xff00afec)

    /**
     * Accent and accent contrast mirror the system primary pair: dark 0xff131126 on near-white.
     */
    private val colorAccent100 = Color(0xff131126)

    private val colorAccentContrast100 = Color(0xfffbfbfb)

    /**
     * Both guide overlays are fixed at alpha 0.6 of the dark base, which matches
     * colorImageOverlayPrimary60 in value but not in field.
     */
    private val colorGuideThumbnailOverlayPrimary = Color(0xff131126).copy(alpha = 0.6F)
    private val colorGuideActionsOverlayPrimary = Color(0xff131126).copy(alpha = 0.6F)

    /**
     * The favourite accent uses the same yellow as primary contrast and secondary.
     */
    private val colorFavAccent = Color(0xfffdd031)

    /**
     * Custom feature background and label use the primary cyan and yellow pair, so the label shows
     * in yellow on cyan.
     */
    private val colorCustomFeatureBackground = Color(0xff00afec)
    private val colorCustomFeatureLabel = Color(0xfffdd031)
}
