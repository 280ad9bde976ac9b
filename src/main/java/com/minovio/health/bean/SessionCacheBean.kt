/*
 * Holds session and sessionId with non-null Pregnancy, Preparing and Parenting beans.
 */
package com.minovio.health.bean

class SessionCacheBean(var session:String, var sessionId:String, var pregnancy:Pregnancy, var preparing:Preparing, var parenting:Parenting) {

}
