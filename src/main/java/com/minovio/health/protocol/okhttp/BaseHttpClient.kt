/*
 * Lazily builds one Retrofit per instance on top of an OkHttpClient. That client uses the
 * platform's default certificate checks, one shared timeout and two request interceptors. Both
 * builders are lazy, so updateBaseUrl and updateTimeout must run before the first provideRetrofit2
 * call. Later changes do not reach the client that has already been built. MomApiClient follows
 * this order in createInstance.
 */
package com.minovio.health.protocol.okhttp

import com.minovio.health.protocol.okhttp.intercept.RequestInterceptor
import interceptor.RequestParams
import java.security.KeyStore
import java.security.SecureRandom
import java.util.Objects
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

abstract class BaseHttpClient {

    private var baseUrl = ""
    /**
     * Kept in step with timeoutSeconds by updateTimeout, but only timeoutSeconds is read when the
     * client is built.
     */
    private var timeout = 200
    private var timeoutSeconds = 60L
    private var apiPathPrefix = "mom"
    private val retrofitLazy: Retrofit by lazy {
        buildRetrofit()
    }

    private val okHttpBuilderLazy: OkHttpClient.Builder by lazy {
        buildOkHttpBuilder()
    }

    private fun buildOkHttpBuilder(): OkHttpClient.Builder {
        val okHttpBuilder = OkHttpClient.Builder()
        // 使用系统默认的 X509TrustManager 校验服务端证书
        val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // A null KeyStore makes the factory use the system's default trusted CA certificates.
        trustManagerFactory.init(null as KeyStore?)
        val trustManagers = trustManagerFactory.trustManagers
        // 安装TrustManager, 这样就可以用TrustManager来验证https
        val sslContext = SSLContext.getInstance("SSL")
        sslContext.init(null, trustManagers, SecureRandom())
        val sslSocketFactory = sslContext.socketFactory
        if (sslSocketFactory != null) {
            // The cast throws if the first trust manager is not an X509TrustManager, and OkHttp
            // needs it together with the socket factory.
            okHttpBuilder.sslSocketFactory(sslSocketFactory, trustManagers[0] as X509TrustManager)
        }

        // One value covers connect, read and write. MomApiClient passes 200, so each phase may
        // wait up to 200 seconds.
        okHttpBuilder.connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
        okHttpBuilder.readTimeout(timeoutSeconds, TimeUnit.SECONDS)
        okHttpBuilder.writeTimeout(timeoutSeconds, TimeUnit.SECONDS)

        // Application interceptors run in the order added, so RequestInterceptor sees each request
        // before RequestParams.
        okHttpBuilder.addInterceptor(RequestInterceptor())
        okHttpBuilder.addInterceptor(RequestParams())

        return okHttpBuilder
    }

    /**
     * Assigned only inside buildRetrofit, so reading it before the first provideRetrofit2 call
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var okHttpClient: OkHttpClient

    private fun buildRetrofit(): Retrofit {
        val builder = Retrofit.Builder()
        builder.baseUrl(baseUrl)
        okHttpClient = okHttpBuilderLazy.build()
        builder.client(okHttpClient)
        // Retrofit uses the first factory that accepts a type. Scalars comes first, so String and
        // primitive bodies are read as-is and other types fall through to Gson.
        builder.addConverterFactory(ScalarsConverterFactory.create())
        builder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
        builder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create())

        val build: Retrofit  = builder.build()
        return build

    }

    /**
     * The first call builds the client and Retrofit under the lazy lock, and later calls return
     * that same instance.
     */
    fun provideRetrofit2(): Retrofit {
        return retrofitLazy
    }

    fun updateBaseUrl(url: String) {
        baseUrl = Objects.requireNonNull(url, "baseUrl == null")
    }

    /**
     * Only affects a client that has not been built yet.
     */
    fun updateTimeout(time: Int) {
        timeout = time
        timeoutSeconds = time.toLong()
    }
}
