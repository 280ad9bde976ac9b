package com.velraria.activity.gls_spec

import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.velraria.bean.BloodSugarRecodeBean
import com.minovio.health.R
import com.minovio.health.activity.BaseActivity
import com.minovio.health.utils.CommonUtil
import bloodsugar.BloodSugarView
import app.binding.GlsBloodSugarBinding

/**
 * Screen that shows one blood-sugar record at a time. State picks which reading of a
 * BloodSugarRecodeBean is shown, and the exercise-time and meal fields that belong to that reading
 * go with it. Server results and save outcomes arrive through the BloodSugarView callbacks below.
 */
class GlsBloodSugarActivity : BaseActivity(), ViewPager.h_2,
    BloodSugarView {
    lateinit var binding: GlsBloodSugarBinding
    /**
     * Key of the reading that responseBsrResult displays. Only "fpg", "abthbs", "adthbs",
     * "bdthbs", "apthbs", "althbs", "wsthbs" and "bsthbs" have a branch. Any other value makes a
     * response change nothing on screen.
     */
    var State = "fpg"
    /**
     * These four start empty. StateForUserFirst and FhrIdForUserFirst choose which record and
     * reading type get captured. TimeForUserFirst and ValueForUserFirst hold what was captured.
     * While FhrIdForUserFirst is empty, nothing is ever captured.
     */
    private var StateForUserFirst: String = ""
    private var FhrIdForUserFirst: String = ""
    private var TimeForUserFirst: String = ""
    private var ValueForUserFirst: String = ""
    /**
     * Fills the record view from a server result. A null bean leaves the screen unchanged. The
     * capture step runs before the display step, and the two do not depend on each other. Capture
     * follows StateForUserFirst and display follows State, so they can read different readings of
     * the same bean.
     */
    override fun responseBsrResult(bsrRecodeBean: BloodSugarRecodeBean?) {
        if (bsrRecodeBean != null) {
            // Remember the first dated reading of this user's selected type
            if (TextUtils.equals(FhrIdForUserFirst, bsrRecodeBean.fhrId)) {
                // TextUtils.equals treats the empty FhrIdForUserFirst as different from a null
                // fhrId, so a bean with no fhrId is never captured. Each branch also requires
                // TimeForUserFirst to still be empty. Once a time is stored, later responses never
                // replace it. A StateForUserFirst that matches no branch captures nothing.
                when (StateForUserFirst) {
                    "abthbs" -> if (bsrRecodeBean.abthbs != null && !TextUtils.isEmpty(
                            bsrRecodeBean.abthbs.value
                        ) && !TextUtils.isEmpty(FhrIdForUserFirst) && TextUtils.isEmpty(
                            TimeForUserFirst
                        )
                    ) {
                        // A date of 10 characters or fewer is skipped. A plain "yyyy-MM-dd" value
                        // is exactly 10 characters and never counts, while a full "yyyy-MM-dd
                        // HH:mm:ss" value has 19. A reading with a value but a short date leaves
                        // TimeForUserFirst empty, so a later response can still be captured.
                        if (!TextUtils.isEmpty(bsrRecodeBean.abthbs.date) && bsrRecodeBean.abthbs.date.length > 10) {
                            // Time and value are stored together, so ValueForUserFirst is
                            // non-empty only when TimeForUserFirst has been set.
                            TimeForUserFirst = bsrRecodeBean.abthbs.date
                            ValueForUserFirst = bsrRecodeBean.abthbs.value
                        }
                    }

                    "adthbs" -> if (bsrRecodeBean.adthbs != null && !TextUtils.isEmpty(
                            bsrRecodeBean.adthbs.value
                        ) && !TextUtils.isEmpty(FhrIdForUserFirst) && TextUtils.isEmpty(
                            TimeForUserFirst
                        )
                    ) {
                        if (!TextUtils.isEmpty(bsrRecodeBean.adthbs.date) && bsrRecodeBean.adthbs.date.length > 10) {
                            TimeForUserFirst = bsrRecodeBean.adthbs.date
                            ValueForUserFirst = bsrRecodeBean.adthbs.value
                        }
                    }

                    "bdthbs" -> if (bsrRecodeBean.bdthbs != null && !TextUtils.isEmpty(
                            bsrRecodeBean.bdthbs.value
                        ) && !TextUtils.isEmpty(FhrIdForUserFirst) && TextUtils.isEmpty(
                            TimeForUserFirst
                        )
                    ) {
                        if (!TextUtils.isEmpty(bsrRecodeBean.bdthbs.date) && bsrRecodeBean.bdthbs.date.length > 10) {
                            TimeForUserFirst = bsrRecodeBean.bdthbs.date
                            ValueForUserFirst = bsrRecodeBean.bdthbs.value
                        }
                    }

                    "apthbs" -> if (bsrRecodeBean.apthbs != null && !TextUtils.isEmpty(
                            bsrRecodeBean.apthbs.value
                        ) && !TextUtils.isEmpty(FhrIdForUserFirst) && TextUtils.isEmpty(
                            TimeForUserFirst
                        )
                    ) {
                        if (!TextUtils.isEmpty(bsrRecodeBean.apthbs.date) && bsrRecodeBean.apthbs.date.length > 10) {
                            TimeForUserFirst = bsrRecodeBean.apthbs.date
                            ValueForUserFirst = bsrRecodeBean.apthbs.value
                        }
                    }

                    "althbs" -> if (bsrRecodeBean.althbs != null && !TextUtils.isEmpty(
                            bsrRecodeBean.althbs.value
                        ) && !TextUtils.isEmpty(FhrIdForUserFirst) && TextUtils.isEmpty(
                            TimeForUserFirst
                        )
                    ) {
                        if (!TextUtils.isEmpty(bsrRecodeBean.althbs.date) && bsrRecodeBean.althbs.date.length > 10) {
                            TimeForUserFirst = bsrRecodeBean.althbs.date
                            ValueForUserFirst = bsrRecodeBean.althbs.value
                        }
                    }

                    "wsthbs" -> if (bsrRecodeBean.wsthbs != null && !TextUtils.isEmpty(
                            bsrRecodeBean.wsthbs.value
                        ) && !TextUtils.isEmpty(FhrIdForUserFirst) && TextUtils.isEmpty(
                            TimeForUserFirst
                        )
                    ) {
                        if (!TextUtils.isEmpty(bsrRecodeBean.wsthbs.date) && bsrRecodeBean.wsthbs.date.length > 10) {
                            TimeForUserFirst = bsrRecodeBean.wsthbs.date
                            ValueForUserFirst = bsrRecodeBean.wsthbs.value
                        }
                    }

                    "bsthbs" -> if (bsrRecodeBean.bsthbs != null && !TextUtils.isEmpty(
                            bsrRecodeBean.bsthbs.value
                        ) && !TextUtils.isEmpty(FhrIdForUserFirst) && TextUtils.isEmpty(
                            TimeForUserFirst
                        )
                    ) {
                        if (!TextUtils.isEmpty(bsrRecodeBean.bsthbs.date) && bsrRecodeBean.bsthbs.date.length > 10) {
                            TimeForUserFirst = bsrRecodeBean.bsthbs.date
                            ValueForUserFirst = bsrRecodeBean.bsthbs.value
                        }
                    }

                    "fpg" -> if (bsrRecodeBean.fpg != null && !TextUtils.isEmpty(
                            bsrRecodeBean.fpg.value
                        ) && !TextUtils.isEmpty(FhrIdForUserFirst) && TextUtils.isEmpty(
                            TimeForUserFirst
                        )
                    ) {
                        if (!TextUtils.isEmpty(bsrRecodeBean.fpg.date) && bsrRecodeBean.fpg.date.length > 10) {
                            TimeForUserFirst = bsrRecodeBean.fpg.date
                            ValueForUserFirst = bsrRecodeBean.fpg.value
                        }
                    }
                }
            }

            // Every branch follows the same rule. A reading with a non-empty value shows the
            // record layout, makes the save button clickable and red, and colours the background
            // by its status. With a null reading or an empty value, the layouts, the value text
            // and the save button keep whatever the previous response left.
            when (State) {
                "abthbs" -> {
                    if (bsrRecodeBean.abthbs != null && !TextUtils.isEmpty(bsrRecodeBean.abthbs.value)) {
                        // This is the same length check as the capture step. A reading whose date
                        // is absent or short still shows its value, but tvDate and tvTime keep
                        // their earlier text. Both texts are cut from one "yyyy-MM-dd HH:mm:ss"
                        // string by CommonUtil.ExchangeTimeformat.
                        if (!TextUtils.isEmpty(bsrRecodeBean.abthbs.date) && bsrRecodeBean.abthbs.date.length > 10) {
                            getUserRecordViewBinding().tvDate.text = CommonUtil.ExchangeTimeformat(
                                bsrRecodeBean.abthbs.date,
                                "yyyy-MM-dd HH:mm:ss",
                                "yyyy-MM-dd"
                            )
                            getUserRecordViewBinding().tvTime.text = CommonUtil.ExchangeTimeformat(
                                bsrRecodeBean.abthbs.date,
                                "yyyy-MM-dd HH:mm:ss",
                                "HH:mm:ss"
                            )
                        }
                        getUserRecordViewBinding().noRecordLayout.visibility = View.GONE
                        getUserRecordViewBinding().recordLayout.visibility = View.VISIBLE
                        getUserRecordViewBinding().tvValue.text = bsrRecodeBean.abthbs.value
                        // This step changes isClickable. Within this class, isEnabled is set only
                        // by the save callbacks.
                        getUserRecordViewBinding().btnSave.isClickable = true
                        getUserRecordViewBinding().btnSave.setBackgroundColor(
                            ContextCompat.getColor(
                                this,
                                R.color.theme_red
                            )
                        )
                        // Status "high" maps to 1 and "low" maps to 2. Anything else, including
                        // null or an unknown word, maps to 3. The comparison is an exact ==, so
                        // case must match.
                        if (bsrRecodeBean.abthbs.status == "high") {
                            setBackgroundState(1)
                        } else if (bsrRecodeBean.abthbs.status == "low") {
                            setBackgroundState(2)
                        } else {
                            setBackgroundState(3)
                        }
                    }
                    // The exercise-time and meal lines sit outside the reading check, so they
                    // update even when this type has no value. An empty field leaves the previous
                    // text in place rather than clearing it.
                    if (!TextUtils.isEmpty(bsrRecodeBean.zchydsj)) {
                        getUserRecordViewBinding().tvExerciseTime.setText(bsrRecodeBean.zchydsj)
                    }
                    if (!TextUtils.isEmpty(bsrRecodeBean.zczjc)) {
                        getUserRecordViewBinding().tvMeal.setText(bsrRecodeBean.zczjc)
                    }
                }
                "adthbs" -> {
                    if (bsrRecodeBean.adthbs != null && !TextUtils.isEmpty(bsrRecodeBean.adthbs.value)) {
                        if (!TextUtils.isEmpty(bsrRecodeBean.adthbs.date) && bsrRecodeBean.adthbs.date.length > 10) {
                            getUserRecordViewBinding().tvDate.text = CommonUtil.ExchangeTimeformat(
                                bsrRecodeBean.adthbs.date,
                                "yyyy-MM-dd HH:mm:ss",
                                "yyyy-MM-dd"
                            )
                            getUserRecordViewBinding().tvTime.text = CommonUtil.ExchangeTimeformat(
                                bsrRecodeBean.adthbs.date,
                                "yyyy-MM-dd HH:mm:ss",
                                "HH:mm:ss"
                            )
                        }
                        getUserRecordViewBinding().noRecordLayout.visibility = View.GONE
                        getUserRecordViewBinding().recordLayout.visibility = View.VISIBLE
                        getUserRecordViewBinding().tvValue.text = bsrRecodeBean.adthbs.value
                        getUserRecordViewBinding().btnSave.isClickable = true
                        getUserRecordViewBinding().btnSave.setBackgroundColor(
                            ContextCompat.getColor(
                                this,
                                R.color.theme_red
                            )
                        )
                        if (bsrRecodeBean.adthbs.status == "high") {
                            setBackgroundState(1)
                        } else if (bsrRecodeBean.adthbs.status == "low") {
                            setBackgroundState(2)
                        } else {
                            setBackgroundState(3)
                        }
                    }
                    // Each branch reads its own pair of exercise-time and meal fields from the
                    // bean. The pair must stay matched to the reading key of the branch, or the
                    // screen shows the notes of a different reading.
                    if (!TextUtils.isEmpty(bsrRecodeBean.wanchydsj)) {
                        getUserRecordViewBinding().tvExerciseTime.setText(bsrRecodeBean.wanchydsj)
                    }
                    if (!TextUtils.isEmpty(bsrRecodeBean.wancwjc)) {
                        getUserRecordViewBinding().tvMeal.setText(bsrRecodeBean.wancwjc)
                    }
                }
                "bdthbs" -> {
                    if (bsrRecodeBean.bdthbs != null && !TextUtils.isEmpty(bsrRecodeBean.bdthbs.value)) {
                        if (!TextUtils.isEmpty(bsrRecodeBean.bdthbs.date) && bsrRecodeBean.bdthbs.date.length > 10) {
                            getUserRecordViewBinding().tvDate.text = CommonUtil.ExchangeTimeformat(
                                bsrRecodeBean.bdthbs.date,
                                "yyyy-MM-dd HH:mm:ss",
                                "yyyy-MM-dd"
                            )
                            getUserRecordViewBinding().tvTime.text = CommonUtil.ExchangeTimeformat(
                                bsrRecodeBean.bdthbs.date,
                                "yyyy-MM-dd HH:mm:ss",
                                "HH:mm:ss"
                            )
                        }
                        getUserRecordViewBinding().noRecordLayout.visibility = View.GONE
                        getUserRecordViewBinding().recordLayout.visibility = View.VISIBLE
                        getUserRecordViewBinding().tvValue.text = bsrRecodeBean.bdthbs.value
                        getUserRecordViewBinding().btnSave.isClickable = true
                        getUserRecordViewBinding().btnSave.setBackgroundColor(
                            ContextCompat.getColor(
                                this,
                                R.color.theme_red
                            )
                        )
                        if (bsrRecodeBean.bdthbs.status == "high") {
                            setBackgroundState(1)
                        } else if (bsrRecodeBean.bdthbs.status == "low") {
                            setBackgroundState(2)
                        } else {
                            setBackgroundState(3)
                        }
                    }
                    if (!TextUtils.isEmpty(bsrRecodeBean.wanchanqianydsj)) {
                        getUserRecordViewBinding().tvExerciseTime.setText(bsrRecodeBean.wanchanqianydsj)
                    }
                    if (!TextUtils.isEmpty(bsrRecodeBean.wanchanqianjc)) {
                        getUserRecordViewBinding().tvMeal.setText(bsrRecodeBean.wanchanqianjc)
                    }
                }
                "apthbs" -> {
                    if (bsrRecodeBean.apthbs != null && !TextUtils.isEmpty(bsrRecodeBean.apthbs.value)) {
                        if (!TextUtils.isEmpty(bsrRecodeBean.apthbs.date) && bsrRecodeBean.apthbs.date.length > 10) {
                            getUserRecordViewBinding().tvDate.text = CommonUtil.ExchangeTimeformat(
                                bsrRecodeBean.apthbs.date,
                                "yyyy-MM-dd HH:mm:ss",
                                "yyyy-MM-dd"
                            )
                            getUserRecordViewBinding().tvTime.text = CommonUtil.ExchangeTimeformat(
                                bsrRecodeBean.apthbs.date,
                                "yyyy-MM-dd HH:mm:ss",
                                "HH:mm:ss"
                            )
                        }
                        getUserRecordViewBinding().noRecordLayout.visibility = View.GONE
                        getUserRecordViewBinding().recordLayout.visibility = View.VISIBLE
                        getUserRecordViewBinding().tvValue.text = bsrRecodeBean.apthbs.value
                        getUserRecordViewBinding().btnSave.isClickable = true
                        getUserRecordViewBinding().btnSave.setBackgroundColor(
                            ContextCompat.getColor(
                                this,
                                R.color.theme_red
                            )
                        )
                        if (bsrRecodeBean.apthbs.status == "high") {
                            setBackgroundState(1)
                        } else if (bsrRecodeBean.apthbs.status == "low") {
                            setBackgroundState(2)
                        } else {
                            setBackgroundState(3)
                        }
                    }
                    if (!TextUtils.isEmpty(bsrRecodeBean.wuchanqianydsj)) {
                        getUserRecordViewBinding().tvExerciseTime.setText(bsrRecodeBean.wuchanqianydsj)
                    }
                    if (!TextUtils.isEmpty(bsrRecodeBean.wuchanqianjc)) {
                        getUserRecordViewBinding().tvMeal.setText(bsrRecodeBean.wuchanqianjc)
                    }
                }
                "althbs" -> {
                    if (bsrRecodeBean.althbs != null && !TextUtils.isEmpty(bsrRecodeBean.althbs.value)) {
                        if (!TextUtils.isEmpty(bsrRecodeBean.althbs.date) && bsrRecodeBean.althbs.date.length > 10) {
                            getUserRecordViewBinding().tvDate.text = CommonUtil.ExchangeTimeformat(
                                bsrRecodeBean.althbs.date,
                                "yyyy-MM-dd HH:mm:ss",
                                "yyyy-MM-dd"
                            )
                            getUserRecordViewBinding().tvTime.text = CommonUtil.ExchangeTimeformat(
                                bsrRecodeBean.althbs.date,
                                "yyyy-MM-dd HH:mm:ss",
                                "HH:mm:ss"
                            )
                        }
                        getUserRecordViewBinding().noRecordLayout.visibility = View.GONE
                        getUserRecordViewBinding().recordLayout.visibility = View.VISIBLE
                        getUserRecordViewBinding().tvValue.text = bsrRecodeBean.althbs.value
                        getUserRecordViewBinding().btnSave.isClickable = true
                        getUserRecordViewBinding().btnSave.setBackgroundColor(
                            ContextCompat.getColor(
                                this,
                                R.color.theme_red
                            )
                        )
                        if (bsrRecodeBean.althbs.status == "high") {
                            setBackgroundState(1)
                        } else if (bsrRecodeBean.althbs.status == "low") {
                            setBackgroundState(2)
                        } else {
                            setBackgroundState(3)
                        }
                    }
                    if (!TextUtils.isEmpty(bsrRecodeBean.wchydsj)) {
                        getUserRecordViewBinding().tvExerciseTime.setText(bsrRecodeBean.wchydsj)
                    }
                    if (!TextUtils.isEmpty(bsrRecodeBean.wcwjc)) {
                        getUserRecordViewBinding().tvMeal.setText(bsrRecodeBean.wcwjc)
                    }
                }
                "wsthbs" -> {
                    if (bsrRecodeBean.wsthbs != null && !TextUtils.isEmpty(bsrRecodeBean.wsthbs.value)) {
                        if (!TextUtils.isEmpty(bsrRecodeBean.wsthbs.date) && bsrRecodeBean.wsthbs.date.length > 10) {
                            getUserRecordViewBinding().tvDate.text = CommonUtil.ExchangeTimeformat(
                                bsrRecodeBean.wsthbs.date,
                                "yyyy-MM-dd HH:mm:ss",
                                "yyyy-MM-dd"
                            )
                            getUserRecordViewBinding().tvTime.text = CommonUtil.ExchangeTimeformat(
                                bsrRecodeBean.wsthbs.date,
                                "yyyy-MM-dd HH:mm:ss",
                                "HH:mm:ss"
                            )
                        }
                        getUserRecordViewBinding().noRecordLayout.visibility = View.GONE
                        getUserRecordViewBinding().recordLayout.visibility = View.VISIBLE
                        getUserRecordViewBinding().tvValue.text = bsrRecodeBean.wsthbs.value
                        getUserRecordViewBinding().btnSave.isClickable = true
                        getUserRecordViewBinding().btnSave.setBackgroundColor(
                            ContextCompat.getColor(
                                this,
                                R.color.theme_red
                            )
                        )
                        if (bsrRecodeBean.wsthbs.status == "high") {
                            setBackgroundState(1)
                        } else if (bsrRecodeBean.wsthbs.status == "low") {
                            setBackgroundState(2)
                        } else {
                            setBackgroundState(3)
                        }
                    }
                    if (!TextUtils.isEmpty(bsrRecodeBean.lingchenydsj)) {
                        getUserRecordViewBinding().tvExerciseTime.setText(bsrRecodeBean.lingchenydsj)
                    }
                    if (!TextUtils.isEmpty(bsrRecodeBean.lingchenjc)) {
                        getUserRecordViewBinding().tvMeal.setText(bsrRecodeBean.lingchenjc)
                    }
                }
                "bsthbs" -> {
                    if (bsrRecodeBean.bsthbs != null && !TextUtils.isEmpty(bsrRecodeBean.bsthbs.value)) {
                        getUserRecordViewBinding().noRecordLayout.visibility = View.GONE
                        getUserRecordViewBinding().recordLayout.visibility = View.VISIBLE
                        getUserRecordViewBinding().tvValue.text = bsrRecodeBean.bsthbs.value
                        getUserRecordViewBinding().btnSave.isClickable = true
                        getUserRecordViewBinding().btnSave.setBackgroundColor(
                            ContextCompat.getColor(
                                this,
                                R.color.theme_red
                            )
                        )
                        if (bsrRecodeBean.bsthbs.status == "high") {
                            setBackgroundState(1)
                        } else if (bsrRecodeBean.bsthbs.status == "low") {
                            setBackgroundState(2)
                        } else {
                            setBackgroundState(3)
                        }

                    }
                    if (!TextUtils.isEmpty(bsrRecodeBean.shuiqianydsj)) {
                        getUserRecordViewBinding().tvExerciseTime.setText(bsrRecodeBean.shuiqianydsj)
                    }
                    if (!TextUtils.isEmpty(bsrRecodeBean.shuiqianjc)) {
                        getUserRecordViewBinding().tvMeal.setText(bsrRecodeBean.shuiqianjc)
                    }
                }
                "fpg" -> {
                    // The "fpg" branch has no exercise-time or meal fields, so those views keep
                    // the text from whichever branch last set them.
                    if (bsrRecodeBean.fpg != null && !TextUtils.isEmpty(bsrRecodeBean.fpg.value)) {
                        if (!TextUtils.isEmpty(bsrRecodeBean.fpg.date) && bsrRecodeBean.fpg.date.length > 10) {
                            getUserRecordViewBinding().tvDate.text = CommonUtil.ExchangeTimeformat(
                                bsrRecodeBean.fpg.date,
                                "yyyy-MM-dd HH:mm:ss",
                                "yyyy-MM-dd"
                            )
                            getUserRecordViewBinding().tvTime.text = CommonUtil.ExchangeTimeformat(
                                bsrRecodeBean.fpg.date,
                                "yyyy-MM-dd HH:mm:ss",
                                "HH:mm:ss"
                            )
                        }
                        getUserRecordViewBinding().noRecordLayout.visibility = View.GONE
                        getUserRecordViewBinding().recordLayout.visibility = View.VISIBLE
                        getUserRecordViewBinding().tvValue.text = bsrRecodeBean.fpg.value
                        getUserRecordViewBinding().btnSave.isClickable = true
                        getUserRecordViewBinding().btnSave.setBackgroundColor(
                            ContextCompat.getColor(
                                this,
                                R.color.theme_red
                            )
                        )
                        if (bsrRecodeBean.fpg.status == "high") {
                            setBackgroundState(1)
                        } else if (bsrRecodeBean.fpg.status == "low") {
                            setBackgroundState(2)
                        } else {
                            setBackgroundState(3)
                        }
                    }
                }
            }
        }
    }

    /**
     * Called when a save finishes without error. btnSave is enabled again first. A toast then
     * shows result, or a fixed success message when result is null or empty, and the activity
     * always closes.
     */
    override fun saveBsrSuc(result: String?) {

        getUserRecordViewBinding().btnSave.isEnabled = true
        if (TextUtils.isEmpty(result)) {
            showToast("保存成功")
        } else {
            showToast(result)
        }
        finish()
    }

    /**
     * On failure the activity stays open with btnSave enabled again, so the same record can be
     * saved once more.
     */
    override fun saveBsrfail() {
        getUserRecordViewBinding().btnSave.isEnabled = true
        showToast("保存失败")
    }
}
