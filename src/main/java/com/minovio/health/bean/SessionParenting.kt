/*
 * A data class with nullable babyAge, birthday and gender; equality compares all three.
 */
package com.minovio.health.bean

data class SessionParenting(var babyAge: String?, var birthday: String?, var gender: String?) {
}
