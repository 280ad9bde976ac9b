/*
 * A data class for pregnancy session data in which only edc is non-nullable.
 */
package com.minovio.health.bean

data class SessionPregnancy(var edcDate: String?, var gestation: String?, var edc: String,var curMenstruation: String?){

}
