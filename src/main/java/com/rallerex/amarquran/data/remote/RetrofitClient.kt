package com.rallerex.amarquran.data.remote

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Kotlin creates this object on first access, so the whole app shares one OkHttpClient and its
 * connection pool.
 */
object RetrofitClient {

    /**
     * The values are in seconds, given as TimeUnit.SECONDS below. The read timeout limits each
     * wait for data, not the whole call.
     */
    private const val CONNECT_TIMEOUT = 30L
    private const val READ_TIMEOUT = 30L
    private const val WRITE_TIMEOUT = 30L

    /**
     * Logging Interceptor
     *
     * Logs:
     * - Request URL
     * - Headers
     * - Response body
     *
     * Useful for debugging Retrofit API calls.
     */
    private val loggingInterceptor = HttpLoggingInterceptor().apply {
        // BODY logs the headers and the full body of every call, so whole surah responses end up
        // in the log.
        level = HttpLoggingInterceptor.Level.BODY
    }

    /**
     * OkHttp Client
     *
     * Responsible for:
     * - Network communication
     * - Timeout handling
     * - Connection retry
     * - Logging
     */
    private val okHttpClient = OkHttpClient.Builder()

        // Max time allowed to establish connection
        .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)

        // Max time allowed to read response data
        .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)

        // Max time allowed to send request data
        .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)

        // Adds request/response logging
        .addInterceptor(loggingInterceptor)

        // Retry automatically if connection fails
        .retryOnConnectionFailure(true)

        .build()

    /**
     * Retrofit Instance
     *
     * Converts JSON response into Kotlin objects using Gson.
     */
    private val retrofit: Retrofit = Retrofit.Builder()

        // Base URL for Quran API
        .baseUrl(System.getProperty("quran.api.base_url") ?: QuranApiService.BASE_URL)

        // Custom OkHttp client
        .client(okHttpClient)

        // JSON converter
        .addConverterFactory(GsonConverterFactory.create())

        .build()

    /**
     * Quran API Service
     *
     * Used to call Quran API endpoints.
     */
    val quranApiService: QuranApiService =
        retrofit.create(QuranApiService::class.java)
}
