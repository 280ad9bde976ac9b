/*
 * Builds a clinic doctor list adapter with a single delegate, ClinicItemDocDelagate, which claims
 * every item and passes row clicks to the given listener.
 */
package com.minovio.clinic

import android.content.Context

import com.minovio.clinic.clinicbean.ClinicDocBean
import com.minovio.clinic.itemdelagate.ClinicItemDocDelagate
import com.minovio.health.mInterface.OnItemClicks
import com.minovio.jim.normal.MultiItemTypeAdapter

class ClinicDocsAdapter(context: Context, datas: List<ClinicDocBean>, lisener: OnItemClicks<ClinicDocBean>?) : MultiItemTypeAdapter<ClinicDocBean>(context, datas) {
    init {
        addItemViewDelegate(ClinicItemDocDelagate(context,lisener))
    }
}
