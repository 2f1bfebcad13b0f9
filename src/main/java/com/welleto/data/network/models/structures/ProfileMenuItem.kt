package com.welleto.data.network.models.structures

data class ProfileMenuItem(
    val icon: Int? = null,
    val iconDescription: String = "",
    val text: Int = 0,
    val textValue: String = "",
    val isSelected: Boolean = false,
    val action: () -> Unit = {}
) {
    // The profile view model names the description, the title resource and the language name so.
    constructor(
        iconContentDescription: String,
        icon: Int? = null,
        title: Int = 0,
        languageName: String = "",
        isSelected: Boolean = false,
        action: () -> Unit = {},
    ) : this(icon, iconContentDescription, title, languageName, isSelected, action)
}
