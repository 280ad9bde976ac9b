package com.minovio.home.writtenoff

import com.minovio.health.R
import com.minovio.health.activity.BaseMvpActivity

/**
 * Supplies only the layout; initWeight has nothing to set up.
 */
class WrittenOffActivity :BaseMvpActivity<Any>(){
    override fun getLayoutId(): Int {
        return R.layout.activity_written_off
    }

    override fun initWeight() {
    }
}
