package com.velraria.activity.gls_spec

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.IntentFilter
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import bloodsugar.BloodSugarRecordPresenter
import bloodsugar.BloodSugarView
import com.velraria.bean.GlucoseBean
import com.minovio.health.R
import com.minovio.health.activity.BaseActivity
import popup.CustomPopupWindow

class GlsBloodSugarActivity : BaseActivity(), ViewPager.OnPageChangeListener, BloodSugarView {
    var mPresenter: BloodSugarRecordPresenter? = null
    private var popupWindow: CustomPopupWindow? = null

    private var isUserChangeTime: Boolean = false
    private var Time: String = ""
    var State: String = "fpg"
    var RecentlyGlucose: GlucoseBean? = null
    private lateinit var StateForDevInfoSecond: String
    private lateinit var StateForUserSecond: String

    private val mHandler = object : Handler() {
    }


    /**
     * The custom action strings must match the broadcast sender character for character, or those
     * updates are silently never delivered. The last three are platform Bluetooth events for
     * bonding and discovery.
     */
    private fun makeGattUpdateIntentFilter(): IntentFilter {
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.drarinor.bluetooth.le.ACTION_GATT_CONNECTED")
        intentFilter.addAction("com.drarinor.bluetooth.le.ACTION_GATT_DISCONNECTED")
        intentFilter.addAction("com.drarinor.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED")
        intentFilter.addAction("com.drarinor.bluetooth.le.ACTION_DATA_AVAILABLE")
        intentFilter.addAction("com.drarinor.bluetooth.le.FIND_RACP")
        intentFilter.addAction("com.drarinor.bluetooth.le.ENABLE_DISCRIPTIONS_INDICATION")
        intentFilter.addAction("com.drarinor.bluetooth.le.ENABLE_RACP_INDICATION")
        intentFilter.addAction("com.drarinor.bluetooth.le.ENABLE_GM_READ")
        intentFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
        intentFilter.addAction(BluetoothDevice.ACTION_FOUND)
        intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)
        return intentFilter
    }


    /**
     * Only index 2 acts; value must then hold at least three parts, which fill the year, month and
     * day slots of the format string.
     */
    private fun onTimeChosen(index: Int, value: Array<out String>) {
        if (index == 2) {
            val time = String.format(getString(R.string.year_month_day_), value[0], value[1], value[2])
            Log.d("dbg", "onCommonComplete: $time")
            // Kept so that later meal-state picks reload the same date instead of the initial
            // empty string.
            Time = time
            isUserChangeTime = true
            // Throws if the presenter has not been set yet.
            mPresenter!!.onLoadByDate(time)
            userRecordViewBinding.f.text = time
        }
    }


    /**
     * Only index 2 acts, and only value[0] is used as the chosen date.
     */
    private fun onUserDateSelected(index: Int, value: Array<out String>) {
        if (index == 2) {
            // Hides k and shows l in its place, then makes e clickable and paints it theme_red.
            userRecordViewBinding.k.visibility = View.GONE
            userRecordViewBinding.l.visibility = View.VISIBLE
            val dateSelected = value[0]
            userRecordViewBinding.d.text = dateSelected
            userRecordViewBinding.e.isClickable = true
            mHandler.sendEmptyMessage(-4)
            userRecordViewBinding.e.setBackgroundColor(ContextCompat.getColor(this@GlsBloodSugarActivity, R.color.theme_red))
        }
    }


    /**
     * Only shows the date on the device record. It never touches Time and never triggers a reload.
     */
    private fun onDevDateSelected(index: Int, value: Array<out String>) {
        if (index == 2) {
            devRecordViewBinding.i.text = String.format(getString(R.string.year_month_day_), value[0], value[1], value[2])
        }
    }


    /**
     * The eight items map to pop_tv1 through pop_tv8 in order. Each sets State and
     * StateForUserSecond to the same code, reloads with the stored Time, posts -3 and closes the
     * popup.
     */
    private fun bindStatePopup(activity: GlsBloodSugarActivity, stateContentView: View, shortAnimation: Int) {
        val state_1 = stateContentView.findViewById<TextView>(R.id.pop_tv1)
        val state_2 = stateContentView.findViewById<TextView>(R.id.pop_tv2)
        val state_3 = stateContentView.findViewById<TextView>(R.id.pop_tv3)
        val state_4 = stateContentView.findViewById<TextView>(R.id.pop_tv4)
        val state_5 = stateContentView.findViewById<TextView>(R.id.pop_tv5)
        val state_6 = stateContentView.findViewById<TextView>(R.id.pop_tv6)
        val state_7 = stateContentView.findViewById<TextView>(R.id.pop_tv7)
        val state_8 = stateContentView.findViewById<TextView>(R.id.pop_tv8)
        state_1.setOnClickListener {
            State = "fpg"
            // StateForUserSecond is lateinit, so reading it before any item here is tapped throws
            // UninitializedPropertyAccessException.
            StateForUserSecond = State
            // Until a date is chosen, Time is still the empty string.
            mPresenter!!.onLoadByDate(Time)
            mHandler.sendEmptyMessage(-3)
            // Throws if no popup has been assigned to popupWindow.
            popupWindow!!.dismiss()
        }


        state_2.setOnClickListener {
            State = "abthbs"
            StateForUserSecond = State
            mPresenter!!.onLoadByDate(Time)
            mHandler.sendEmptyMessage(-3)
            popupWindow!!.dismiss()
        }


        state_3.setOnClickListener {
            State = "apthbs"
            StateForUserSecond = State
            mPresenter!!.onLoadByDate(Time)
            mHandler.sendEmptyMessage(-3)
            popupWindow!!.dismiss()
        }


        state_4.setOnClickListener {
            State = "althbs"
            StateForUserSecond = State
            mPresenter!!.onLoadByDate(Time)
            mHandler.sendEmptyMessage(-3)
            popupWindow!!.dismiss()
        }


        state_5.setOnClickListener {
            State = "bdthbs"
            StateForUserSecond = State
            mPresenter!!.onLoadByDate(Time)
            mHandler.sendEmptyMessage(-3)
            popupWindow!!.dismiss()
        }


        state_6.setOnClickListener {
            State = "adthbs"
            StateForUserSecond = State
            mPresenter!!.onLoadByDate(Time)
            mHandler.sendEmptyMessage(-3)
            popupWindow!!.dismiss()
        }


        state_7.setOnClickListener {
            State = "bsthbs"
            StateForUserSecond = State
            mPresenter!!.onLoadByDate(Time)
            mHandler.sendEmptyMessage(-3)
            popupWindow!!.dismiss()
        }


        state_8.setOnClickListener {
            State = "wsthbs"
            StateForUserSecond = State
            mPresenter!!.onLoadByDate(Time)
            mHandler.sendEmptyMessage(-3)
            popupWindow!!.dismiss()
        }


    }


    // Meal-state popup for the device record; flag 0 hides the extra fields, any other flag shows them
    private fun bindMealPopup(activity: GlsBloodSugarActivity, mealContentView: View, shortAnimation: Int) {
        // pop_tv1 through pop_tv8 set flags 0 through 7 in order.
        val meal_1 = mealContentView.findViewById<TextView>(R.id.pop_tv1)
        val meal_2 = mealContentView.findViewById<TextView>(R.id.pop_tv2)
        val meal_3 = mealContentView.findViewById<TextView>(R.id.pop_tv3)
        val meal_4 = mealContentView.findViewById<TextView>(R.id.pop_tv4)
        val meal_5 = mealContentView.findViewById<TextView>(R.id.pop_tv5)
        val meal_6 = mealContentView.findViewById<TextView>(R.id.pop_tv6)
        val meal_7 = mealContentView.findViewById<TextView>(R.id.pop_tv7)
        val meal_8 = mealContentView.findViewById<TextView>(R.id.pop_tv8)
        meal_1.setOnClickListener {
            // Throws if no recent glucose record has been stored. The flag is assigned before the
            // label and state are read, so both reads happen after the change.
            RecentlyGlucose!!.yunBaoMealFlag = 0
            devRecordViewBinding.B.text = RecentlyGlucose!!.getyunBaoMealStr()
            // StateForDevInfoSecond is lateinit and gets its first value only from one of these
            // items.
            StateForDevInfoSecond = RecentlyGlucose!!.getyunBaoMealState()
            // With flag 0, w and A are hidden. Every other flag shows them again, so switching
            // back and forth keeps them in step.
            devRecordViewBinding.w.visibility = View.GONE
            devRecordViewBinding.A.visibility = View.GONE
            popupWindow!!.dismiss()
        }


        meal_2.setOnClickListener {
            RecentlyGlucose!!.yunBaoMealFlag = 1
            devRecordViewBinding.B.text = RecentlyGlucose!!.getyunBaoMealStr()
            StateForDevInfoSecond = RecentlyGlucose!!.getyunBaoMealState()
            devRecordViewBinding.w.visibility = View.VISIBLE
            devRecordViewBinding.A.visibility = View.VISIBLE
            popupWindow!!.dismiss()
        }


        meal_3.setOnClickListener {
            RecentlyGlucose!!.yunBaoMealFlag = 2
            devRecordViewBinding.B.text = RecentlyGlucose!!.getyunBaoMealStr()
            StateForDevInfoSecond = RecentlyGlucose!!.getyunBaoMealState()
            devRecordViewBinding.w.visibility = View.VISIBLE
            devRecordViewBinding.A.visibility = View.VISIBLE
            popupWindow!!.dismiss()
        }


        meal_4.setOnClickListener {
            RecentlyGlucose!!.yunBaoMealFlag = 3
            devRecordViewBinding.B.text = RecentlyGlucose!!.getyunBaoMealStr()
            StateForDevInfoSecond = RecentlyGlucose!!.getyunBaoMealState()
            devRecordViewBinding.w.visibility = View.VISIBLE
            devRecordViewBinding.A.visibility = View.VISIBLE
            popupWindow!!.dismiss()
        }


        meal_5.setOnClickListener {
            RecentlyGlucose!!.yunBaoMealFlag = 4
            devRecordViewBinding.B.text = RecentlyGlucose!!.getyunBaoMealStr()
            StateForDevInfoSecond = RecentlyGlucose!!.getyunBaoMealState()
            devRecordViewBinding.w.visibility = View.VISIBLE
            devRecordViewBinding.A.visibility = View.VISIBLE
            popupWindow!!.dismiss()
        }


        meal_6.setOnClickListener {
            RecentlyGlucose!!.yunBaoMealFlag = 5
            devRecordViewBinding.B.text = RecentlyGlucose!!.getyunBaoMealStr()
            StateForDevInfoSecond = RecentlyGlucose!!.getyunBaoMealState()
            devRecordViewBinding.w.visibility = View.VISIBLE
            devRecordViewBinding.A.visibility = View.VISIBLE
            popupWindow!!.dismiss()
        }


        meal_7.setOnClickListener {
            RecentlyGlucose!!.yunBaoMealFlag = 6
            devRecordViewBinding.B.text = RecentlyGlucose!!.getyunBaoMealStr()
            StateForDevInfoSecond = RecentlyGlucose!!.getyunBaoMealState()
            devRecordViewBinding.w.visibility = View.VISIBLE
            devRecordViewBinding.A.visibility = View.VISIBLE
            popupWindow!!.dismiss()
        }


        meal_8.setOnClickListener {
            RecentlyGlucose!!.yunBaoMealFlag = 7
            devRecordViewBinding.B.text = RecentlyGlucose!!.getyunBaoMealStr()
            StateForDevInfoSecond = RecentlyGlucose!!.getyunBaoMealState()
            devRecordViewBinding.w.visibility = View.VISIBLE
            devRecordViewBinding.A.visibility = View.VISIBLE
            popupWindow!!.dismiss()
        }


    }

}
