/*
 * Shows a paged list of items awaiting moderation and lets the user select some of them in edit
 * mode and send an approve (review 1) or reject (review 2) decision. Loading starts when
 * initWeight builds the presenter, which calls back into setPresenter, and that triggers the first
 * page request. Refresh and load-more change pageNo before each request, and the success and
 * failure callbacks read pageNo to decide whether to replace or append rows. The selected items
 * are split into post and comment lists kept in fields, so commitReviewSuccess can later remove
 * exactly the rows that were submitted.
 */
package com.minovio.circle

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aspsine.swipetoloadlayout.OnLoadMoreListener
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.minovio.health.AppConstants
import com.minovio.health.bean.CommanderBean
import com.minovio.health.fragment.BaseMvpFragment
import com.minovio.health.mInterface.ExtendedItemActionCallback
import com.minovio.health.utils.CommonUtil
import com.minovio.health.utils.SharedPrefUtils
import app.community.ReviewPresenter
import app.community.ReviewPresenterImpl
import app.community.ReviewView
import app.binding.SimpleListBinding
import app.request.RequestParams

/**
 * 圈子管理 --审核帖子与评论
 */
class CircleCommanderFragment : BaseMvpFragment<ReviewPresenterImpl>(),ReviewView, OnRefreshListener, OnLoadMoreListener {
    lateinit var binding: SimpleListBinding

    /**
     * Toggled by editBtnClick, and reset on onStop or when a commit leaves the list empty. While
     * it is true, newly loaded rows arrive already selectable.
     */
    private var isEdit = false
    private val pageSize = 15
    /**
     * One-based page index. Load-more advances it before the request, refresh resets it to 1, and
     * a failed later page rolls it back.
     */
    private var pageNo: Int = 1
    private var mAdapter: CommanderAdapter? = null
    private var mlist: ArrayList<CommanderBean>? = null

    override fun onLoadMore() {
        // The page number is incremented before the request, so getReviewListSuccess sees a value
        // above 1 and appends the rows instead of replacing them.
        pageNo++
        getReviewList()
    }

    override fun onRefresh() {
        pageNo=1
        // Load-more has to be turned back on here because a short or null page switches it off,
        // and a refresh restarts paging from the beginning.
        binding.mRefresh.isLoadMoreEnabled =true
        getReviewList()
    }

    override fun initDataBind(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = SimpleListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initWeight(view: View?) {
        initViews()
        // the presenter hands itself back through setPresenter
        ReviewPresenterImpl(mActivity,this)
    }

    override fun onStop() {
        super.onStop()
        // Leaving the screen drops edit mode and hides both buttons. Rows that are already loaded
        // keep their selectAble flags until the next load or edit toggle.
        isEdit=false
        binding.bottomBtn1?.visibility=View.GONE
        binding.bottomBtn2?.visibility=View.GONE
    }

    private fun initViews() {
        binding.bottomBtn1.text="通过"
        binding.bottomBtn2.text="拒绝"
        binding.mRefresh.setOnRefreshListener(this)
        binding.mRefresh.setOnLoadMoreListener(this)
        var linearLayoutManager = LinearLayoutManager(mActivity)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        binding.swipeTarget.layoutManager = linearLayoutManager
        // This same list instance is handed to the adapter below, which is why the !! there cannot
        // meet null.
        mlist= arrayListOf<CommanderBean>()
        binding.emptyView.emptyView.setOnClickListener {
            pageNo=1
            getReviewList()
        }
        // operate removes the given bean from the adapter's data and redraws the list, while
        // handleItem only redraws.
        mAdapter = CommanderAdapter(mActivity, mlist!!, object :
            ExtendedItemActionCallback<CommanderBean, CommanderBean> {

            override fun operate(bean: CommanderBean?, state: Int) {
                mAdapter?.getDatas()?.remove(bean)
                mAdapter?.notifyDataSetChanged()
            }

            override fun handleExtra(bean: CommanderBean?, state: Int) {

            }

            override fun handleItem(response: CommanderBean?, state: Int) {
                mAdapter?.notifyDataSetChanged()
            }

            override fun invoke(bean: CommanderBean?, state: Int) {

            }
        })
        binding.swipeTarget.adapter = mAdapter
        binding.bottomBtn1.setOnClickListener {
            // Both lists are fields. They are cleared here so that commitReviewSuccess removes
            // only the items from this submission.
            commitPostList.clear()
            commitList.clear()
            mAdapter?.getDatas()!!.forEach{
               // isSelected is a string flag, and only "1" counts as chosen. Items whose module is
               // "post" go to postId, and every other module, null included, goes to commentId.
               if(TextUtils.equals("1",it?.isSelected)){
                   if(TextUtils.equals("post",it?.module)){
                       commitPostList.add(it)
                   }else{
                       commitList.add(it)
                   }
               }
            }
            commitReview(commitPostList, commitList, 1)
        }
        binding.bottomBtn2.setOnClickListener {
            commitPostList.clear()
            commitList.clear()
            mAdapter?.getDatas()!!.forEach{
                if(TextUtils.equals("1",it?.isSelected)&&TextUtils.equals("1",it?.isSelected)){
                   if(TextUtils.equals("post",it?.module)){
                       commitPostList.add(it)
                   }else{
                       commitList.add(it)
                   }
                }
            }
            commitReview(commitPostList, commitList, 2)
        }
    }

    private val commitPostList: MutableList<CommanderBean> = arrayListOf<CommanderBean>()
    private val commitList: MutableList<CommanderBean> = arrayListOf<CommanderBean>()
    /**
     * Ids are joined with commas and the trailing comma is trimmed, so ids 7 and 9 become "7,9". A
     * key is added only when its list is non-empty. If nothing is selected, the request carries
     * only review and, when available, the token.
     */
    private fun commitReview(postList: List<CommanderBean>?, commentList: List<CommanderBean>?, review: Int) {
        var params=  RequestParams()
        if(postList!=null&&postList.size>0){
            var sb= StringBuilder()
            for(bean in postList){
                sb.append(bean.id).append(",")
            }
            if(sb.isNotEmpty()){
                sb.setLength(sb.length-1)
            }
            params.put("postId",sb.toString())
        }
        if(commentList!=null&&commentList.size>0){
            var sb= StringBuilder()
            for(bean in commentList){
                sb.append(bean.id).append(",")
            }
            if(sb.isNotEmpty()){
                sb.setLength(sb.length-1)
            }
            params.put("commentId",sb.toString())
        }
        // The review code is always sent: 1 from the approve button and 2 from the reject button.
        params.put("review",review)
        if (!TextUtils.isEmpty(CommonUtil.getToken())) {
            params.put("token", CommonUtil.getToken())
        }
        mFPresenter?.commitReview(params,true)
    }

    /**
     * Requests page pageNo with 15 rows, and adds the token only when it is non-empty.
     */
    private fun getReviewList() {
        var params=  RequestParams()
            params.put("pageSize",pageSize)
            params.put("pageNo",pageNo)
            if (!TextUtils.isEmpty(CommonUtil.getToken())) {
                params.put("token", CommonUtil.getToken())
            }
        val userPhone = SharedPrefUtils.getPrefs().getString("mobile", "")
        // The request goes out only when the stored "mobile" preference equals
        // AppConstants.servicePhone. Otherwise no callback follows, so a refresh indicator the
        // user started is not cleared by this path.
        if(AppConstants.servicePhone==userPhone){
            mFPresenter?.loadReviewList(params,true)
        }
    }

    override fun setPresenter(presenter: ReviewPresenter?) {
        if(presenter!=null){
            // The presenter must be a ReviewPresenterImpl, or this cast throws. The first page
            // loads as soon as the presenter is stored.
            mFPresenter=presenter as ReviewPresenterImpl
            getReviewList()
        }
    }

    /**
     * Every loaded row gets isSelected "0" and a selectAble value matching isEdit, so new rows
     * follow the current mode. Page 1 replaces the adapter data and later pages append to it.
     */
    override fun getReviewListSuccess(bean: MutableList<CommanderBean>?) {
        if(bean!=null){
            if(pageNo==1){
                binding.emptyView.emptyView.visibility=View.GONE
                binding.mRefresh.isRefreshing=false
                if(isEdit){
                    for (i in 0 until  bean!!.size){
                        bean[i].selectAble=true
                        bean[i].isSelected="0"
                    }
                }else{
                    for (i in 0 until  bean!!.size){
                        bean[i].selectAble=false
                        bean[i].isSelected="0"
                    }
                }
               mAdapter?.setmData(bean)
            }else{

                binding.mRefresh.isLoadingMore=false
                if(isEdit){
                    for (i in 0 until  bean!!.size){
                        bean[i].selectAble=true
                        bean[i].isSelected="0"
                    }
                }else{
                    for (i in 0 until  bean!!.size){
                        bean[i].selectAble=false
                        bean[i].isSelected="0"
                    }
                }
                mAdapter?.addDatas(bean)
            }
            // A page shorter than 15 rows, for example 12, is treated as the last page, and
            // load-more stays off until the next refresh. A final page of exactly 15 rows leaves
            // load-more on until a short or null page arrives.
            if(bean.size<pageSize){
                binding.mRefresh.isLoadMoreEnabled =false
            }
        }else{
            // A null result on page 1 clears the rows and shows the "暂无数据" empty view. On later
            // pages it only disables load-more.
            if(pageNo==1){
                binding.mRefresh.isRefreshing=false
                mAdapter?.getDatas()?.clear()
                mAdapter?.notifyDataSetChanged()
                binding.emptyView.emptyView.visibility=View.VISIBLE
                binding.emptyView.emptyTv.text="暂无数据"
            }
            binding.mRefresh.isLoadMoreEnabled =false
        }
    }

    /**
     * A failure on page 1 shows the message inside the empty view. A failure on a later page stops
     * the loading indicator, rolls pageNo back and shows a toast when there is text.
     */
    override fun getReviewListFail(info: String?) {
        if(pageNo==1){
            binding.mRefresh.isRefreshing=false
            binding.emptyView.emptyView.visibility=View.VISIBLE
            binding.emptyView.emptyTv.text=info
        }else{
            binding.mRefresh.isLoadingMore=false
            // For example, if page 3 fails, pageNo returns to 2, so the next load-more asks for
            // page 3 again.
            pageNo--
            if(!TextUtils.isEmpty(info))
            showToast(info)
        }
    }

    /**
     * The submitted items are removed from the adapter data using CommanderBean equality. If rows
     * remain, the list is only redrawn. If none remain, edit mode ends and page 1 is reloaded
     * through onRefresh.
     */
    override fun commitReviewSuccess() {
        var tempList=mAdapter?.getDatas()
        if(tempList!=null&&tempList.size>0){
            tempList.removeAll(commitPostList)
            tempList.removeAll(commitList)
        }
        if(tempList!=null&&tempList.size>0){
            mAdapter?.notifyDataSetChanged()
        }else{
            isEdit=false
            binding.bottomBtn1.visibility=View.GONE
            binding.bottomBtn2.visibility=View.GONE
            onRefresh()
        }
    }

    override fun commitReviewFail(info: String?) {
        if(!TextUtils.isEmpty(info))
            showToast(info)
    }

    /**
     * Edit mode toggles only when the adapter holds rows. Entering edit mode shows both buttons
     * and makes every row selectable, and leaving it reverses both. isEdit is flipped last, so the
     * checks above read the previous mode.
     */
    override fun editBtnClick(view: View?) {
        super.editBtnClick(view)
        if(mAdapter?.getDatas()!=null&&mAdapter?.getDatas()!!.size>0){
            binding.bottomBtn1?.visibility=if(isEdit) View.GONE else View.VISIBLE
            binding.bottomBtn2?.visibility=if(isEdit) View.GONE else View.VISIBLE
            if (!isEdit) {
                val datas = mAdapter?.getDatas()!!
                for (i in 0 until datas.size){
                    datas[i].selectAble=true
                }
                mAdapter?.notifyDataSetChanged()
            } else {
                val datas = mAdapter?.getDatas()!!
                for (i in 0 until datas.size){
                    datas[i].selectAble=false
                }
                mAdapter?.notifyDataSetChanged()
            }
            isEdit = !isEdit
        }else{
            showToast("暂无数据")
        }
    }

    companion object {
        /**
         * Creates the fragment and attaches the given argument bundle, which may be null.
         */
        fun newInstance(args: Bundle?): CircleCommanderFragment {
            var fragment = CircleCommanderFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
