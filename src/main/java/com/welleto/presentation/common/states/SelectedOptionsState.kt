package com.welleto.presentation.common.states

//Описание: Состояние для управления выбранными опциями пользователя.
//Поля:
//options: Map<String, List<String>>: Хранит выбранные опции в формате "категория - [опции в категории]".
//useCollection: Boolean: Указывает, используется ли коллекция для хранения выбранных опций.
data class SelectedOptionsState (
    val options: Map<String, List<String>> = emptyMap(),
    val useCollection: Boolean = false
)
