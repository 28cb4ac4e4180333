/*
 * Each instance lazily builds one OkHttpClient with a 10 s connect and 30 s read timeout, then one
 * Retrofit on it using Gson, the first time a service is created. Later calls reuse both.
 */
package app.persona.remote

import cc.dralavo.qinkey.R
import cc.dralavo.qinkey.app.MyApplication
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the Retrofit services of the app backend on the base URL setting.
 */
class HttpService {
    /** Every request carries the app headers (qk-token, qk-device-id, channel, user agent). */
    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .addInterceptor(HeaderInterceptor())
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build()
    }

    private val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(baseUrl())
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    /**
     * Every call makes a new proxy for the interface, but all of them share this instance's
     * client.
     */
    fun <T> create(service: Class<T>): T = retrofit.create(service)

    /**
     * Another name for create.
     */
    fun <T> getRetrofitService(service: Class<T>): T = create(service)

    companion object {
        /**
         * The backend's base URL: the system property qinkey.server when set (tests and the start
         * command point it at the local stand-in), else the server_url setting in res/values.
         */
        fun baseUrl(): String =
            System.getProperty("qinkey.server") ?: MyApplication.instance.getString(R.string.server_url)
    }
}
