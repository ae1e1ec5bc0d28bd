package com.rallerex.amarquran.BdApps_Backend

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.rallerex.amarquran.MainActivity
import com.rallerex.amarquran.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Takes the six-digit OTP sent to the number and verifies it; S1000 records the subscription.
 */
class OTPActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_MOBILE_NUMBER = "extra_mobile_number"
        const val EXTRA_REFERENCE_NO = "extra_reference_no"
    }

    private lateinit var otpBoxes: List<EditText>
    private lateinit var btnSubmitOTP: Button
    private lateinit var progressBar: ProgressBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_otpactivity)
        otpBoxes = listOf(R.id.tvEnterOTP1, R.id.tvEnterOTP2, R.id.tvEnterOTP3,
            R.id.tvEnterOTP4, R.id.tvEnterOTP5, R.id.tvEnterOTP6).map { findViewById(it) }
        btnSubmitOTP = findViewById(R.id.btnSubmitOTP)
        progressBar = findViewById(R.id.progressBar2)

        btnSubmitOTP.setOnClickListener { verifyOtp() }
    }

    private fun verifyOtp() {
        val mobileNumber = intent.getStringExtra(EXTRA_MOBILE_NUMBER) ?: ""
        val referenceNo = intent.getStringExtra(EXTRA_REFERENCE_NO) ?: ""
        val otp = otpBoxes.joinToString("") { it.text.toString().trim() }
        if (!otp.matches(Regex("^\\d{6}$"))) {
            Toast.makeText(this, getString(R.string.enter_otp), Toast.LENGTH_SHORT).show()
            return
        }

        setLoading(true)
        RetrofitClient.getRetrofitInstance().create(ApiService::class.java)
            .verifyOtp(OtpVerifyRequest(referenceNo, otp))
            .enqueue(object : Callback<OtpVerifyResponse> {
                override fun onResponse(call: Call<OtpVerifyResponse>, response: Response<OtpVerifyResponse>) {
                    setLoading(false)
                    val body = response.body()
                    if (response.isSuccessful && body?.statusCode == "S1000") {
                        SubscriptionManager.saveSubscription(this@OTPActivity, mobileNumber)
                        startActivity(Intent(this@OTPActivity, MainActivity::class.java).apply {
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        })
                        finish()
                    } else {
                        val message = body?.statusDetail ?: getString(R.string.error_server)
                        Toast.makeText(this@OTPActivity, message, Toast.LENGTH_LONG).show()
                    }
                }

                override fun onFailure(call: Call<OtpVerifyResponse>, t: Throwable) {
                    setLoading(false)
                    Toast.makeText(this@OTPActivity, getString(R.string.error_network), Toast.LENGTH_LONG).show()
                }
            })
    }

    private fun setLoading(loading: Boolean) {
        progressBar.visibility = if (loading) View.VISIBLE else View.GONE
        btnSubmitOTP.isEnabled = !loading
    }
}
