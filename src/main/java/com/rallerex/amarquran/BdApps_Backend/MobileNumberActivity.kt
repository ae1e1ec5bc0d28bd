package com.rallerex.amarquran.BdApps_Backend

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.rallerex.amarquran.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Asks for the mobile number and requests an OTP for it; the OTP screen finishes the subscription.
 */
class MobileNumberActivity : AppCompatActivity() {

    private lateinit var etMobileNumber: EditText
    private lateinit var btnSendOTP: Button
    private lateinit var progressBar: ProgressBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mobile_number)
        etMobileNumber = findViewById(R.id.etMobileNumber)
        btnSendOTP = findViewById(R.id.btnSendOTP)
        progressBar = findViewById(R.id.progressBar)

        btnSendOTP.setOnClickListener { sendOtp() }
    }

    private fun sendOtp() {
        val number = etMobileNumber.text.toString().trim()
        if (number.isEmpty()) {
            etMobileNumber.error = getString(R.string.enter_mobile_number)
            return
        }
        // A Bangladeshi mobile number: 01XXXXXXXXX, with or without 88 in front, or without the 0.
        if (!number.matches(Regex("^(880|0)?1[3-9]\\d{8}$"))) {
            etMobileNumber.error = "সঠিক মোবাইল নম্বর লিখুন"
            return
        }
        // Brought into the 880 form as MainActivity does for unsubscribe.
        val formattedMobile = when {
            number.startsWith("88") -> number
            number.startsWith("0") -> "88$number"
            else -> "880$number"
        }

        setLoading(true)
        RetrofitClient.getRetrofitInstance().create(ApiService::class.java)
            .requestOtp(OtpRequest(formattedMobile))
            .enqueue(object : Callback<OtpResponse> {
                override fun onResponse(call: Call<OtpResponse>, response: Response<OtpResponse>) {
                    setLoading(false)
                    val body = response.body()
                    if (response.isSuccessful && body?.statusCode == "S1000" && body.referenceNo != null) {
                        Toast.makeText(this@MobileNumberActivity, getString(R.string.otp_sent_message), Toast.LENGTH_SHORT).show()
                        startActivity(Intent(this@MobileNumberActivity, OTPActivity::class.java).apply {
                            putExtra(OTPActivity.EXTRA_MOBILE_NUMBER, formattedMobile)
                            putExtra(OTPActivity.EXTRA_REFERENCE_NO, body.referenceNo)
                        })
                    } else {
                        val message = body?.statusDetail ?: getString(R.string.error_server)
                        Toast.makeText(this@MobileNumberActivity, message, Toast.LENGTH_LONG).show()
                    }
                }

                override fun onFailure(call: Call<OtpResponse>, t: Throwable) {
                    setLoading(false)
                    Toast.makeText(this@MobileNumberActivity, getString(R.string.error_network), Toast.LENGTH_LONG).show()
                }
            })
    }

    private fun setLoading(loading: Boolean) {
        progressBar.visibility = if (loading) View.VISIBLE else View.GONE
        btnSendOTP.isEnabled = !loading
    }
}
