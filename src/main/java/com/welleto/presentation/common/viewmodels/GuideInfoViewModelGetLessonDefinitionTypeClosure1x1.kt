package com.welleto.presentation.common.viewmodels

import com.google.gson.reflect.TypeToken

class GuideInfoViewModelGetLessonDefinitionTypeClosure1x1 : TypeToken<List<String>?>()
