/*
 * Turns an hours:minutes:seconds string into a duration label. Each part above zero is appended
 * with its localized unit string, and parts after the first get a single space. The extension form
 * delegates to the same function.
 */
package com.welleto.presentation.util

import android.annotation.SuppressLint

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.welleto.R

@SuppressLint("DefaultLocale")
@Composable
fun introTimeToMake(timeToMake: String): String {
    val delimiter = ":"
    // The input needs at least three colon-separated parts or the indexing throws, and non-numeric
    // parts are skipped. For example, "01:30:00" gives "1" plus the hour unit, then " 30" plus the
    // minute unit, and "00:00:00" gives an empty string.
    val timeToMakeArray = timeToMake.split(delimiter)
    val hours = timeToMakeArray[0].toIntOrNull()
    val mins = timeToMakeArray[1].toIntOrNull()
    val secs = timeToMakeArray[2].toIntOrNull()
    var resultString = ""

    if (hours != null && hours > 0) {
        resultString += hours.toString() + stringResource(R.string.lesson_introduction_duration_hour)
    }

    if (mins != null && mins > 0) {
        val space = if (resultString.isNotEmpty()) " " else ""
        resultString += space + mins.toString() + stringResource(R.string.lesson_introduction_duration_min)
    }

    if (secs != null && secs > 0) {
        val space = if (resultString.isNotEmpty()) " " else ""
        resultString += space + secs.toString() + stringResource(R.string.lesson_introduction_duration_sec)
    }

    return resultString
}

@Composable
@JvmName("introTimeToMakeOf")
fun String.introTimeToMake(): String = introTimeToMake(this)
