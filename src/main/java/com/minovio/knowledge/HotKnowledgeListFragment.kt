/*
 * Shows a paged hot-knowledge list that mixes content rows with up to two adverts per page.
 * setPresenter and onLoadMore start a chain: getAdvert runs first, its success or failure callback
 * rebuilds adList, and then it calls getKnowledge. The knowledge callbacks wrap results in
 * CircleBeanBase items, replacing the adapter data on page 1 and appending on later pages.
 * Pull-to-refresh and the empty-view tap skip the advert step and reuse the current adList. pageNo
 * is shared state that callers change before a load and callbacks read to choose page-1 or
 * later-page handling.
 */
package com.minovio.knowledge

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import advert.AdvertPresenter
import advert.AdvertView
import card.Presenter
import app.binding.ListLayoutBinding
import app.request.RequestParams
import com.aspsine.swipetoloadlayout.OnLoadMoreListener
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.umeng.analytics.MobclickAgent
import com.minovio.circle.circleDateBean.CircleBeanBase
import com.minovio.circle.circleDateBean.CircleTypeState
import com.minovio.health.AppConstants
import com.minovio.health.R
import com.minovio.health.activity.HotKnowledgeDetailActivity
import com.minovio.health.activity.PregnancyKnowledgeDetailsActivity
import com.minovio.health.bean.advert.AdvertiseBean
import com.minovio.health.bean.gResult.HotKnowledgeListBean
import com.minovio.health.fragment.BaseMvpFragment
import com.minovio.health.mInterface.ExtendedItemActionCallback
import com.minovio.health.utils.CommonUtil
import com.minovio.health.utils.ObjectCacheUtil
import com.minovio.health.widget.basetools.ViewHelper

class HotKnowledgeListFragment: BaseMvpFragment<AdvertPresenter>(), AdvertView, OnRefreshListener, OnLoadMoreListener {
    /**
     * Filtered adverts in response order; page 1 uses entries 0 and 1, and page n uses 2n-2 and
     * 2n-1.
     */
    private var adList: MutableList<AdvertiseBean>? = null

    /**
     * Replaced from the "flag" argument; "1", "2" or "3" is sent as the knowledge type, and "3"
     * also selects the pregnancy detail screen.
     */
    private var flag: String? = "1"
    private var mAdapter: HotKnowledgeAdapter?=null
    /**
     * Backing list handed to the adapter; page-1 rows are added here, while later pages go to the
     * adapter through addDatas.
     */
    private var mlist: ArrayList<CircleBeanBase<Any,Any>>?=null
    /**
     * 1-based page currently being requested.
     */
    private var pageNo = 1
    private var pageSize = 15
    private fun getAdvert(){
        // The empty default means no cityName parameter is sent.
        val cityName= ObjectCacheUtil.getStringOr(mActivity,AppConstants.CURRENT_CITYNAME_FOR_AD,"")
        val params= RequestParams()
        if(!TextUtils.isEmpty(CommonUtil.getToken())){
            params.put("token", CommonUtil.getToken())
        }
        if(!TextUtils.isEmpty(cityName)){
            params.put("cityName",cityName)
        }
        params.put("position", "hotKnowledge")
        mFPresenter?.loadAdvert(params)
    }
    private fun getKnowledge(){
        val params= RequestParams()
        params.put("pageNo",pageNo)
        params.put("pageSize",pageSize)

        // Any other flag, including null, sends no type parameter.
        when (flag) {
            "1" -> {
                params.put("type","1")
            }
            "2" ->{
                params.put("type","2")
            }
            "3" ->{
                params.put("type","3")
            }
            else -> {}
        }
        mFPresenter?.loadKnowledge(params)
    }
    /**
     * A failed advert load still continues to the knowledge request, only with no adverts to
     * insert.
     */
    override fun getAdvertFailed() {
        if (adList==null){
            adList = ArrayList()
        }
        adList?.clear()
        getKnowledge()
    }

    override fun getAdvertSuccess(list: MutableList<AdvertiseBean>?) {
        if (adList==null){
            adList = ArrayList()
        }
        adList?.clear()
        // Keeps only adverts that are visible and have a non-null, enabled item of type "3"; the
        // rest never reach the list.
        if (list != null) {
                for (i in list.indices) {
                    if (list[i].isVisiableAdvert) {
                        if (list[i].advertisementItem != null) {
                            if (list[i].advertisementItem.enabled) {
                                if (TextUtils.equals("3", list[i].advertisementItem.type)) {
                                    adList?.add(list[i])
                                }
                            }
                        }
                    }
                }
            }
        getKnowledge()
    }

    override fun getKnowledgeFailed(message: String?) {
        // On page 1 the refresh spinner stops and the empty view shows the message or a default
        // text; on later pages only the load-more spinner stops.
        if (pageNo == 1) {
            binding.refreshLayout.isRefreshing = false
            binding.emptyContainer.visibility=View.VISIBLE
            if (!TextUtils.isEmpty(message)){
                binding.emptyText.text=message
            }else{
                binding.emptyText.text="暂无数据"
            }
        } else {
            binding.refreshLayout.isLoadingMore = false
        }
        // Load-more stays off after any failure until onRefresh turns it back on.
        binding.refreshLayout.setLoadMoreEnabled(false)
    }

    override fun getKnowledgeSuccess(list: MutableList<HotKnowledgeListBean>?) {
        if (pageNo == 1) {
            binding.refreshLayout.isRefreshing = false
            binding.emptyContainer.visibility=View.GONE
        } else {
            binding.refreshLayout.isLoadingMore = false
        }
        if(list!=null){
            if(pageNo==1){//第一页，要判断广告的位置
                // Example: with 15 items and two adverts, adList[0] follows the 10th item (i ==
                // 9); i == 19 is never reached, so adList[1] appears only on a page of 20 or more
                // items.
                var len:Int=list.size
                for(i: Int in 0 until len){
                    mlist?.add(CircleBeanBase<Any, Any>(CircleTypeState.TYPE_STATE_CONTENT, list.get(i)))
                                        if(i==9&&(adList?.size ?: 0)>0){
                        mlist?.add(CircleBeanBase<Any, Any>(CircleTypeState.TYPE_STATE_ADVERT,adList?.get(0)))
                    }
                    if(i==19&&(adList?.size ?: 0)>1){
                        mlist?.add(CircleBeanBase<Any,Any>(CircleTypeState.TYPE_STATE_ADVERT,adList?.get(1)))
                    }
                }
                // Example: 6 items and one advert give 6 content rows followed by the advert at
                // the end.
                if(list.size<10 && (adList?.size ?: 0)>0){
                    mlist?.add(CircleBeanBase<Any,Any>(CircleTypeState.TYPE_STATE_ADVERT,adList?.get(0)))
                }
                mAdapter?.setmData(mlist)
            }else{//后续页，在第10条和第20条之后插入本页对应的广告
                var mListSecond:ArrayList<CircleBeanBase<Any,Any>> =ArrayList<CircleBeanBase<Any,Any>>()
                var len:Int=list.size
                for(i: Int in 0 until len){
                    mListSecond.add(CircleBeanBase<Any, Any>(CircleTypeState.TYPE_STATE_CONTENT, list.get(i)))
                    // Example for pageNo 2 with 15 items: at i == 9, (i+1)/10 is 1 and the
                    // remainder is 0, so adList[2] follows the 10th item when adList has more than
                    // 2 entries; the second check needs i == 19 and more than 3 entries to insert
                    // adList[3].
                    if((i+1)/10==1&&(i+1)%10==0&&adList!!.size>(pageNo-1)*2){
                        mListSecond.add(CircleBeanBase<Any,Any>(CircleTypeState.TYPE_STATE_ADVERT,adList?.get(2*pageNo-1-1)))
                    }
                    if((i+1)/10==2&&(i+1)%10==0&&adList!!.size>(pageNo*2-1)){
                        mListSecond.add(CircleBeanBase<Any,Any>(CircleTypeState.TYPE_STATE_ADVERT,adList?.get(2*pageNo-1)))
                    }
                }

                mAdapter?.addDatas(mListSecond)

            }
            // A page shorter than pageSize is treated as the last one.
            if(list.size<pageSize){
                binding.refreshLayout.setLoadMoreEnabled(false)
            }
        }else{
            if(pageNo ==1){
                // With no result on page 1, existing rows are shown again if there are any;
                // otherwise the empty view appears.
                if(mlist==null||mlist?.size!!<1){
                    binding.emptyContainer.visibility=View.VISIBLE
                    binding.emptyText.text="暂无数据"
                }else{
                    mAdapter?.setmData(mlist)
                }

            }else{
                binding.refreshLayout.setLoadMoreEnabled(false)
            }

        }
    }

    /**
     * Assigned in initDataBind, which must run before initWeight or any callback touches the
     * views.
     */
    lateinit var binding:ListLayoutBinding
    override fun initDataBind(inflater: LayoutInflater,container: ViewGroup?): View {
        binding= ListLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initWeight(view:View?) {
        binding.refreshLayout.setOnRefreshListener(this)
        binding.refreshLayout.setOnLoadMoreListener(this)
        binding.recyclerView.layoutManager=LinearLayoutManager(mActivity).apply {
            orientation=LinearLayoutManager.VERTICAL
        }
        // flag keeps "1" only when there are no arguments; arguments without "flag" make it null.
        if(arguments!=null){
            flag = arguments?.getString("flag")
            binding.baseTitle.titleTv.text= arguments?.getString("title")
        }

        mlist= ArrayList<CircleBeanBase<Any,Any>>()
        mAdapter= HotKnowledgeAdapter(mActivity,mlist,object :ExtendedItemActionCallback<Any,Any>{
            override fun handleItem(item: Any?, position: Int) {

            }
            override fun handleExtra(item: Any?, position: Int) {
                // Content taps need a non-null flag: "3" opens PregnancyKnowledgeDetailsActivity
                // and any other value opens HotKnowledgeDetailActivity.
                if(position== CircleTypeState.TYPE_STATE_CONTENT.ordinal+1){
                    val bean=item as HotKnowledgeListBean
                    val bundle=Bundle()
                    bundle.putString("title",bean.subject)
                    bundle.putString("title_id",bean.hotKnowledgeId)
                    if (flag != null) {
                        if("3".equals(flag)){
                            launchActivity(mActivity,PregnancyKnowledgeDetailsActivity::class.java,bundle)
                        }else{
                            launchActivity(mActivity,HotKnowledgeDetailActivity::class.java,bundle)
                        }
                    }
                }else if(position== CircleTypeState.TYPE_STATE_ADVERT.ordinal+1){
                    // Advert taps follow the item's link and log an "AdvertEvent" with the
                    // "hotKnowledge" label.
                    var bean=item as AdvertiseBean
                    ViewHelper.getInstance().jumpByScheme(mActivity,bean.advertisementItem.link)
                    MobclickAgent.onEvent(mActivity, "AdvertEvent", "hotKnowledge")
                }
            }

            override fun operate(item: Any?, position: Int) {

            }

            override fun invoke(item: Any?, position: Int) {

            }
        })
        binding.recyclerView.adapter=mAdapter
        // Retries page 1 without reloading adverts.
        binding.emptyContainer.setOnClickListener {
            pageNo=1
            getKnowledge()
        }
        // The presenter is created with this view, and loading starts only once setPresenter
        // receives it.
        AdvertPresenter(mActivity,this)
    }
    /**
     * 上拉时调用的方法，加载新数据
     */
    override fun onLoadMore() {
        // pageNo is incremented before loading so the callbacks see the page being requested;
        // adverts are fetched again for every page.
        pageNo++
        getAdvert()
    }
    /**
     * 下拉时调用的方法，刷新获取新数据
     */
    override fun onRefresh() {
        // Rows are cleared first so page 1 is rebuilt from scratch; load-more is turned back on
        // because a failure or a short page turns it off.
        mlist?.clear()
       pageNo=1
        binding.refreshLayout.setLoadMoreEnabled(true)
        getKnowledge()
    }
    override fun setPresenter(presenter: Presenter?) {
        if(presenter!=null){
            mFPresenter=presenter as AdvertPresenter
            // Starts the first advert-then-knowledge load.
            getAdvert()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle?): HotKnowledgeListFragment {
            val fragment = HotKnowledgeListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return  R.layout.activity_list_layout
    }
}
