/*
 * Keeps the generic type BaseResult<String> so that Gson can parse JSON into it.
 */
package com.velraria.activity.gls_spec

import com.google.gson.reflect.TypeToken
import com.minovio.health.bean.BaseResult

class CheckDevPosiotonJsonType : TypeToken<BaseResult<String>>()
