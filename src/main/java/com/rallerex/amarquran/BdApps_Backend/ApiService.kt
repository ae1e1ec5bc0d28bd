package com.rallerex.amarquran.BdApps_Backend

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The subscription backend (carrier billing): OTP request and verify subscribe a number, and
 * unsubscribe ends it. Every answer carries a statusCode; S1000 means success.
 */
interface ApiService {
    @POST("otp/request")
    fun requestOtp(@Body request: OtpRequest): Call<OtpResponse>

    @POST("otp/verify")
    fun verifyOtp(@Body request: OtpVerifyRequest): Call<OtpVerifyResponse>

    @POST("unsubscribe")
    fun unsubscribeUser(@Body request: UnsubscribeRequest): Call<UnsubscribeResponse>
}

/** mobileNumber is in the 880 form, e.g. 8801712345678. */
data class OtpRequest(val mobileNumber: String)

data class OtpResponse(val statusCode: String?, val statusDetail: String?, val referenceNo: String?)

data class OtpVerifyRequest(val referenceNo: String, val otp: String)

data class OtpVerifyResponse(val statusCode: String?, val statusDetail: String?)

data class UnsubscribeRequest(val mobileNumber: String)

data class UnsubscribeResponse(val statusCode: String?, val statusDetail: String?)
