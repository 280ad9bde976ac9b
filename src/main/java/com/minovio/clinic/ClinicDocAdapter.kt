/*
 * Adapter for ClinicDocBean rows that registers a single ClinicDoctorDelegate as its item view
 * delegate, handing it the context and the optional item listener.
 */
package com.minovio.clinic

import android.content.Context
import app.clinic.question.ClinicDoctorDelegate
import com.minovio.clinic.clinicbean.ClinicDocBean
import com.minovio.health.mInterface.ItemInvoker
import com.minovio.jim.normal.MultiItemTypeAdapter

class ClinicDocAdapter (context: Context, datas: MutableList<ClinicDocBean>, lisener: ItemInvoker<ClinicDocBean>?): MultiItemTypeAdapter<ClinicDocBean>(context, datas) {

    init {
        addItemViewDelegate(ClinicDoctorDelegate(context, lisener))

    }

}
