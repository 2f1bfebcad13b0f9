package com.welleto.data.network.models.enums

/** Language codes the server takes. */
enum class LanguageCode(val value: String) {
    eng("eng"),
    fra("fra"),
    spa("spa"),
    deu("deu"),
    jpn("jpn"),
    zho("zho"),
    dnk("dnk"),
    cat("cat"),
    rus("rus"),
    ukr("ukr"),
    pol("pol"),
    zh_cn("zh-cn"),
    zh_tw("zh-tw")
}
