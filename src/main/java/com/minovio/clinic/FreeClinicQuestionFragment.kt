/*
 * Shows one free-clinic event: it loads the event detail through the presenter, draws the event
 * picture in a WebView, then fetches the user's own questions and after them the full question
 * list, 15 per page, with pull-to-refresh and load-more. Control runs in a chain: setPresenter
 * starts the detail request, the detail callback either loads HTML (whose page callbacks then
 * request ads and the mine list) or requests them directly, and both mine-list callbacks go on to
 * the full list. Sharing goes through ShareDialog, then shareCallBack, qqlistener or the EventBus
 * subscribers, then shareQuestion, and finally shareSuccess. The fields shareModule, shareSaveId,
 * pageNo and sharePageNo are shared across these steps and decide what happens once a share is
 * recorded.
 */
package com.minovio.clinic

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.aspsine.swipetoloadlayout.OnLoadMoreListener
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import com.minovio.clinic.clinicbean.ClinicQuestionBean
import com.minovio.clinic.clinicbean.FreeClinicDetail
import com.minovio.health.R
import com.minovio.health.MinoVioApplication
import com.minovio.health.fragment.BaseMvpFragment
import com.minovio.health.mInterface.PageNavigator
import com.minovio.health.mInterface.ItemActionCallback
import com.minovio.health.mInterface.StringIntListener
import com.minovio.health.mInterface.WebContentBridge
import com.minovio.health.protocol.model.ShareContent
import com.minovio.health.utils.CommonUtil
import com.minovio.health.utils.CommonUtil.getToken
import com.minovio.health.utils.AudioPlayer
import com.minovio.health.widget.basetools.dialogs.ShareDialog

import app.binding.RefreshScrollviewBinding
import app.request.RequestParams
import network.ApiUrls
import com.minovio.health.protocol.data.ApiParams
import com.minovio.health.ui.clinic.FreeClinicQuestionPresenter
import com.minovio.health.ui.clinic.FreeClinicQuestionPresenterImp
import com.minovio.health.ui.clinic.FreeClinicConstract.FreeClinicQuestionView as FreeClinicView

import java.text.ParseException

import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

/**
 * Acts as the view for the presenter's question contract and as listener for the refresh layout's
 * refresh and load-more gestures.
 */
class FreeClinicQuestionFragment : BaseMvpFragment<FreeClinicQuestionPresenterImp>(), FreeClinicView,
    OnLoadMoreListener, OnRefreshListener {
    /**
     * Assigned in initDataBind, which runs before initWeight and initView read it.
     */
    lateinit var binding:RefreshScrollviewBinding
    /**
     * Taken from the "id" argument and sent with every detail, list and share request.
     */
    private var freeClinicId: String? = null
    /**
     * Current page of the full list; page 1 replaces the adapter data and higher pages append to
     * it. The mine-list request also sends it.
     */
    private var pageNo: Int = 1
    /**
     * Page to restore after a module "7" share. For example, on page 3 shareSuccess sets it to 3
     * and refreshes to page 1. Each full page that returns while it is still greater than pageNo
     * calls onLoadMore, giving pages 2 and then 3. It is then reset to 1.
     */
    private var sharePageNo: Int = 1
    /**
     * Null until getNewActionInfoSuccess. While null, the add button does nothing, list sorting
     * falls back to replyDateDesc, and onRefresh fetches the detail again.
     */
    private var mClinicDetail: FreeClinicDetail? = null
    /**
     * Set in onAttach from the host activity.
     */
    private var mFragmentChangeLisener: PageNavigator? = null
    /**
     * A page returning fewer items than this is treated as the last page and disables load-more.
     */
    private val pageSize: Int = 15
    private var mineAdapter: ClinicQuestionAdapter? = null
    private var allAdapter: ClinicQuestionAdapter? = null
    /**
     * Only the all-questions share dialog is kept here. The other two dialogs are held in locals,
     * so the dismiss calls in the listeners reach only this one.
     */
    private var shareDialog: ShareDialog? = null
    /**
     * "6" makes shareSuccess open AddQuestionFragment and "7" makes it refresh back to the page
     * the user was on. shareSuccess clears it to "" afterwards.
     */
    private var shareModule: String = "6"
    /**
     * Holds the permissions still missing at start-up; it is filled by initPermission.
     */
    private var permissionsList: MutableList<String>? = null
    /**
     * One player is passed to both adapters so playback can be paused in onPause and stopped in
     * onStop.
     */
    private var mMediaHelper: AudioPlayer? = null
    private var shareContent: ShareContent? = null
    /**
     * Sent as recordId by shareQuestion: the clinic id for module "6", the question id for module
     * "7".
     */
    private var shareSaveId: String? = null
    /**
     * Requested on SDK levels up to S_V2.
     */
    private val permissions: Array<String> = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )
    /**
     * Requested above S_V2, where the storage permissions are replaced by media permissions.
     */
    private val permissions2: Array<String> = arrayOf(Manifest.permission.READ_MEDIA_AUDIO)

    override fun getLayoutId(): Int {
        return R.layout.fragment_refresh_scollview
    }
    /**
     * initWebView has to run before the binding inflates the layout's WebView, because
     * WebView.setDataDirectorySuffix is only allowed before any WebView exists in the process.
     */
    override fun initDataBind(inflater: LayoutInflater, container: ViewGroup?): View {
        initWebView()
        binding= RefreshScrollviewBinding.inflate(inflater,container,false)
        return binding.root
    }

    /**
     * A missing bundle or empty id shows a toast and asks the navigator to go back, but the setup
     * below still runs.
     */
    override fun initWeight(view: View?) {
        if (arguments != null) {
            freeClinicId = arguments?.getString("id")
        } else {
            showToast("参数错误")
            mFragmentChangeLisener?.backLastPage()
        }
        if (TextUtils.isEmpty(freeClinicId)) {
            showToast("参数错误")
            mFragmentChangeLisener?.backLastPage()
        }
        permissionsList = ArrayList()
        initView(view)
        // Needed for the "share_success" and "share_un_success" subscribers; it is paired with
        // unregister in onDestroyView.
        EventBus.getDefault().register(this)
        initPermission()
        // The instance is not stored here. mFPresenter is set only in setPresenter, which also
        // starts the first detail request.
        FreeClinicQuestionPresenterImp(mActivity, this)

    }

    /**
     * Picks the permission set by SDK level and asks only for those not yet granted, using request
     * code 1.
     */
    private fun initPermission() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
            for (permission  in permissions2) {
                if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                    permissionsList?.add(permission)
                }
            }
        } else {
            for (permission  in permissions) {
                if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                    permissionsList?.add(permission)
                }
            }
        }
        // A null list counts as non-empty here, but initWeight assigns the list before calling
        // this method.
        if (!(permissionsList?.isEmpty() ?: false)) {
            val permission = arrayOfNulls<String>(permissionsList!!.size)
            permissionsList?.toTypedArray()?.let { ActivityCompat.requestPermissions(mActivity, it, 1) }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initView(view: View?) {
        binding.titleLayout.tvTitle.text =resources.getString( R.string.str_clinci)
        binding.titleLayout.leftImage.setOnClickListener {
            mFragmentChangeLisener?.backLastPage()
        }
        binding.webView.settings.blockNetworkImage = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding.webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings .setAllowUniversalAccessFromFileURLs(true)
        binding.webView.settings .setAllowFileAccess(true)
        binding.webView.settings .setAllowFileAccessFromFileURLs(true)
        // Exposes the bridge to page scripts as "AndroidWebView". The same singleton measures the
        // rendered content height in the callbacks below.
        binding.webView.addJavascriptInterface(
            WebContentBridge.getInstance(mActivity),
            "AndroidWebView"
        )
        binding.refreshLayout.setOnLoadMoreListener(this)
        binding.refreshLayout.setOnRefreshListener(this)
        val layoutManager = LinearLayoutManager(mActivity)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        val layoutManager2 = LinearLayoutManager(mActivity)
        layoutManager2.orientation = LinearLayoutManager.VERTICAL
        binding.freeClinic.listMine.layoutManager = layoutManager
        binding.freeClinic.listAll.layoutManager = layoutManager2
        // When the picture page finishes loading, measures its height, requests the ad and starts
        // the mine-list chain.
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                Log.i("zzz", "onPageFinished=")
                WebContentBridge.getInstance(mActivity).onGetWebContentHeight(view!!)
                binding.adShowing.setMaxRatio(4f)
                binding.adShowing.getADRequset("freeClinic", "", binding.adCard)
                getMineQuwstionList()
            }
        }
        // Does the same work as onPageFinished each time the WebView reports a new picture, so the
        // ad and list requests can run more than once per load.
        binding.webView.setPictureListener(WebView.PictureListener { view, pitcture ->
            WebContentBridge.getInstance(mActivity).onGetWebContentHeight(view!!)
            binding.adShowing.setMaxRatio(4f)
            binding.adShowing.getADRequset("freeClinic", "", binding.adCard)
            getMineQuwstionList()
        })
        // Before the user has asked a question, a share with module "6" is required first. After
        // the server records it, shareSuccess opens AddQuestionFragment. Otherwise the button
        // opens that page directly.
        binding.addNewQuestion.setOnClickListener {
            if (mClinicDetail == null) return@setOnClickListener
            if (!mClinicDetail!!.isQuestion!!) {
                shareModule = "6"
                shareSaveId = freeClinicId
                val shareDialog = ShareDialog.create(
                    mActivity,
                    "取消",
                    getShareContent("", null),
                    shareCallBack
                )
                shareDialog.showDialog()
            } else {
                val bundle = Bundle()
                bundle.putString("id", freeClinicId)
                mFragmentChangeLisener?.startNewPage(
                    AddQuestionFragment.newInstance(bundle),
                    bundle
                )
            }
        }
        mMediaHelper = AudioPlayer()
        // The true flag marks the user's own list. The callbacks handle play counting, boosting
        // and sharing a single question.
        mineAdapter = ClinicQuestionAdapter(mActivity,
            ArrayList(),
            object : ItemActionCallback<ClinicQuestionBean?> {
                // Play counts are saved only for position -100 with a non-empty question id. Any
                // other position is ignored.
                override fun invoke(clinicQuestionBean: ClinicQuestionBean?, position: Int) {
                    if (position == -100 && clinicQuestionBean != null && !TextUtils.isEmpty(
                            clinicQuestionBean.questionId
                        )
                    ) {
                        savePlayTimes(clinicQuestionBean.questionId)
                    }
                }

                // Boosting is allowed only while isInValidity accepts the event end date.
                // Otherwise a toast is shown.
                override fun handleItem(clinicQuestionBean: ClinicQuestionBean?, position: Int) {
                    if (clinicQuestionBean != null) {
                        if (isInValidity(
                                mClinicDetail?.startDate ?: "", mClinicDetail?.endDate ?: "",
                                "yyyy-MM-dd HH:mm:ss"
                            )
                        ) {
                            postBoost(clinicQuestionBean)
                        } else {
                            showToast("活动已结束")
                        }
                    }
                }

                // Uses the "like" share text and passes the question id into the share URL.
                // shareSaveId records the question, so module "7" applies.
                override fun operate(data: ClinicQuestionBean?, position: Int) {
                    shareModule = "7"
                    shareSaveId = data?.questionId
                    val shareDialog = ShareDialog.create(
                        mActivity, "取消",
                        getShareContent("like", if (data != null) data!!.questionId else null),
                        shareCallBack
                    )
                    shareDialog.showDialog()
                }
            }, true, mMediaHelper
        )
        // The all-questions list ignores invoke. Its share uses the generic content but still
        // records the question id, and it sets qqlistener on the dialog.
        allAdapter = ClinicQuestionAdapter(mActivity,
            ArrayList(),
            object : ItemActionCallback<ClinicQuestionBean?> {
                override fun invoke(clinicQuestionBean: ClinicQuestionBean?, position: Int) {}
                override fun handleItem(clinicQuestionBean: ClinicQuestionBean?, position: Int) {
                    if (clinicQuestionBean != null) {
                        if (isInValidity(
                                mClinicDetail?.startDate ?: "", mClinicDetail?.endDate ?: "",
                                "yyyy-MM-dd HH:mm:ss"
                            )
                        ) {
                            postBoost(clinicQuestionBean)
                        } else {
                            showToast("活动已结束")
                        }
                    }
                }

                override fun operate(clinicQuestionBean: ClinicQuestionBean?, position: Int) {
                    shareModule = "7"
                    shareSaveId = if (clinicQuestionBean != null) clinicQuestionBean.questionId else null
                    shareDialog = ShareDialog.create(mActivity, "取消",
                        getShareContent("", null), shareCallBack)
                    shareDialog?.setUiListener(qqlistener)
                    shareDialog?.showDialog()
                }
            }, false, mMediaHelper
        )
        binding.freeClinic.listMine.adapter = mineAdapter
        binding.freeClinic.listAll.adapter = allAdapter
    }

    /**
     * When a share completes it closes the stored dialog and reports the share to the server.
     * Errors and cancels only close the dialog.
     */
    private var qqlistener: IUiListener = object : IUiListener {
        override fun onComplete(o: Any?) {
            if (shareDialog != null) {
                shareDialog!!.dismissAllowingStateLoss()
            }
            shareQuestion(shareModule)
        }

        override fun onError(uiError: UiError?) {
            if (shareDialog != null) {
                shareDialog!!.dismissAllowingStateLoss()
            }
        }

        override fun onCancel() {
            if (shareDialog != null) {
                shareDialog!!.dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Outside the main process on Android P and later, it gives WebView a separate data directory
     * named after the process. Any exception is only printed.
     */
    private fun initWebView() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val processName = CommonUtil.getCurrentProcessName(mActivity)
                val packageName = MinoVioApplication.getInstance().packageName
                if (processName != null && !TextUtils.equals(packageName, processName)) {
                    WebView.setDataDirectorySuffix(processName)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Tencent share request codes
        if (requestCode == 10103 || requestCode == 10104) {
            // Hands the result to the Tencent SDK, which reports through qqlistener; the stored
            // dialog is then closed.
            Tencent.onActivityResultData(requestCode, resultCode, data, qqlistener)
            if (shareDialog != null) {
                shareDialog!!.dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Recreates the player only if it is null. The adapters keep the instance they were built
     * with.
     */
    override fun onResume() {
        if (mMediaHelper == null) {
            mMediaHelper = AudioPlayer()
        }
        super.onResume()
    }

    override fun onPause() {
        if (mMediaHelper != null) {
            mMediaHelper!!.pause()
        }
        super.onPause()
    }

    override fun onStop() {
        if (mMediaHelper != null) {
            mMediaHelper!!.stop()
        }
        super.onStop()
    }

    /**
     * Fetches only the next page of the full list; the mine list is not reloaded.
     */
    override fun onLoadMore() {
        pageNo++
        getQuwstionList()
    }


    override fun getAdvertSuccess() {}
    /**
     * 是否是活动有效期
     */
    private fun isVisiableAdvert(
        startTime: String,
        endTime: String,
        format: String
    ): Boolean {
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            try {
                val endIime = CommonUtil.getTimedate(endTime, format, 0)
                if (CommonUtil.isGetTimebeforeNow(
                        startTime,
                        format
                    ) && CommonUtil.isGetTimeAfterNow(endIime)
                ) {
                    return true
                }
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }
        return false
    }

    /**
     * Only the end date matters; startTime is not consulted. An empty end date or a parse failure
     * gives false, and the end is parsed with offset 1.
     */
    private fun isInValidity(startTime: String,endTime: String,format: String): Boolean {
        if (!TextUtils.isEmpty(endTime)) {
            try {
                if (CommonUtil.isGetTimeAfterNow(CommonUtil.getTimedate(endTime, format, 1))) {
                    return true
                }
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }
        return false
    }


    /**
     * The token is added only when one exists. The result arrives in getNewActionInfoSuccess or
     * getNewActionInfoFail.
     */
    private fun getNewActionInfo() {
        val params = ApiParams()
        if (getToken() != null) {
            params.with("token", getToken())
        }
        params.with("freeClinicId", freeClinicId)
        mFPresenter?.getNewActionInfo(params, true)
    }

    /**
     * 获取活动详情回调
     */
    override fun getNewActionInfoSuccess(detail: FreeClinicDetail?) {
        mClinicDetail = detail
        val stringBuilder = StringBuilder()
        if (detail?.pictureFile != null && !TextUtils.isEmpty(detail?.pictureFile?.webAddr)) {
            if (detail?.pictureFile?.webAddr!!.startsWith("http")) {
                stringBuilder.append("<img src=\"" + TextUtils.htmlEncode(detail.pictureFile?.webAddr) + "\" width=\"100%\" />")
            } else {
                stringBuilder.append("<img src=\"" + TextUtils.htmlEncode(ApiUrls.BASE_URL + detail.pictureFile?.webAddr) + "\" width=\"100%\" />")
            }
            binding.webView.loadDataWithBaseURL(
                ApiUrls.BASE_URL,
                stringBuilder.toString().toString(),
                "text/html",
                "utf-8",
                null
            )
        } else {
            binding.adShowing.setMaxRatio(4f)
            binding.adShowing.getADRequset("freeClinic", "", binding.adCard)
            getMineQuwstionList()
        }
        if (isInValidity(
                mClinicDetail?.startDate!!,
                mClinicDetail?.endDate!!,
                "yyyy-MM-dd HH:mm:ss"
            )
        ) {
            binding.addNewQuestion.isClickable = true
            binding.addNewQuestion.setBackgroundResource(R.drawable.custom_bg8)
            if (!detail?.isQuestion!!) {
                binding.addNewQuestion.setText("分享提问")
            } else {
                binding.addNewQuestion.setText(resources.getString(R.string.quiz))
            }
        } else {
            binding.addNewQuestion.isClickable = false
            binding.addNewQuestion.setText("活动已结束")
            binding.addNewQuestion.setBackgroundResource(R.drawable.custom_bg3)
        }
    }

    /**
     * Still loads the ad and the lists. Since mClinicDetail stays null, they are sorted by reply
     * date.
     */
    override fun getNewActionInfoFail(msg: String?) {
        binding.adShowing.setMaxRatio(4f)
        binding.adShowing.getADRequset("freeClinic", "", binding.adCard)
        getMineQuwstionList()
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * Asks for the user's own questions with mine=1. It sorts by likes while the event is running
     * and by reply date otherwise. Its callbacks always go on to getQuwstionList.
     */
    private fun getMineQuwstionList() {
        val params = ApiParams()
        if (getToken() != null) {
            params.with("token", getToken())
        }
        params.with("freeClinicId", freeClinicId)
        params.with("source", "mom")
        params.with("mine", "1")
        if (mClinicDetail != null) {
            if (isVisiableAdvert(
                    mClinicDetail!!.startDate!!, mClinicDetail!!.endDate!!,
                    "yyyy-MM-dd HH:mm:ss"
                )
            ) {
                params.with("sort", "likeNumDesc")
            } else {
                params.with("sort", "replyDateDesc")
            }
        } else {
            params.with("sort", "replyDateDesc")
        }
        params.with("pageNo", pageNo)
        params.with("pageSize", pageSize)
        mFPresenter?.getMineQuestionList(params, true)
    }

    /**
     * Hides the mine section and still continues with the full list.
     */
    override fun getMineQuwstionListFail(msg: String?) {
        binding.freeClinic.tipsMine.visibility = View.GONE
        binding.freeClinic.listMine.visibility = View.GONE
        getQuwstionList()
    }

    /**
     * Same parameters as the mine list but without the mine flag. The result goes to
     * getQuwstionListSuccess or getQuwstionListFail.
     */
    private fun getQuwstionList() {
        val params = ApiParams()
        if (getToken() != null) {
            params.with("token", getToken())
        }
        params.with("freeClinicId", freeClinicId)
        params.with("source", "mom")
        if (mClinicDetail != null) {
            if (isVisiableAdvert(
                    mClinicDetail!!.startDate!!, mClinicDetail!!.endDate!!,
                    "yyyy-MM-dd HH:mm:ss"
                )
            ) {
                params.with("sort", "likeNumDesc")
            } else {
                params.with("sort", "replyDateDesc")
            }
        } else {
            params.with("sort", "replyDateDesc")
        }
        params.with("pageNo", pageNo)
        params.with("pageSize", pageSize)
        mFPresenter?.getQuestionList(params, true)
    }

    /**
     * A non-empty result shows the mine header and replaces the adapter data. An empty or null
     * result hides the section. The full list is requested in both cases.
     */
    override fun getMineQuwstionListSuccess(list: List<ClinicQuestionBean?>?) {
        if (list != null && list.isNotEmpty()) {
            binding.freeClinic.layout.visibility = View.VISIBLE
            binding.freeClinic.tipsMine.text = "我的提问"
            binding.freeClinic.tipsMine.visibility = View.VISIBLE
            binding.freeClinic.listMine.visibility = View.VISIBLE
            mineAdapter?.setmData(list as List<ClinicQuestionBean>?)
        } else {
            binding.freeClinic.tipsMine.visibility = View.GONE
            binding.freeClinic.listMine.visibility = View.GONE
        }
        getQuwstionList()
    }

    /**
     * On page 1 it stops the refresh spinner and hides the section; on later pages it stops the
     * load-more spinner. Load-more stays disabled until onRefresh enables it again.
     */
    override fun getQuwstionListFail(msg: String?) {
        if (pageNo == 1) {
            binding.refreshLayout.isRefreshing=false
            binding.freeClinic.tipsAll.visibility = View.GONE
            binding.freeClinic.listAll.visibility = View.GONE
        } else {
            binding.refreshLayout.isLoadingMore = false
        }
        binding.refreshLayout.isLoadMoreEnabled = false
    }

    /**
     * Page 1 replaces the data and later pages append. For example, 15 items on a page leave
     * load-more on (or continue toward sharePageNo), while 12 items mark the last page and disable
     * it. An empty page hides the section on page 1 and disables load-more on any page.
     */
    override fun getQuwstionListSuccess(list: List<ClinicQuestionBean?>?) {
        if (pageNo == 1) {
            if (binding.refreshLayout != null) {
                binding.refreshLayout.isRefreshing=false
            }
            if (list != null && list.isNotEmpty()) {
                binding.freeClinic.layout.visibility = View.VISIBLE
                binding.freeClinic.tipsAll.text = "全部提问"
                binding.freeClinic.tipsAll.visibility = View.VISIBLE
                binding.freeClinic.listAll.visibility = View.VISIBLE
                allAdapter?.setmData(list as List<ClinicQuestionBean>)
                if (list.size.toLong() < pageSize) {
                    binding.refreshLayout.isLoadMoreEnabled=false
                } else if (sharePageNo > pageNo) {
                    onLoadMore()
                } else {
                    sharePageNo = 1
                }
            } else {
                binding.freeClinic.tipsAll.visibility = View.GONE
                binding.freeClinic.listAll.visibility = View.GONE
                binding.refreshLayout.isLoadMoreEnabled = false
            }
        } else {
            binding.refreshLayout.isLoadingMore = false
            if (list != null && list.isNotEmpty()) {
                allAdapter?.addDatas(list as List<ClinicQuestionBean>)
                if (list.size.toLong() < pageSize) {
                    binding.refreshLayout.isLoadMoreEnabled = false
                } else if (sharePageNo > pageNo) {
                    onLoadMore()
                } else {
                    sharePageNo = 1
                }
            } else {
                binding.refreshLayout.isLoadMoreEnabled = false
            }
        }
    }

    /**
     * Goes back to page 1 and enables load-more again. It fetches the detail first when it is
     * missing; otherwise it restarts at the mine list, which then chains to the full list.
     */
    override fun onRefresh() {
        pageNo = 1
        binding.refreshLayout.isLoadMoreEnabled=true
        if (mClinicDetail == null) {
            getNewActionInfo()
        } else {
            getMineQuwstionList()
        }
    }

    /**
     * Reloads from page 1 so the boosted counts show. sharePageNo is not raised here, so the later
     * pages are not restored.
     */
    override fun postBoostSuccess() {
        onRefresh()
    }

    override fun postBoostFail(msg: String?) {
        showToast(msg)
    }

    private fun postBoost(clinicQuestionBean: ClinicQuestionBean) {
        val params = ApiParams()
        if (getToken() != null) {
            params.with("token", getToken())
        }
        params.with("questionId", clinicQuestionBean.questionId)
        mFPresenter?.postBoost(params, true)
    }

    /**
     * The server result is ignored; both callbacks below are empty.
     */
    private fun savePlayTimes(questionId: String?) {
        val params = ApiParams()
        if (getToken() != null) {
            params.with("token", getToken())
        }
        params.with("questionId", questionId)
        mFPresenter?.savePlayTimes(params)
    }

    override fun savePlayTimesSuccess() {}
    override fun savePlayTimesFail(msg: String?) {}

    /**
     * Builds a new ShareContent each call and keeps it in the field. The share URL comes from the
     * type and the ids, and the same URL fills titleUrl, url and siteUrl. The picture path gets
     * the same BASE_URL prefix rule as in getNewActionInfoSuccess. The type "like" chooses the
     * help-a-friend text, and any other type chooses the general event text.
     */
    private fun getShareContent(type: String, questionId: String?): ShareContent {
        shareContent = ShareContent()
        val params = RequestParams()
        params.putString("freeClinicId", freeClinicId)
        if (!TextUtils.isEmpty(questionId)) {
            params.putString("questionId", questionId)
        }
        val shareUrl = ApiUrls.getShareUrl(type, params)
        if (mClinicDetail?.pictureFile?.webAddr != null) {
            if (mClinicDetail?.pictureFile?.webAddr!!.startsWith("http")) {
                shareContent!!.imageUrl = mClinicDetail?.pictureFile?.webAddr
            } else {
                shareContent!!.imageUrl = ApiUrls.BASE_URL + mClinicDetail?.pictureFile?.webAddr
            }
        }
        shareContent!!.titleUrl = shareUrl
        shareContent!!.url = shareUrl
        shareContent!!.site = "示例应用"
        shareContent!!.siteUrl = shareUrl
        if (TextUtils.equals("like", type)) {
            shareContent!!.text = "示例专家公益义诊活动，火热进行时，快来助她一臂之力"
            shareContent!!.shareTitle = "助力好友，快速解决孕育问题"
        } else {
            shareContent!!.text = "示例孕育专家，公益义诊活动盛大来袭"
            shareContent!!.shareTitle = "全面解答妈妈们的孕育问题"
        }
        return shareContent!!
    }

    /**
     * Only one of the two onAttach overloads assigns the navigator, chosen by SDK level. A host
     * that is not a PageNavigator throws ClassCastException.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mFragmentChangeLisener = activity as PageNavigator
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mFragmentChangeLisener = context as PageNavigator
        }
    }

    /**
     * A null presenter is ignored. Otherwise it is stored and the detail request starts, which
     * begins the whole loading chain.
     */
    override fun setPresenter(presenter: FreeClinicQuestionPresenter?) {
        if (presenter != null) {
            mFPresenter = presenter as FreeClinicQuestionPresenterImp
            getNewActionInfo()
        }
    }

    /**
     * Runs after the server records a share. Module "6" opens the question form; module "7" saves
     * the current page and refreshes so onLoadMore can return to it. Any other value does nothing.
     */
    override fun shareSuccess() {
        if (shareModule == "6") {
            val bundle = Bundle()
            bundle.putString("id", freeClinicId)
            mFragmentChangeLisener?.startNewPage(
                AddQuestionFragment.newInstance(bundle),
                bundle
            )
        } else if (shareModule == "7") {
            sharePageNo = pageNo
            onRefresh()
        }
        shareModule = ""
    }

    override fun shareFail(msg: String?) {}

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Request code 1 matches the request made in initPermission.
        if (requestCode == 1) {
            val perms: MutableList<String> = ArrayList()
            for (i in permissions.indices) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    perms.add(permissions[i])
                }
            }
        }
    }

    /**
     * Only result code 1 reports the share to the server; other codes are ignored.
     */
    private val shareCallBack: StringIntListener = StringIntListener { msg, resultCode ->
        if (resultCode == 1) {
            shareQuestion(shareModule)
        }
    }

    /**
     * Sends shareSaveId as recordId with the module. The presenter answers through shareSuccess or
     * shareFail.
     */
    private fun shareQuestion(module: String?) {
        val params = ApiParams()
        if (getToken() != null) {
            params.with("token", getToken())
        }
        params.with("recordId", shareSaveId)
        params.with("module", module)
        Log.e("dev", "shareQuestion")
        mFPresenter?.share(params)
    }

    /**
     * Handles the "share_success" bus event: it closes the stored dialog and reports the share
     * with the current shareModule.
     */
    @Subscriber(tag = "share_success")
    fun shareSuccess(msg: String) {
        if (shareDialog != null) {
            shareDialog!!.dismissAllowingStateLoss()
        }
        shareQuestion(shareModule)
    }

    /**
     * A failed share only closes the stored dialog.
     */
    @Subscriber(tag = "share_un_success")
    fun shareUnSuccess(msg: String) {
        if (shareDialog != null) {
            shareDialog!!.dismissAllowingStateLoss()
        }
    }

    companion object {
        /**
         * The bundle should carry the clinic id under "id"; without it, initWeight shows a toast
         * and goes back.
         */
        @JvmStatic
        fun newInstance(bundle: Bundle?): FreeClinicQuestionFragment {
            val addMEmberFragment = FreeClinicQuestionFragment()
            addMEmberFragment.arguments = bundle
            return addMEmberFragment
        }
    }

    override fun getAdvertFail(msg: String?) {}


}
