/*
 * Converts a UTC ISO-8601 instant to the device time zone and renders the date, one space, then
 * the time, using the given formatters.
 */
package com.welleto.presentation.util

import android.os.Build

import androidx.annotation.RequiresApi

import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

@RequiresApi(Build.VERSION_CODES.O)
fun getTimeByLocal(
    utcTime: String,
    datePattern: DateTimeFormatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM),
    timePattern: DateTimeFormatter = DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)
): String {
    val instant = Instant.parse(utcTime)

    val zonedDateTime = ZonedDateTime.ofInstant(instant, ZoneId.systemDefault())

    // The default localized formatters take the JVM default locale.
    return "${zonedDateTime.format(datePattern)} ${zonedDateTime.format(timePattern)}"
}
