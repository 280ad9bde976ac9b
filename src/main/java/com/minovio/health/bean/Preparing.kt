/*
 * A mutable holder for the menstruation start date, menstrualCycle and menstrualContinued strings.
 */
package com.minovio.health.bean

class Preparing(var menstruationStartDate:String, var menstrualCycle:String, var menstrualContinued:String) {}
