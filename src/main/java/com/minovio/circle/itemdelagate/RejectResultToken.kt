/*
 * Gson type token that lets RejectCallback parse replies as BaseResult<String?>.
 */
package com.minovio.circle.itemdelagate

import com.google.gson.reflect.TypeToken
import com.minovio.health.bean.BaseResult

class RejectResultToken : TypeToken<BaseResult<String?>?>()
