/*
 * Shows one circle's page as a pull-to-refresh, paged list: a header with the circle's details, a
 * row of top posts, the circle's posts, and adverts placed after the tenth and twentieth post of a
 * page. A refresh runs a fixed chain of presenter calls: detail, then top posts, then adverts,
 * then page one of posts. Each success or fail callback starts the next step, so rows land in
 * mlist in that order. Later pages fetch only posts and append them to the adapter. Following or
 * leaving the circle rewrites the header row and sends a broadcast that makes instances with
 * another letter type refresh.
 */
package com.minovio.circle

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.SimpleListBinding
import app.community.CirclePresenter
import app.community.CirclePresenterImpl
import app.community.CircleView
import app.request.RequestParams
import com.aspsine.swipetoloadlayout.OnLoadMoreListener
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.umeng.analytics.MobclickAgent
import com.minovio.circle.circleDateBean.CircleBeanBase
import com.minovio.circle.circleDateBean.CircleDetailDataBean
import com.minovio.circle.circleDateBean.CircleTopLetterBean
import com.minovio.circle.circleDateBean.CircleTypeState.TYPE_STATE_ADVERT
import com.minovio.circle.circleDateBean.CircleTypeState.TYPE_STATE_CIRCLE_HEADER
import com.minovio.circle.circleDateBean.CircleTypeState.TYPE_STATE_CONTENT
import com.minovio.circle.circleDateBean.CircleTypeState.TYPE_STATE_HOT_LETTER
import com.minovio.health.R
import com.minovio.health.MinoVioApplication
import com.minovio.health.activity.AddLetterTwoActivity
import com.minovio.health.activity.LetterDetailActivity
import com.minovio.health.bean.advert.AdvertiseBean
import com.minovio.health.bean.gResult.circle.LetterItemData
import com.minovio.health.fragment.BaseFragment
import com.minovio.health.mInterface.ExtendedItemActionCallback
import com.minovio.health.utils.CommonUtil
import com.minovio.health.utils.PreferenceHelper
import com.minovio.health.widget.basetools.ViewHelper
import network.ApiUrls

//圈子

class CircleGroupFragment() : BaseFragment(), OnRefreshListener, OnLoadMoreListener, CircleView {
    override fun getLayoutId(): Int = R.layout.layout_simple_listv

    /**
     * Follow state, set from the detail response and by the join and leave callbacks; addLetter
     * and the top-post tap read it.
     */
    var isAttend = false
    private var mPresenter: CirclePresenterImpl? = null
    private var mAdapter: CircleContentAdapter? = null
    private var CircleId: String? = ""
    /**
     * Post endpoint chosen in initWeight from mlettertype; it stays null for any type other than
     * 0, 1 or 2.
     */
    private var currLetterUrl: String? = null
    lateinit var binding: SimpleListBinding

    //类型
    private var mlettertype = 0
    /**
     * Rows built for page one in chain order: header, top posts, then posts and adverts. Later
     * pages go straight to the adapter and are not added here.
     */
    private var mlist: kotlin.collections.ArrayList<CircleBeanBase<Any, Any>>? = null

    //广告
    private var adList: MutableList<AdvertiseBean>? = null

    override fun initDataBind(inflater: LayoutInflater, parent: ViewGroup?): View {
        binding = SimpleListBinding.inflate(inflater, parent,false)
        return binding.root
    }

    /**
     * Pairs with the registration in onViewCreated; unregistering a receiver that is not
     * registered throws, so the two must stay matched.
     */
    override fun onDestroyView() {
        mActivity.unregisterReceiver(refreshReceiver)
        super.onDestroyView()
    }

    /**
     * First step of the refresh chain; the token is sent only when one exists, so the detail can
     * still load when signed out.
     */
    private fun getDetail() {
        val params = RequestParams()
            .add("snsId", CircleId)
        if (CommonUtil.getToken() != null)
            params.add("token", CommonUtil.getToken())
        mPresenter?.loadDetail(params, false)
    }

    /**
     * Second step; asks for up to 100 top posts in one page, so this row is never paged.
     */
    private fun getHotLetter() {
        val params = RequestParams().add("snsId", CircleId)
            .addInt("pageNo", 1).addInt("pageSize", 100)
        mPresenter?.loadTops(params, false)
    }

    /**
     * The join and leave callbacks send this action with their own mlettertype, so the sending
     * instance ignores it and instances with a different type reload.
     */
    private val refreshReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "action_refresh_fragment") {
                val lettertype = intent.getIntExtra("lettertype", 0)
                if (lettertype != mlettertype) {
                    onRefresh()
                }
            }
        }
    }

    /**
     * Resets paging and load-more, then starts the chain at getDetail; the posts themselves are
     * requested only at the chain's end.
     */
    override fun onRefresh() {
        pageNo = 1
        mlist?.clear()
        binding.mRefresh.setLoadMoreEnabled(true)
        getDetail()
    }

    /**
     * Page index shared by the load, retry and result code; the result callbacks use pageNo == 1
     * to decide between rebuilding the list and appending.
     */
    private var pageNo = 1
    private var pageSize = 20


    private fun getLetters() {
        val params = RequestParams().add("snsId", CircleId)
            .addInt("pageSize", pageSize).addInt("pageNo", pageNo)
        // Type 2 lists the user's own posts, so it needs the token and, when stored, the motherId
        // from preferences as userId; other types send neither.
        if (mlettertype == 2 && CommonUtil.getToken() != null) {
            val motherId = PreferenceHelper.getValue(MinoVioApplication.instance, "motherId", "").toString()
            if (!TextUtils.isEmpty(motherId)) {
                params.add("userId", motherId)
            }
            params.add("token", CommonUtil.getToken())
        }
        mPresenter?.loadCirclePosts(currLetterUrl, params, true)
    }

    /**
     * Skips the detail, top and advert steps and reuses the adverts already in adList.
     */
    override fun onLoadMore() {
        pageNo++
        getLetters()
    }

    /**
     * Reads the arguments, picks the endpoint, builds the adapter over mlist and then creates the
     * presenter; it must run before any load, since the result callbacks use binding, mlist and
     * adList.
     */
    private fun initWeight(view: View) {
        binding.mRefresh.setOnRefreshListener(this)
        binding.mRefresh.setOnLoadMoreListener(this)
        val layoutManager = LinearLayoutManager(mActivity)
        layoutManager.orientation = RecyclerView.VERTICAL
        binding.swipeTarget.layoutManager = layoutManager
        mlist = kotlin.collections.ArrayList()
        adList = kotlin.collections.ArrayList()
        if (arguments != null) {
            CircleId = arguments?.getString("CircleId")
            mlettertype = arguments?.getInt("mlettertype", 0)!!
        }

        Log.e(TAG, "mCircleId = $CircleId  mlettertype= $mlettertype")
        // Retry from the empty view reloads only page one of posts, without the header, top posts
        // or adverts.
        binding.emptyView.emptyView.setOnClickListener { v: View? ->
            pageNo = 1
            getLetters()
        }

        when (mlettertype) {
            0 -> currLetterUrl = ApiUrls.CIRCLE_LETTERS
            1 -> currLetterUrl = ApiUrls.CIRCLE_LETTERS_TYPE_ONE
            2 -> currLetterUrl = ApiUrls.MY_CIRCLE_LETTERS
        }
        // The adapter reports taps through this callback; each branch casts data to the model its
        // type number carries, so a type sent with another model would throw.
        mAdapter = CircleContentAdapter(mActivity, mlist!!, object :ExtendedItemActionCallback<Any,Any>{
            override fun invoke(data: Any?, type: Int) {
                when(type){
                    // Type 3 is a tap on a post row; the wrapper's date holds the LetterItemData
                    // whose postId opens the detail screen.
                    3->{
                        val letterItem = (data as CircleBeanBase<*,*>).date as LetterItemData
                        val b = Bundle()
                        b.putString("post_id", letterItem.postId)
                        val intent = Intent(mActivity, LetterDetailActivity::class.java)
                        intent.putExtras(b)
                        mActivity.startActivity(intent)
                        mActivity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out)
                    }
                    // Type 4 is a tap on an advert row: it follows the advert's link and logs the
                    // event under "sns".
                    4->{
                        val adverbean = (data as CircleBeanBase<*,*>).date as AdvertiseBean
                        ViewHelper.getInstance().jumpByScheme(mActivity, adverbean.advertisementItem.link)
                        MobclickAgent.onEvent(mActivity, "AdvertEvent", "sns")
                    }
                }
            }

            override fun handleItem(data: Any?, type: Int) {
            }

            override fun handleExtra(data: Any?, type: Int) {
                when(type){
                    // Type 6 comes from the header: a followed circle is left; otherwise
                    // joinCircle(false) is used, which calls the presenter's cancelEnjoy rather
                    // than enjoy.
                    6->{
                        val circleDetailDataBean = data as CircleDetailDataBean
                        if (circleDetailDataBean.attentioned) {
                            leaveCircle()
                        } else {
                            joinCircle(false)
                        }
                    }
                    // Type 7 is a tap on a top post; isAdded passes the current follow state to
                    // the detail screen.
                    7->{
                        val topletterBean = data as CircleTopLetterBean
                        val b = Bundle()
                        b.putString("post_id", topletterBean.postId)
                        b.putBoolean("isAdded", isAttend)
                        launchActivity(mActivity, LetterDetailActivity::class.java, b)
                    }
                }
            }

            override fun operate(data: Any?, type: Int) {
                when (type) {
                    // Type 3 here removes a deleted post: the first content row with the same
                    // postId is taken out of the adapter's data, and the list is handed back so it
                    // redraws.
                    3->{
                        val letterItemData = (data as CircleBeanBase<*,*>).date as LetterItemData

                        //删除帖子
                        var tmp: CircleBeanBase<*,*>? = null
                        val datas = mAdapter!!.datas as MutableList<CircleBeanBase<*, *>>
                        for(letterbean in datas) {
                            // Types are compared by name, and the date check skips content rows
                            // that do not hold a LetterItemData.
                            if (letterbean.cirType.name == TYPE_STATE_CONTENT.name && letterbean.date is LetterItemData) {
                                val itemLetterData = letterbean.date as LetterItemData
                                if (letterItemData.postId == itemLetterData.postId) {
                                    tmp = letterbean
                                    break
                                }
                            }
                        }
                        if (tmp != null) datas.remove(tmp)
                        mAdapter?.setmData(datas as MutableList<CircleBeanBase<Any, Any>>)
                    }
                }
            }

        })
        binding.swipeTarget.adapter = mAdapter
        // The instance is not kept; setPresenter receives the presenter and starts the first
        // refresh.
        CirclePresenterImpl(mActivity, this)
    }

    /**
     * true calls enjoy, false calls cancelEnjoy; both send the circle id and the token.
     */
    private fun joinCircle(isJoinin: Boolean) {
        val params = RequestParams().add("snsId", CircleId)
            .add("token", CommonUtil.getToken())
        if (isJoinin) {
            mPresenter?.enjoy(params)
        } else mPresenter?.cancelEnjoy(params, true)
    }

    private fun leaveCircle() {
        val params = RequestParams()
            .add("snsId", CircleId)
            .add("token", CommonUtil.getToken())
        mPresenter?.leaveCircle(params, true)
    }

    /**
     * Marks the circle followed and, when the first adapter row is the header, flips its
     * attentioned flag and puts a new wrapper at index 0 so the header shows the new state.
     */
    override fun JoinCircleSuccess(fromAil: Boolean) {
        isAttend = true
        var list = mAdapter?.datas
        if (list != null) {
            var item = list[0] as CircleBeanBase<*,*>
            val isHeader = item.cirType.name == TYPE_STATE_CIRCLE_HEADER.name
            if (isHeader) {
                val date = item.date as CircleDetailDataBean
                if (date.attentioned == false) {
                    date.setAttentioned(true)
                    list.removeAt(0)
                    list.add(0, CircleBeanBase(TYPE_STATE_CIRCLE_HEADER, date))
                }
            }
            mAdapter?.setmData(list)
        }
        // Limited to the app's package; it carries this instance's type, so only instances of
        // other types refresh.
        val rfIntent = Intent("action_refresh_fragment")
        rfIntent.putExtra("lettertype", mlettertype)
        rfIntent.setPackage("com.minovio.health")
        mActivity.sendBroadcast(rfIntent)
        // With fromAil, addLetter runs again; isAttend is already true, so it opens the compose
        // screen instead of joining again.
        if (fromAil) {
            addLetter()
        } else {
            showToast("关注圈子成功啦")
        }
    }

    override fun JoinCircleFail(error: String?) {

    }

    /**
     * Mirror of JoinCircleSuccess: clears the follow flag, rewrites a followed header row, then
     * broadcasts for other instances.
     */
    override fun LeaveCircleSuccess() {
        isAttend = false
        var list = mAdapter?.datas
        if (list != null) {
            var item = list[0] as CircleBeanBase<*,*>
            val isHeader = item.cirType.name == TYPE_STATE_CIRCLE_HEADER.name
            if (isHeader) {
                val date = item.date as CircleDetailDataBean
                if (date.attentioned == true) {
                    date.setAttentioned(false)
                    list.removeAt(0)
                    list.add(0, CircleBeanBase(TYPE_STATE_CIRCLE_HEADER, date))
                }
            }
            mAdapter?.setmData(list)
        }
        showToast("退出圈子成功啦")
        val rfIntent = Intent("action_refresh_fragment")
        rfIntent.putExtra("lettertype", mlettertype)
        rfIntent.setPackage("com.minovio.health")
        mActivity.sendBroadcast(rfIntent)
    }

    override fun LeaveCircleFail(error: String?) {

    }


    /**
     * Composing a post needs a followed circle: when not followed it asks the presenter to enjoy
     * first; otherwise it opens the compose screen with the circle id and token.
     */
    fun addLetter() {
        if (isAttend) {
            val bundle = Bundle()
            bundle.putString("text", CircleId)
            bundle.putString("token", CommonUtil.getToken())
            launchActivity(mActivity, AddLetterTwoActivity::class.java, bundle)
        } else {
            joinCircle(true)
        }
    }

    /**
     * Third step's fail path: no adverts are placed, and the chain goes on to load posts.
     */
    override fun getAdvertFailed() {
        if (adList == null) adList = ArrayList()
        adList!!.clear()
        getLetters()
    }

    /**
     * Keeps only enabled adverts of type "3" in response order; an empty or null response leaves
     * the adverts from an earlier load in place.
     */
    override fun getAdvertSuccess(bean: MutableList<AdvertiseBean>?) {
        if (bean != null && bean.size > 0) {
            if (adList == null) adList = ArrayList()
            adList!!.clear()
            for (advertiseBean in bean) {
                if (advertiseBean.advertisementItem != null && advertiseBean.advertisementItem.enabled!! && TextUtils.equals(advertiseBean.advertisementItem.type,"3"))
                    adList!!.add(advertiseBean)
            }
        }
        getLetters()
    }

    override fun getPostOfCircleSuccess(list: List<LetterItemData>?) {
        // Stops whichever spinner this request started, judged by pageNo.
        if (pageNo == 1) binding.mRefresh.setRefreshing(false) else binding.mRefresh.setLoadingMore(false)
        if (list != null) {
            binding.emptyView.emptyView.visibility = View.GONE
            // Page one rebuilds mlist after the header and top rows, then replaces the adapter
            // data with it.
            if (pageNo == 1) {
                //第10条和第20条帖子后插入广告
                for (i in list.indices) {
                    mlist?.add(CircleBeanBase(TYPE_STATE_CONTENT, list[i]))
                    // Index 9 is the tenth post, so with 25 posts and 2 adverts the rows are 10
                    // posts, advert 0, 10 posts, advert 1, then 5 posts.
                    if (i == 9) {
                        if (adList?.size!! > 0) mlist?.add(CircleBeanBase(TYPE_STATE_ADVERT, adList?.get(0)))
                    } else if (i == 19) {
                        if (adList?.size!! > 1) mlist?.add(CircleBeanBase(TYPE_STATE_ADVERT, adList?.get(1)))
                    }
                }
                // With fewer than ten posts the first advert goes at the end, so 7 posts and one
                // advert give 7 posts then advert 0.
                if (list.size < 10) {
                    if (adList?.size!! > 0) mlist?.add(CircleBeanBase(TYPE_STATE_ADVERT, adList?.get(0)))
                }
                mAdapter?.setmData(mlist)
            } else {
                // Page p uses adverts 2p-2 and 2p-1: for p = 2, advert 2 follows the 10th post and
                // advert 3 the 20th, when adList has that many. Unlike page one, a short page gets
                // no advert.
                var tmplist = kotlin.collections.ArrayList<CircleBeanBase<Any, Any>>()
                for ((index, data) in list.withIndex()) {
                    tmplist.add(CircleBeanBase<Any,Any>(TYPE_STATE_CONTENT, data))
                    // k is 1 at index 9 and 2 at index 19; together with the remainder check it
                    // picks those two slots.
                    val k=((index+1)/10)
                    if (k==1&&((index+1)%10==0)
                            &&adList?.size!!>((pageNo-1)*2)) {
                        tmplist.add(CircleBeanBase<Any,Any>(TYPE_STATE_ADVERT, adList?.get((pageNo-1)*2)))
                        continue
                    }

                    if (k==2&&((index+1)%10==0)
                            &&adList?.size!!>(pageNo*2-1)) {
                        tmplist.add(CircleBeanBase<Any,Any>(TYPE_STATE_ADVERT, adList?.get((pageNo*2-1))))
                    }
                }

                mAdapter?.addDatas(tmplist)
            }
            // A page with fewer than pageSize posts is taken as the last, so load-more is turned
            // off.
            if (list.size < pageSize) {
                binding.mRefresh.setLoadMoreEnabled(false)
            }
        } else {
            // A null page-one result shows the empty view only when no header or top row was
            // added; otherwise those rows are still shown.
            if (pageNo == 1) {
                if (mlist?.isEmpty() != false) {
                    binding.emptyView.emptyView.visibility = View.VISIBLE
                    binding.emptyView.emptyTv.text = "暂无帖子"
                } else mAdapter?.setmData(mlist)
            } else binding.mRefresh.setLoadMoreEnabled(false)
        }
    }

    /**
     * Any failure turns load-more off, and pageNo keeps the value it had for the failed request.
     */
    override fun getPostOfCircleFail(error: String?) {
        if (pageNo == 1) binding.mRefresh.setRefreshing(false) else binding.mRefresh.setLoadingMore(false)
        binding.mRefresh.setLoadMoreEnabled(false)
        if (pageNo == 1) {
            if (mlist?.isEmpty() != false) {
                binding.emptyView.emptyView.visibility = View.VISIBLE
                if (!TextUtils.isEmpty(error)) {
                    binding.emptyView.emptyTv.text = error
                } else binding.emptyView.emptyTv.text = "暂无帖子"
            } else mAdapter?.setmData(mlist)
        }
    }

    /**
     * The whole top-post list becomes one row, and the chain moves on to the adverts whether or
     * not the list was null.
     */
    override fun getTopSuccess(list: List<CircleTopLetterBean>?) {
        if (list != null) {
            mlist?.add(CircleBeanBase(TYPE_STATE_HOT_LETTER, list))
        }
        mPresenter?.loadAdvert("sns")
    }

    override fun getTopFail(error: String?) {
        mPresenter?.loadAdvert("sns")
    }

    /**
     * A null attentioned counts as not followed. The header is added to mlist before the top row,
     * which keeps it at index 0 for the join and leave callbacks.
     */
    override fun getDetailSuccess(circleDetailDataBean: CircleDetailDataBean?) {
        if (circleDetailDataBean != null) {
            binding.emptyView.emptyView.visibility = View.GONE
            isAttend = if (circleDetailDataBean.attentioned != null) circleDetailDataBean.attentioned == true else false
            mlist?.add(CircleBeanBase(TYPE_STATE_CIRCLE_HEADER, circleDetailDataBean))
        }
        getHotLetter()
    }

    override fun getDetailFail(error: String?) {
        getHotLetter()
    }

    /**
     * A null presenter is ignored; until a non-null one arrives, every mPresenter call in this
     * class does nothing.
     */
    override fun setPresenter(presenter: CirclePresenter?) {
        if (presenter != null) {
            mPresenter = presenter as CirclePresenterImpl
            onRefresh()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initWeight(view)
        val rfITfilter = IntentFilter()
        rfITfilter.addAction("action_refresh_fragment")
        // From S_V2 on, the receiver is registered with RECEIVER_NOT_EXPORTED; older versions use
        // the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) {
            mActivity.registerReceiver(refreshReceiver, rfITfilter, Context.RECEIVER_NOT_EXPORTED)
        }else{
            mActivity.registerReceiver(refreshReceiver, rfITfilter)
        }
    }

    companion object {
        /**
         * The bundle should hold "CircleId" and "mlettertype", which initWeight reads when the
         * view is created.
         */
        fun newInstance(args: Bundle?): CircleGroupFragment {
            return CircleGroupFragment().apply {
                arguments = args
            }
        }
    }
}
