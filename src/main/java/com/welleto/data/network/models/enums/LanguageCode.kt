package com.welleto.data.network.models.enums

/** The locale (BCP 47 language tag) of each language code the server takes. */
enum class LanguageCode(val value: String) {
    eng("en"),
    fra("fr"),
    spa("es"),
    deu("de"),
    jpn("ja"),
    zho("zh"),
    dnk("da"),
    cat("ca"),
    rus("ru"),
    ukr("uk"),
    pol("pl"),
    zh_cn("zh-CN"),
    zh_tw("zh-TW")
}
