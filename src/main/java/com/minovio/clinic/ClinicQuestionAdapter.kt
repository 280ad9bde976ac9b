/*
 * Adapter for ClinicQuestionBean rows that registers a single FreeClinicQuestionDelegate as its
 * item view delegate, passing it the context, the nullable action callback, the isShowShare flag
 * and the optional AudioPlayer.
 */
package com.minovio.clinic

import android.content.Context
import app.clinic.question.FreeClinicQuestionDelegate
import com.minovio.clinic.clinicbean.ClinicQuestionBean
import com.minovio.health.mInterface.ItemActionCallback
import com.minovio.health.utils.AudioPlayer
import com.minovio.jim.normal.MultiItemTypeAdapter

class ClinicQuestionAdapter(context: Context, datas: MutableList<ClinicQuestionBean>, lisener: ItemActionCallback<ClinicQuestionBean?>?, isShowShare: Boolean, mediaHelper: AudioPlayer?): MultiItemTypeAdapter<ClinicQuestionBean>(context, datas) {

    init {
        addItemViewDelegate(FreeClinicQuestionDelegate(context, lisener, isShowShare,mediaHelper))

    }

}
