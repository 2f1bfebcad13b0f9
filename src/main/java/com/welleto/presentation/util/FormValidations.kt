/*
 * Regex checks for form fields; each call compiles its pattern and requires the whole text to
 * match.
 */
package com.welleto.presentation.util

import java.util.regex.Matcher
import java.util.regex.Pattern

fun isEmailValid(text: String): Boolean {
    val expression = "^[\\w-.]+@([\\w-]+\\.)+[\\w-]{2,4}\$"
    val pattern: Pattern = Pattern.compile(expression)
    val matchResult: Matcher = pattern.matcher(text)
    return matchResult.matches()
}

fun isUsernameValid(text: String): Boolean {
    val expression = "^[a-zA-Z0-9-]+\$"
    val pattern: Pattern = Pattern.compile(expression)
    val matchResult: Matcher = pattern.matcher(text)
    return matchResult.matches()
}
