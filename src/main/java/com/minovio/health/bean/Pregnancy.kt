/*
 * A mutable holder for pregnancy details, with every field a non-null string.
 */
package com.minovio.health.bean

class Pregnancy(var curMenstruation:String, var edc:String, var edcDate:String, var gestation:String) {}
