package com.rallerex.amarquran.BdApps_Backend

import android.os.Handler
import android.os.Looper
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * One Retrofit for the subscription backend. Its address is the setting bdapps.api.base_url
 * (a system property), by default this machine. Callbacks run on the main thread, as the
 * screens that enqueue calls update their views from them.
 */
object RetrofitClient {
    private const val DEFAULT_BASE_URL = "http://localhost:8080/"

    private val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(System.getProperty("bdapps.api.base_url") ?: DEFAULT_BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            .build()
    }

    fun getRetrofitInstance(): Retrofit = retrofit
}
