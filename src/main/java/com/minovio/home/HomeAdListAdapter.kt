/*
 * Builds a list adapter for advertisement items by registering one item delegate on the multi-type
 * base adapter.
 */
package com.minovio.home

import android.content.Context

import com.minovio.clinic.itemdelagate.HomeAdItemDelagate
import com.minovio.health.bean.advert.AdvertiseBean
import com.minovio.health.mInterface.OnItemClicks
import com.minovio.jim.normal.MultiItemTypeAdapter

class HomeAdListAdapter (context: Context, datas: MutableList<AdvertiseBean>, lisener: OnItemClicks<AdvertiseBean>?)
    : MultiItemTypeAdapter<AdvertiseBean>(context,datas) {
    init {
        // The listener may be null and is passed to the delegate as given.
        addItemViewDelegate(HomeAdItemDelagate(context,lisener))
    }
}
