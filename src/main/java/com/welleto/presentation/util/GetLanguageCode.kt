/*
 * Maps a short language key to the value the app uses from LanguageCode, and returns the English
 * value for any key not in the table.
 */
package com.welleto.presentation.util

import com.welleto.data.network.models.enums.LanguageCode

fun getLanguageCode(lang: String): String {
    val languages = mapOf(
        "eng" to LanguageCode.eng.value,
        "fra" to LanguageCode.fra.value,
        "spa" to LanguageCode.spa.value,
        "deu" to LanguageCode.deu.value,
        "jpn" to LanguageCode.jpn.value,
        "zho" to LanguageCode.zho.value,
        "dnk" to LanguageCode.dnk.value,
        "cat" to LanguageCode.cat.value,
        "rus" to LanguageCode.rus.value,
        "ukr" to LanguageCode.ukr.value,
        "pol" to LanguageCode.pol.value,
        "zh-cn" to LanguageCode.zh_cn.value,
        "zh-tw" to LanguageCode.zh_tw.value,
    )

    // The lookup is exact and case-sensitive, so keys such as "ENG" or "zh_CN" fall through to the
    // English value.
    return if (languages.containsKey(lang)) {
        languages[lang].toString()
    } else {
        LanguageCode.eng.value
    }
}
