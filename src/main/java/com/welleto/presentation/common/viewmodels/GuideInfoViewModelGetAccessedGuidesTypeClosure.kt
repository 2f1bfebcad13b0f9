/*
 * Gson TypeToken that keeps the nullable Map<String, Int> type when parsing.
 */
package com.welleto.presentation.common.viewmodels

import com.google.gson.reflect.TypeToken

class GuideInfoViewModelGetAccessedGuidesTypeClosure : TypeToken<Map<String, Int>?>()
