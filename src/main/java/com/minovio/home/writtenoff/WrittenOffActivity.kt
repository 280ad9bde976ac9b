/*
 * Shows the activity_written_off layout with a generic presenter and does no extra view setup.
 */
package com.minovio.home.writtenoff

import com.minovio.health.R
import com.minovio.health.activity.BaseMvpActivity
import androidx.viewbinding.ViewBinding
import com.minovio.health.ui.basemvp.BasePresenter

class WrittenOffActivity :BaseMvpActivity<BasePresenter, ViewBinding>(){
    /**
     * The root is inflated without a parent, so the root element's layout params are dropped.
     */
    override fun initViewBinding(): ViewBinding = ViewBinding { layoutInflater.inflate(getLayoutId(), null) }

    fun getLayoutId(): Int {
        return R.layout.activity_written_off
    }

    override fun initWeight() {
    }
}
