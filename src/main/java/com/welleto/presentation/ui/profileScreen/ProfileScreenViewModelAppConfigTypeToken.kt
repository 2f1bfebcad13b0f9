/*
 * Gives Gson the full AppConfig type through a TypeToken subclass.
 */
package com.welleto.presentation.ui.profileScreen

import com.google.gson.reflect.TypeToken
import com.welleto.data.pref.AppConfig

class ProfileScreenViewModelAppConfigTypeToken : TypeToken<AppConfig>()
