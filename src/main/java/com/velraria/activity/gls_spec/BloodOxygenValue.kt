package com.velraria.activity.gls_spec

/**
 * Meal codes of the meter's meal byte that the record list switches between (the codes of
 * GlsUtil.getMealDate): 0 no meal info, 2 after a meal (饭后), 3 fasting.
 */
object BloodOxygenValue {
    const val BLOOD_OXYGEN_VALUE_DEFAULT = 0
    const val BLOOD_OXYGEN_VALUE_AFTER_MEAL = 2
    const val BLOOD_OXYGEN_VALUE_EMPTY_STOMACH = 3
}
