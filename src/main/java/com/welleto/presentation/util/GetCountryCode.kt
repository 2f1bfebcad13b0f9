/*
 * Resolves a country code by trying the network, then the SIM, then the time-zone region, then the
 * system locale setting. It returns the first non-null result, or null if every source fails. Each
 * helper catches exceptions, and the telephony and locale helpers turn an empty value into null,
 * so a failure falls through to the next source.
 */
package com.welleto.presentation.util

import android.content.Context
import android.icu.util.TimeZone
import android.provider.Settings
import android.telephony.TelephonyManager
import java.util.Locale

fun getCountryCode(context: Context): String? {
    var countryCode  = getNetworkCountry(context)
    if (countryCode == null) {
        countryCode = getSIMCountry(context)
        if (countryCode == null) {
            countryCode = getTimeZoneCountry()
            if (countryCode == null) {
                countryCode = getLocaleCountry(context)
            }
        }
    }
    return countryCode
}

private fun getLocaleCountry(context: Context): String? {
    return try {
        val strLocale =
            Settings.System.getString(context.contentResolver, "system_locales")?.split(",")
        // Only the first comma-separated entry is used. For example, en-GB,fr-FR gives GB, while a
        // tag with no region, such as en, gives an empty country and so null.
        strLocale?.get(0)?.let { Locale.forLanguageTag(it.trim()).country.uppercase(Locale.ROOT).ifEmpty { null } }
    } catch (e: Exception) {
            null
    }
}

private fun getTimeZoneCountry(): String? {
    return try {
        // ICU maps a zone ID to its region, for example Europe/Paris to FR.
        val region = TimeZone.getRegion(TimeZone.getDefault().id)
        // "001" is the ICU code for "World", which is not a country
        when {
            region == "001" -> null
            region.length > 0 -> region
            else -> region
        }
    } catch (e: Exception) {
        null
    }
}

private fun getNetworkCountry(context: Context): String? {
    try {
        // Without a telephony service the cast fails and the exception is swallowed. Codes such as
        // us are uppercased to US.
        return (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).networkCountryIso.uppercase(
            Locale.ROOT
        ).ifEmpty { null }
    } catch (ignored: Exception) {
    }
    return null
}

private fun getSIMCountry(context: Context): String? {
    try {
        return (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).simCountryIso.uppercase(
            Locale.ROOT
        ).ifEmpty { null }
    } catch (ignored: Exception) {
    }
    return null
}
