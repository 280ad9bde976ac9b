/*
 * Declares the Retrofit endpoints, each returning an RxJava Observable that sends its request once
 * subscribed. Login, linkageLogin and sign-up return raw String bodies through the scalars
 * converter, while the rest are parsed into BaseResult wrappers. Paths have no leading slash, so
 * they resolve under the client's base URL.
 */
package com.minovio.health.protocol.okhttp

import com.minovio.health.bean.BaseResult
import com.minovio.health.bean.defaultCardBean
import com.minovio.health.protocol.model.MothersResultInfo
import com.minovio.health.protocol.model.PartientCardResultInfo
import com.minovio.health.protocol.model.UploadFileResultInfoTwo
import io.reactivex.Observable
import okhttp3.MultipartBody
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Stops Kotlin from emitting wildcard types for the Map and List parameters, which Retrofit
 * rejects when it reads parameter types.
 */
@JvmSuppressWildcards
interface ApiService2 {
    @FormUrlEncoded
    @POST("UserPlatform/api/user/signUpNoOrg")
    fun signUpNoOrg(@FieldMap map: Map<String, String>): Observable<String>

    @FormUrlEncoded
    @POST("mom/api/mother/login")
    fun login(@FieldMap map: Map<String, String>): Observable<String>

    @FormUrlEncoded
    @POST("mom/api/mother/linkageLogin")
    fun linkageLogin(@FieldMap map: Map<String, String>): Observable<String>

    @FormUrlEncoded
    @POST("mom/api/mother/setting")
    fun setting(@Field("edc") edc: String, @Field("token") token: String): Observable<BaseResult<Any?>>


    /**
     * Retrofit substitutes the id into the path and URL-encodes it.
     */
    @GET("mom/api/about/{id}")
    fun getAboutContent(@Path("id") id : String): Observable<BaseResult<String>>

    @Multipart
    @POST("file/api/public/upload/")
    fun uploadFiles(@Part bodys: List<MultipartBody.Part>): Observable<BaseResult<List<UploadFileResultInfoTwo.UploadResponseData>>>

    @FormUrlEncoded
    @POST("sns/api/post2/create")
    fun createPost(@FieldMap map: Map<String, String>): Observable<BaseResult<Any>>

    /**
     * Values of type Any are turned into form strings by the string converter, in practice through
     * toString.
     */
    @FormUrlEncoded
    @POST("mom/api/mother/archive/update")
    fun updateMotherArchive(@FieldMap map: Map<String, Any>): Observable<BaseResult<Any?>>

    /**
     * Hits the same endpoint as updateMotherArchive; only the declared result type differs.
     */
    @FormUrlEncoded
    @POST("mom/api/mother/archive/update")
    fun updateMotherArchiveAlt(@FieldMap map: Map<String, Any>): Observable<BaseResult<Any>>

    /*得到就诊卡列表*/
    @GET("mom/api/medicalCard/findList")
    fun findCardList(@QueryMap map: Map<String, String>): Observable<BaseResult<List<defaultCardBean.CardInfo>>>

    /*得到个人信息*/
    @GET("mom/api/mother/bellaLia")
    fun getBellaLia(@Query("token") token: String): Observable<BaseResult<MothersResultInfo.MothersData>>

    /*保存患者信息*/
    @FormUrlEncoded
    @POST("doctor/api/patients/save")
    fun savePatients(@FieldMap map: Map<String, String>): Observable<BaseResult<Any>>

    /*保存就诊卡*/
    @FormUrlEncoded
    @POST("mom/api/medicalCard/saveCard")
    fun saveCard(@FieldMap map: Map<String, Any>): Observable<BaseResult<PartientCardResultInfo.CardInfo>>

    /*获取短信*/
    @FormUrlEncoded
    @POST("mom/api/mother/send")
    fun sendSms(@Field("mobile") mobile: String): Observable<BaseResult<Any?>>


}
