package com.velraria.activity.gls_spec

import com.velraria.bean.GlucoseBean
import com.minovio.health.utils.CommonUtil

import java.util.Comparator

/**
 * 初始化数据比较器
 */
class InitListComparator() : Comparator<GlucoseBean> {
  override fun compare(lhs: GlucoseBean?, rhs: GlucoseBean?): Int {
    return if (lhs != null && rhs != null) {
      val aM =
        CommonUtil.getTimeFormat(lhs.time, "yyyy-MM-dd HH:mm:ss")
      val bM =
        CommonUtil.getTimeFormat(rhs.time, "yyyy-MM-dd HH:mm:ss")
      // Sorts newest first. Equal times return 0; a null on either side returns 0.
      if (aM > bM) -1 else if (aM < bM) 1 else 0
    } else {
      0
    }
  }
}
