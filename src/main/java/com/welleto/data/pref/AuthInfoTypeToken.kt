/*
 * Carries the AuthInfo type so Gson can deserialize the stored JSON.
 */
package com.welleto.data.pref

import com.google.gson.reflect.TypeToken

class AuthInfoTypeToken : TypeToken<AuthInfo>()
