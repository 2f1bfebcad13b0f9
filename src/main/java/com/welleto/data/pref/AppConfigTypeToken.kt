/*
 * Carries the AppConfig type so Gson can deserialize into it.
 */
package com.welleto.data.pref

import com.google.gson.reflect.TypeToken

class AppConfigTypeToken : TypeToken<AppConfig>()
