package com.minovio.health.protocol.okhttp

import io.reactivex.r_2
import io.reactivex.w_2
import network.ApiUrls

class MomApiClient : BaseHttpClient() {

    companion object {
        private var instance: MomApiClient? = null

        fun getInstance(): MomApiClient {
            return instance ?: synchronized(this){
                // Instance is assigned only after createInstance has set the base URL and service.
                instance?: createInstance().apply {
                    instance = this
                }
            }
        }
        private fun createInstance(): MomApiClient {
            return MomApiClient().apply {
                // Must precede initApiService, because building Retrofit reads baseUrl once.
                updateBaseUrl(ApiUrls.HOST_MOM)
                updateTimeout(200)
                initApiService()
            }
        }
    }

    /**
     * Set once, in createInstance.
     */
    lateinit var apiService: ApiService2
        private set

    private fun initApiService() {
        apiService = provideRetrofit2().create(ApiService2::class.java)
    }

    fun <T> subscribe(pObservable: r_2<T>, pSubscriber: w_2<T>) {
        pObservable.A(s5.a_2.b())
            .C(s5.a_2.b())
            .v(f5.a_2.a())
            .a(pSubscriber)
    }

}
