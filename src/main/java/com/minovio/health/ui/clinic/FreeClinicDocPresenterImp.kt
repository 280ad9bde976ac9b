/*
 * Fetches clinic doctor lists from CLINIC_DOC_LIST on behalf of a FreeClinicDocView and registers
 * itself with that view on construction. getCurrentClinic and getHisClinic send the same GET with
 * caller-supplied params and differ only in which view callbacks they report to. Responses are
 * parsed with the application's Gson into BaseResult<List<ClinicDocBean>>. After stop() detaches
 * the view, late responses and errors are dropped.
 */
package com.minovio.health.ui.clinic

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.android.volley.VolleyError
import com.google.gson.reflect.TypeToken
import com.minovio.clinic.clinicbean.ClinicDocBean
import com.minovio.health.MinoVioApplication
import com.minovio.health.bean.BaseResult
import network.ApiUrls
import com.minovio.health.protocol.VolleyUtil
import com.minovio.health.protocol.data.ApiParams
import com.minovio.health.ui.basemvp.BasePresenter

class FreeClinicDocPresenterImp(tag: FragmentActivity, view: FreeClinicConstract.FreeClinicDocView) : BasePresenter{
    private val activity : FragmentActivity = tag
    /**
     * Nullable so stop() can detach it; every callback reads it through getView().
     */
    private var view : FreeClinicConstract.FreeClinicDocView? = null
    init {
        this.view = view
        // The view gets this presenter during construction, before any request method can run.
        view.setPresenter(this)
    }

    fun getCurrentClinic(params : ApiParams?){
        VolleyUtil.getWithParams(ApiUrls.CLINIC_DOC_LIST,params,activity,object : VolleyUtil.ResponseCallback{
            override fun onErrorResponse(url: String, error: VolleyError?) {
                // Uses the Volley error message if there is one. A null error or an empty message
                // falls back to a fixed text.
                if (error != null && !TextUtils.isEmpty(error?.message)) {
                    getView()?.getCurrentClinicFail(error?.message)
                }else{
                    getView()?.getCurrentClinicFail("请求失败")
                }
            }

            override fun onResponse(url: String, response: String) {
                // Skips parsing once the view has been detached.
                if (getView()==null) return
                // The anonymous TypeToken subclass keeps the generic type, so Gson can build the
                // nested list.
                val type1 = object : TypeToken<BaseResult<List<ClinicDocBean>>>() {}.type
                // A null result goes to the failure path, as does a result that is not ok. The
                // server's msg is used when it is present, otherwise a fixed text.
                val b = MinoVioApplication.getInstance().getGson().fromJson(response, type1) as BaseResult<List<ClinicDocBean>>?
                if (b!=null && b.isResponseOk()) {
                    getView()?.getCurrentClinicSuccess(b.data)
                }else{
                    if (b!=null && !TextUtils.isEmpty(b?.msg)) {
                        getView()?.getCurrentClinicFail(b?.msg)
                    }else{
                        getView()?.getCurrentClinicFail("添加失败")
                    }
                }
            }
        })
    }

    fun getHisClinic(params : ApiParams?){
        // Same endpoint as getCurrentClinic; which list comes back depends only on params.
        VolleyUtil.getWithParams(ApiUrls.CLINIC_DOC_LIST,params,activity,object : VolleyUtil.ResponseCallback{
            override fun onErrorResponse(url: String, error: VolleyError?) {
                if (error != null && !TextUtils.isEmpty(error?.message)) {
                    getView()?.getHisClinicFail(error?.message)
                }else{
                    getView()?.getHisClinicFail("请求失败")
                }
            }

            override fun onResponse(url: String, response: String) {
                if (getView()==null) return
                val type1 = object : TypeToken<BaseResult<List<ClinicDocBean>>>() {}.type
                val b = MinoVioApplication.getInstance().getGson().fromJson(response, type1) as BaseResult<List<ClinicDocBean>>?
                if (b!=null && b.isResponseOk()) {
                    getView()?.getHisClinicSuccess(b.data)
                }else{
                    if (b!=null && !TextUtils.isEmpty(b?.msg)) {
                        getView()?.getHisClinicFail(b?.msg)
                    }else{
                        getView()?.getHisClinicFail("添加失败")
                    }
                }
            }
        })
    }

    fun getView(): FreeClinicConstract.FreeClinicDocView? {
        return view
    }

    override fun stop() {
        if (view != null) {
            // The null check makes this run once per detach, so a second stop() does nothing.
            VolleyUtil.handleLoginStatus(activity)
            view= null
        }
    }
}
