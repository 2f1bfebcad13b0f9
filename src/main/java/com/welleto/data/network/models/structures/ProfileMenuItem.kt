package com.welleto.data.network.models.structures

data class ProfileMenuItem(
    val icon: Int? = null,
    val iconDescription: String = "",
    val text: Int = 0,
    val textValue: String = "",
    val isSelected: Boolean = false,
    val action: () -> Unit = {}
) {
}
