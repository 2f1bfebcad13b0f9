/*
 * Sorts an ISO-8601 instant into a localized relative label (today, yesterday, this week, this
 * month, last month or a while ago). It compares the instant's date in the device time zone with
 * boundaries computed from today. The week start comes from the raw system locale setting.
 */
package com.welleto.presentation.util

import android.content.Context
import android.os.Build
import android.provider.Settings

import androidx.annotation.RequiresApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.welleto.R

import java.time.DayOfWeek
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.TemporalAdjusters
import java.time.temporal.WeekFields
import java.util.Locale

@RequiresApi(Build.VERSION_CODES.O)
@Composable
fun getRelativeTimeSpan(postDateTime: String, context: Context): String {
    val now = LocalDate.now()

    // Instant.parse accepts only ISO-8601 instants with a zone marker such as Z and throws
    // DateTimeParseException on anything else.
    val inputDateTime = Instant.parse(postDateTime)
        .atZone(ZoneId.systemDefault())
        .toLocalDateTime()

    val postDate = inputDateTime.toLocalDate()

    // Takes the first entry of the comma-separated locale list and splits it on hyphens. If it
    // yields fewer than two parts, the UK locale decides the first day of the week.
    val localeStrings = Settings.System.getString(
        context.contentResolver,
        "system_locales"
    )?.split(",")?.get(0)?.split("-")

    val currentLocale = if(localeStrings != null && localeStrings.size >= 2) {
        Locale(localeStrings[0], localeStrings[1]) // System Default Locale.
    } else Locale.UK

    val todayDate = now
    val yesterdayDate = todayDate.minusDays(1)
    val startOfWeek = todayDate.with(
        TemporalAdjusters.previousOrSame(
            DayOfWeek.of(
                WeekFields.of(currentLocale).firstDayOfWeek.value
            )
        )
    )
    val startOfMonth = todayDate.withDayOfMonth(1)
    val startOfLastMonth = todayDate.minusMonths(1).withDayOfMonth(1)

    // Branches are tested in order, so yesterday wins over this week. A future date matches no
    // range and gets the while-ago label.
    return when {
        postDate == todayDate -> stringResource(id = R.string.comments_date_today)
        postDate == yesterdayDate -> stringResource(id = R.string.comments_date_yesterday)
        postDate >= startOfWeek && postDate < todayDate -> stringResource(id = R.string.comments_date_this_week)
        postDate >= startOfMonth && postDate < startOfWeek -> stringResource(id = R.string.comments_date_this_month)
        postDate >= startOfLastMonth && postDate < startOfMonth -> stringResource(id = R.string.comments_date_last_month)
        else -> stringResource(id = R.string.comments_date_while_ago)
    }


}
