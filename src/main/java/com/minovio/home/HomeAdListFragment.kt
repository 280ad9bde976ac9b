/*
 * Shows a pull-to-refresh list of adverts for the "home" position. initWeight sets up the title,
 * back button, recycler and adapter, and builds an AdvertPresenter with this view. setPresenter
 * stores the presenter and loads at once, and onRefresh loads again. Results come to
 * getAdvertSuccess or getAdvertFailed. Both stop the spinner and then fill the adapter with
 * visible adverts or show the empty layout. Tapping an item opens its link through the scheme
 * helper and records an analytics event.
 */
package com.minovio.home

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.MyOrderListBinding
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.stateless.UMSLEnvelopeBuild
import com.minovio.health.R
import com.minovio.health.bean.advert.AdvertiseBean
import com.minovio.health.fragment.BaseMvpFragment
import com.minovio.health.mInterface.ItemInvoker
import com.minovio.health.mInterface.PageNavigator
import com.minovio.health.widget.basetools.ViewHelper
import card.Presenter as AdvertBaseView
import app.request.RequestParams
import com.minovio.health.bean.gResult.HotKnowledgeListBean
import com.minovio.health.mInterface.OnItemClicks
import advert.AdvertPresenter
import advert.AdvertView

/**
 * 广告列表
 *
 */
@SuppressLint("Registered")
class HomeAdListFragment : BaseMvpFragment<AdvertPresenter>(), AdvertView,
    OnRefreshListener {

    /**
     * Assigned in initDataBind, so reading it before the view is inflated throws.
     */
    lateinit var binding: MyOrderListBinding

    /**
     * Rebuilt on each successful load, and it holds only adverts whose isVisiableAdvert is true.
     */
    var adList: MutableList<AdvertiseBean>? = null
    var mAdapter: HomeAdListAdapter? = null
    var pageNo = 1
    val pageSize = 15

    override fun getLayoutId(): Int = R.layout.activity_my_order_list


    /**
     * Each result replaces what is shown and does not append. For example, 5 adverts of which 2
     * are invisible leave 3 rows.
     */
    override fun getAdvertSuccess(data: List<AdvertiseBean>?) {
        binding.refreshLayout.isRefreshing = false
        if (adList == null) {
            adList = ArrayList()
        }
        adList?.clear()

        if (data != null && data.size > 0) {
            for (bean in data) {
                if (bean.isVisiableAdvert) {
                    adList?.add(bean)
                }
            }
        }

        // Both branches hand the same list to the adapter, so an empty result also clears the old
        // rows before the placeholder appears.
        if (adList!!.isNullOrEmpty()) {
            mAdapter?.setmData(adList)
            binding.emptyLayout.visibility = View.VISIBLE
            binding.emptyText.setText("暂无数据")
        } else {
            mAdapter?.setmData(adList)
            binding.emptyLayout.visibility = View.GONE
        }
    }

    override fun getKnowledgeSuccess(knowledgeList: MutableList<HotKnowledgeListBean>?) {}
    override fun getKnowledgeFailed(errorMsg: String?) {}

    /**
     * On failure the adapter keeps any earlier rows, and the empty layout is made visible anyway.
     */
    override fun getAdvertFailed() {
        binding.refreshLayout.isRefreshing = false

        binding.emptyLayout.visibility = View.VISIBLE
        binding.emptyText.setText("暂无数据")
    }

    override fun initDataBind(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        binding = MyOrderListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initWeight(v: View) {
        binding.baseTitle.titleTv.setText("广告")
        binding.baseTitle.leftImage.setOnClickListener { mFragmentChangeLisener?.backLastPage() }

        binding.refreshLayout.setOnRefreshListener(this)

        val layoutManager = LinearLayoutManager(mActivity)
        layoutManager.orientation = LinearLayoutManager.VERTICAL

        val layoutManager1 = LinearLayoutManager(mActivity)
        layoutManager1.orientation = LinearLayoutManager.VERTICAL
        binding.recyclerView.layoutManager = layoutManager

        // The adapter starts with its own empty list, and rows arrive later through setmData.
        val dataList: MutableList<AdvertiseBean> = ArrayList()
        //设置适配器

        val itemInvoker = OnItemClicks<AdvertiseBean> { t, position ->
            val link = t?.advertisementItem?.link
            // link is null when the item or its advertisement item is null, and it is passed to
            // jumpByScheme as it is.
            ViewHelper.getInstance().jumpByScheme(mActivity, link)

            // Logs the event id "AdvertEvent" with the value "home", using the context held by
            // UMSLEnvelopeBuild.
            MobclickAgent.onEvent(UMSLEnvelopeBuild.mContext, "AdvertEvent", "home")
        }

        mAdapter = HomeAdListAdapter(mActivity, dataList, itemInvoker)

        binding.recyclerView.adapter = mAdapter

        adList = ArrayList()

        // The presenter is not stored here, and mFPresenter is set only through setPresenter.
        val bannerPresenter = AdvertPresenter(mActivity, this)

    }

    /**
     * The Activity overload handles hosts below API 23 and the Context overload handles 23 and up,
     * so the navigator is set once. A host that does not implement PageNavigator throws
     * ClassCastException.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mFragmentChangeLisener = activity as PageNavigator
        }
    }


    /**
     * Reloads the same "home" position each time, and pageNo and pageSize are not sent.
     */
    override fun onRefresh() {
        mFPresenter?.loadAdvert(RequestParams().putString("position", "home"))
    }

    /**
     * A null presenter is ignored. Any other presenter must be an AdvertPresenter, or the cast
     * throws.
     */
    override fun setPresenter(c: AdvertBaseView?) {
        if (c != null) {
            mFPresenter = c as AdvertPresenter
            mFPresenter?.loadAdvert(RequestParams().putString("position", "home"))
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(args: Bundle?): HomeAdListFragment {
            val fragment = HomeAdListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Stays null until attach, so the back button does nothing before then.
     */
    private var mFragmentChangeLisener: PageNavigator? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mFragmentChangeLisener = context as PageNavigator
        }
    }

}
