/*
 * A mutable holder for birthday, babyAge and gender, all non-null strings.
 */
package com.minovio.health.bean

class Parenting(var birthday:String, var babyAge:String, var gender:String) {}
