/*
 * Keeps one process-wide client set up for ApiUrls.HOST_MOM with a 200-second timeout, and exposes
 * the ApiService2 proxy built from it. subscribe runs a request on the IO scheduler and delivers
 * its results on the Android main thread.
 */
package com.minovio.health.protocol.okhttp

import io.reactivex.Observable
import io.reactivex.Observer
import network.ApiUrls

class MomApiClient : BaseHttpClient() {

    companion object {
        @Volatile
        private var instance: MomApiClient? = null

        /**
         * The volatile read skips the lock once the client is set. The second check inside
         * synchronized stops two threads from both creating one.
         */
        fun getInstance(): MomApiClient {
            return instance ?: synchronized(this){
                instance?: createInstance().apply {
                    instance = this
                }
            }
        }
        private fun createInstance(): MomApiClient {
            // The base URL and timeout are set before initApiService, because that call triggers
            // the lazy Retrofit build, which reads them only once.
            return MomApiClient().apply {
                updateBaseUrl(ApiUrls.HOST_MOM)
                updateTimeout(200)
                initApiService()
            }
        }
    }

    lateinit var apiService: ApiService2
        private set

    private fun initApiService() {
        apiService = provideRetrofit2().create(ApiService2::class.java)
    }

    /**
     * Nothing is disposed here: the observer gets the Disposable in onSubscribe and must cancel it
     * itself.
     */
    fun <T> subscribe(pObservable: Observable<T>, pSubscriber: Observer<in T>) {
        pObservable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(pSubscriber)
    }

}
