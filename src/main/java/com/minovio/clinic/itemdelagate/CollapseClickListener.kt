/*
 * Collapses a question row back to its preview: it marks the bean with isExpand "0", truncates the
 * content again, shows the more button and hides the less button.
 */
package com.minovio.clinic.itemdelagate

import android.view.View
import android.widget.TextView
import com.minovio.clinic.clinicbean.ClinicQuestionBean
import com.minovio.health.R
import com.minovio.health.utils.CommonUtil
import com.minovio.jim.normal.NormalViewHolder

internal class CollapseClickListener(private val bean: ClinicQuestionBean?,
                                   private val holder: NormalViewHolder) :
    View.OnClickListener {

    override fun onClick(v: View) {
        if (bean != null) {
            bean.isExpand ="0"
        }
        // Uses the same two-line cut as convert, so the row looks as it did when first bound.
        holder.setText(R.id.item_content, CommonUtil.getSubString(holder.getView(R.id.item_content) as TextView?, bean?.getQuestionText(), 2))
        holder.setVisible(R.id.questionMore,true)
        holder.setVisible(R.id.questionLease,false)
    }


}
