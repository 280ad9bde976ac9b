/*
 * Expands a question row: it sets isExpand to "1" on the bean, shows the full question text and
 * swaps the more button for the less button, the reverse of CollapseClickListener.
 */
package com.minovio.clinic.itemdelagate

import android.view.View
import com.minovio.clinic.clinicbean.ClinicQuestionBean
import com.minovio.health.R
import com.minovio.jim.normal.NormalViewHolder

internal class ExpandClickListener(private val bean: ClinicQuestionBean?,
                                   private val holder: NormalViewHolder) :
    View.OnClickListener {

    override fun onClick(v: View) {
        if (bean != null) {
            bean.isExpand ="1"
        }
        holder.setText(R.id.item_content,bean?.getQuestionText())
        holder.setVisible(R.id.questionMore,false)
        holder.setVisible(R.id.questionLease,true)
    }
}
