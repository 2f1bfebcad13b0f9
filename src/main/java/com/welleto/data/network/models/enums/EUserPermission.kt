package com.welleto.data.network.models.enums

/** Permissions the server grants a user (GetUserAppData) and a lesson step; value is the name on the wire. */
enum class EUserPermission(val value: String) {
    NONE("NONE"),
    NOT_AUTHORIZED("NOT_AUTHORIZED"),
    NOT_SIGNED_IN("NOT_SIGNED_IN"),
    TUTORIAL("TUTORIAL"),
    VITE("VITE"),
    PAID("PAID"),
    addLessonToFavorites("addLessonToFavorites"),
    askQuestion("askQuestion"),
    attachFilesToQuestion("attachFilesToQuestion"),
    likeProject("likeProject"),
    receiveNotifications("receiveNotifications"),
    sendLessonStatistics("sendLessonStatistics"),
    shareOnSocialMedia("shareOnSocialMedia"),
    shareWithLink("shareWithLink"),
    uploadProject("uploadProject"),
    viewShop("viewShop"),
    writeComments("writeComments")
}
