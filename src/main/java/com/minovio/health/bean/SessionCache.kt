/*
 * A data class for a section and sectionId with optional pregnancy, preparing or parenting data,
 * each defaulting to null.
 */
package com.minovio.health.bean

data class SessionCache(var section: String?,var sectionId: String?, var pregnancy: SessionPregnancy? = null,
                   var preparing: SessionPreparing? = null, var parenting: SessionParenting? = null){

}
