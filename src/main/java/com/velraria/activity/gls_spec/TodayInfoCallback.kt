/*
 * Handles the reply to a today-record request and sends it on to one follow-up step. When a
 * glucose reading was given, the reading is uploaded with the record id from the reply, or with an
 * empty id. When only a time was given, the first-day info is fetched with that id, or the manual
 * record is saved if the request fails. When both are missing, nothing happens.
 */
package com.velraria.activity.gls_spec

import android.text.TextUtils

import com.velraria.bean.BloodSugarRecodeBean
import com.velraria.bean.GlucoseBean
import com.minovio.health.MinoVioApplication

import app.download.LogUtil

import network.HttpUtil

import network.RequestError

class TodayInfoCallback(
  private val result: GlucoseBean?,
  private val activity: GlsBloodSugarActivity,
  private val time: String?
) : HttpUtil.ResultCallback {
  /**
   * On error, a given reading is uploaded with no id. With only a time, the manual entry is saved
   * from the form's date, time, value, sport and food fields.
   */
  override fun onErrorResponse(url: String, error: RequestError) {
    if (null != result) {
      activity.upLoadReciveDate(result, "")
    } else if (!TextUtils.isEmpty(time)) {
      activity.mPresenter!!.onSaveRecord(
        activity.devRecordViewBinding.dataText.text.toString() + " " + activity.devRecordViewBinding.dataTimeText.text.toString(),
        activity.devRecordViewBinding.bsValueText.text.toString(),
        activity.RecentlyGlucose!!.getyunBaoMealState(),
        activity.devRecordViewBinding.sportTime.text.toString(),
        activity.devRecordViewBinding.foodDetail.text.toString()
      )
    }
  }

  override fun onResponse(url: String, response: String) {
    // An empty body, or the literal text "null", is treated as no record.
    if (!TextUtils.equals(response, "null") && !TextUtils.isEmpty(response)) {
      val mDataBean =
        MinoVioApplication.getInstance().gson.fromJson(response, BloodSugarRecodeBean::class.java)
      // A parsed record with an empty fhrId also counts as no record, so an empty id is passed on.
      if (null != mDataBean && !TextUtils.isEmpty(mDataBean.fhrId)) {
        if (null != result) {
          activity.upLoadReciveDate(result, mDataBean.fhrId)
        } else if (!TextUtils.isEmpty(time)) {
          LogUtil.log(
            activity.TAG,
            "getTodayInfo !TextUtils.isEmpty(time) " + activity.StateForDevInfoFirst
          )
          // This uses the activity's stored TimeForDevInfoFirst; the time passed in only chooses
          // the branch.
          activity.getFirstdayInfo(activity.TimeForDevInfoFirst, mDataBean.fhrId)
        }
      } else {
        if (null != result) {
          activity.upLoadReciveDate(result, "")
        } else if (!TextUtils.isEmpty(time)) {
          LogUtil.log(
            activity.TAG,
            "getTodayInfo mDataBean == null !TextUtils.isEmpty(time) " + activity.StateForDevInfoFirst
          )
          activity.getFirstdayInfo(activity.TimeForDevInfoFirst, "")
        }
      }
    } else {
      if (null != result) {
        activity.upLoadReciveDate(result, "")
      } else if (!TextUtils.isEmpty(time)) {
        LogUtil.log(activity.TAG, "getTodayInfo response == NULL" + activity.StateForDevInfoFirst)
        activity.getFirstdayInfo(activity.TimeForDevInfoFirst, "")
      }
    }
  }
}
