/*
 * Gson TypeToken that keeps the nullable Map<String, Int> type when parsing.
 */
package com.welleto.presentation.common.viewmodels

import com.google.gson.reflect.TypeToken

class GuideInfoViewModelGetStartingStepTypeClosure : TypeToken<Map<String, Int>?>()
