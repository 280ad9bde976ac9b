/*
 * Holds three nullable, mutable menstrual values, all kept as strings.
 */
package com.minovio.health.bean

data class SessionPreparing(
      var menstrualContinued: String?,
      var menstrualCycle: String?,
      var menstruationStartDate: String?

)
