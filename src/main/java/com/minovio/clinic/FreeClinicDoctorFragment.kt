/*
 * Shows two lists of free clinics: a current list fetched in one request of up to 100 items, and a
 * history list fetched page by page with pull-to-refresh and load-more. Loading is chained:
 * setPresenter starts the current-list request once it gets a non-null presenter, and both its
 * success and failure callbacks then start the history request. pageNo is shared by the refresh
 * and load-more handlers and the history callbacks, and decides whether results replace or append
 * and which spinner stops. Tapping a row in either list opens FreeClinicQuestionFragment through
 * the attached PageNavigator, with the row's freeClinicId under "id".
 */
package com.minovio.clinic

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FragmentFreeclinicDoctorBinding
import app.request.RequestParams
import com.minovio.health.ui.basemvp.BasePresenter
import app.clinic.mvp.ClinicPresenter
import com.minovio.health.ui.clinic.FreeClinicConstract.FreeClinicDocView as ClinicView
import com.aspsine.swipetoloadlayout.OnLoadMoreListener
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.minovio.clinic.clinicbean.ClinicDocBean
import com.minovio.health.R
import com.minovio.health.fragment.BaseMvpFragment
import com.minovio.health.mInterface.ItemInvoker
import com.minovio.health.mInterface.PageNavigator
import com.minovio.health.utils.CommonUtil

class FreeClinicDoctorFragment : BaseMvpFragment<ClinicPresenter>(), ClinicView, OnLoadMoreListener, OnRefreshListener {

    companion object {
        @JvmStatic
        fun create(bundle: Bundle?): FreeClinicDoctorFragment {
            val fragment = FreeClinicDoctorFragment()
            fragment.arguments = bundle

            return fragment
        }

        /**
         * Alias of create; both set the given bundle, which may be null, as the fragment
         * arguments.
         */
        @JvmStatic
        fun newInstance(bundle: Bundle?): FreeClinicDoctorFragment {
            return create(bundle)
        }
    }

    /**
     * Set in onAttach by casting the host, which throws ClassCastException if the host is not a
     * PageNavigator; while it is null, back and row-tap navigation do nothing.
     */
    private var mFragmentChangeLisener: PageNavigator? = null
    lateinit var binding: FragmentFreeclinicDoctorBinding
    var recentlyAdapter: ClinicDocAdapter?= null
    var hisAdapter: ClinicDocAdapter?= null
    /**
     * History page number, starting at 1; onRefresh resets it to 1 and onLoadMore increments it
     * before requesting.
     */
    var pageNo: Int = 1
    /**
     * Used only for history requests; the current list always asks for a single page of 100.
     */
    val pageSize = 15

    override fun getLayoutId(): Int {
        return R.layout.fragmnet_freeclinic_doctor
    }

    override fun initDataBind(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentFreeclinicDoctorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initWeight(v: View?) {
        binding.titleLayout.titleText.text = resources.getString(R.string.str_clinci)
        binding.titleLayout.backButton.setOnClickListener {
            mFragmentChangeLisener?.backLastPage()
        }
        // Header labels are set up front and set again by the success callbacks whenever their
        // sections are shown.
        binding.clinicList.tipsMine.text = "正在进行"
        binding.clinicList.tipsAll.text = "精彩回顾"
        binding.refreshLayout.setOnLoadMoreListener(this)
        binding.refreshLayout.setOnRefreshListener(this)
        binding.clinicList.layout.visibility = View.VISIBLE

        // Each RecyclerView needs its own LayoutManager, because one manager cannot be attached to
        // two lists.
        val linearLayoutManager = LinearLayoutManager(mActivity)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        val linearLayoutManager2 = LinearLayoutManager(mActivity)
        linearLayoutManager2.orientation = LinearLayoutManager.VERTICAL

        binding.clinicList.listMine.layoutManager = linearLayoutManager
        binding.clinicList.listAll.layoutManager = linearLayoutManager2
        // Both listeners do the same thing: a null item puts a null "id" into the bundle, which is
        // passed both to the new fragment and to startNewPage.
        val recentlyListener: ItemInvoker<ClinicDocBean> = ItemInvoker { any, position ->
            val bundle = Bundle()
            bundle.putString("id", any?.freeClinicId)
            mFragmentChangeLisener?.startNewPage(FreeClinicQuestionFragment.newInstance(bundle), bundle)
        }
        recentlyAdapter = ClinicDocAdapter(mActivity, ArrayList(), recentlyListener)
        val hisListener: ItemInvoker<ClinicDocBean> = ItemInvoker { any, position ->
            val bundle = Bundle()
            bundle.putString("id", any?.freeClinicId)
            mFragmentChangeLisener?.startNewPage(FreeClinicQuestionFragment.newInstance(bundle), bundle)
        }
        hisAdapter = ClinicDocAdapter(mActivity, ArrayList(), hisListener)

        binding.clinicList.listMine.adapter = recentlyAdapter
        binding.clinicList.listAll.adapter = hisAdapter
        // The new presenter is not kept here; mFPresenter is only assigned in setPresenter.
        ClinicPresenter(mActivity, this)
        binding.emptyView.emptyView.visibility = View.GONE

    }

    /**
     * Current clinics use type "1" and a fixed pageNo 1 with pageSize 100, sorted by ascending
     * start date; the token is added only when one exists.
     */
    private fun getCurrentClinic() {
        val params = RequestParams()
        if (CommonUtil.getToken() != null) {
            params.putString("token", CommonUtil.getToken())
        }
        params.putString("source", "mom")
        params.putString("type", "1")
        params.putInt("pageNo", 1)
        params.putInt("pageSize", 100)
        params.putString("sort", "startDateAsc")
        mFPresenter?.getCurrentClinic(params)
    }


    /**
     * History clinics use type "2" and the paging fields; for example, pageNo 3 with pageSize 15
     * requests the third block of 15 items.
     */
    private fun getHisClinic() {
        val params = RequestParams()
        if (CommonUtil.getToken() != null) {
            params.putString("token", CommonUtil.getToken())
        }
        params.putString("source", "mom")
        params.putString("type", "2")

        params.putInt("pageNo", pageNo)
        params.putInt("pageSize", pageSize)
        params.putString("sort", "startDateAsc")
        mFPresenter?.getHisClinic(params)
    }

    /**
     * A null presenter is ignored; any other presenter is cast to ClinicPresenter, which throws
     * for other types, and the load chain starts.
     */
    override fun setPresenter(presenter: BasePresenter?) {
        if (presenter == null) {
            return
        }
        mFPresenter = presenter as ClinicPresenter
        getCurrentClinic()
    }

    /**
     * A non-empty result fills and shows the top section; a null or empty result clears its
     * adapter and hides it. Both paths then load history.
     */
    override fun getCurrentClinicSuccess(body: MutableList<ClinicDocBean>?) {
        if (body != null && body.size > 0) {
            binding.clinicList.tipsMine.text = "正在进行"
            binding.clinicList.tipsMine.visibility = View.VISIBLE
            binding.clinicList.listMine.visibility = View.VISIBLE
            recentlyAdapter?.setmData(body)
            binding.emptyView.emptyView.visibility = View.GONE
        } else {
            recentlyAdapter?.setmData(ArrayList())
            binding.clinicList.tipsMine.visibility = View.GONE
            binding.clinicList.listMine.visibility = View.GONE
        }
        getHisClinic()
    }

    /**
     * Hides the top section but leaves its adapter data unchanged; the empty-view check after
     * history loads still counts that data.
     */
    override fun getCurrentClinicFail(errMsg: String?) {
        binding.clinicList.tipsMine.visibility = View.GONE
        binding.clinicList.listMine.visibility = View.GONE
        getHisClinic()
    }

    override fun getHisClinicSuccess(body: MutableList<ClinicDocBean>?) {
        if (body != null && body.size > 0) {
            binding.clinicList.tipsAll.text = "精彩回顾"
            binding.clinicList.layout.visibility = View.VISIBLE
            binding.clinicList.tipsAll.visibility = View.VISIBLE
            binding.clinicList.listAll.visibility = View.VISIBLE
            // On page 1 the rows replace the old data and the refresh spinner stops; on later
            // pages they are appended and the load-more spinner stops.
            if (pageNo == 1) {
                binding.emptyView.emptyView.visibility = View.GONE
                hisAdapter?.setmData(body)
                binding.refreshLayout.isRefreshing = false
            } else {
                hisAdapter?.addDatas(body)
                binding.refreshLayout.isLoadingMore = false
            }
        } else {
            if (pageNo == 1) {
                binding.refreshLayout.isRefreshing = false
                hisAdapter?.setmData(ArrayList())
                binding.clinicList.tipsAll.visibility = View.GONE
                binding.clinicList.listAll.visibility = View.GONE
                // The empty view appears only when neither adapter holds rows; the !! requires
                // both adapters to have been created in initWeight.
                if (recentlyAdapter?.getmDatas()!!.size == 0 && hisAdapter?.getmDatas()!!.size == 0) {
                    binding.emptyView.emptyView.visibility = View.VISIBLE
                    binding.emptyView.emptyTv.text = "暂无义诊"
                }
            } else {
                binding.refreshLayout.isLoadingMore = false

            }
            // An empty or null page ends paging, and onRefresh turns load-more back on.
            binding.refreshLayout.isLoadMoreEnabled = false
        }
    }

    /**
     * The failure stops the spinner that matches pageNo and disables load-more. pageNo is not
     * decremented, so the next onRefresh starts again from page 1.
     */
    override fun getHisClinicFail(errMsg: String?) {
        if (pageNo == 1) {
            binding.clinicList.tipsAll.visibility = View.GONE
            binding.clinicList.listAll.visibility = View.GONE
            binding.refreshLayout.isRefreshing = false
        } else {
            binding.refreshLayout.isLoadingMore = false

        }
        binding.refreshLayout.isLoadMoreEnabled = false

    }

    /**
     * The version checks give each platform level one path for the cast: this overload below API
     * 23, and onAttach(Context) from API 23 onward.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
            mFragmentChangeLisener = activity as PageNavigator

        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            mFragmentChangeLisener = context as PageNavigator
        }
    }

    /**
     * pageNo is incremented before the request, so getHisClinicSuccess sees a value above 1 and
     * appends the results.
     */
    override fun onLoadMore() {
        pageNo++
        getHisClinic()
    }

    /**
     * Resets paging and re-enables load-more, then restarts the whole chain so both lists reload,
     * current first and history second.
     */
    override fun onRefresh() {
        pageNo = 1
        binding.refreshLayout.isLoadMoreEnabled = true
        getCurrentClinic()
    }
}
