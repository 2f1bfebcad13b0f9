package com.welleto.data.network.models.enums

/** User kinds; value is the number that registration requests send. */
enum class UserType(val value: Int) {
    adult(0),
    child(1),
    guest(2)
}
