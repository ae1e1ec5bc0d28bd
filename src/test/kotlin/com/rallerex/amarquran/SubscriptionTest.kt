/*
 * Covers subscribing through MobileNumberActivity and OTPActivity, and unsubscribing from
 * MainActivity, against the backend from startBackend, which records each request in received and
 * reports the code sent to a number. subscribe drives both screens in order and returns whatever
 * the OTP screen started, or null. confirmUnsubscribe taps the unsubscribe button and then the
 * confirm button of the dialog it opens. Subscription state lives in SubscriptionManager on the
 * test application, and each test gets a fresh backend from setUp that tearDown closes.
 */
package com.rallerex.amarquran

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.rallerex.amarquran.BdApps_Backend.MobileNumberActivity
import com.rallerex.amarquran.BdApps_Backend.OTPActivity
import com.rallerex.amarquran.BdApps_Backend.SubscriptionManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.BdAppsBackendStandIn
import com.google.android.material.R as MaterialR

@RunWith(RobolectricTestRunner::class)
class SubscriptionTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The number in its 880-prefixed form; the tests type 01712345678 or 1712345678 and expect the
     * app to send and store this form.
     */
    private val number = "8801712345678"
    private lateinit var backend: BdAppsBackendStandIn

    @Before fun setUp() {
        // The Quran API is started and closed at once, before any activity is built.
        startQuranApi().close()
        backend = startBackend()
    }

    @After fun tearDown() = backend.close()

    private fun MainActivity.snackbarText() = findViewById<TextView>(MaterialR.id.snackbar_text)?.text?.toString()

    /** The mobile-number screen, then the OTP screen with the code the backend sent; returns what the OTP screen started. */
    private fun subscribe(typed: String): Intent? {
        val numberScreen = Robolectric.buildActivity(MobileNumberActivity::class.java).setup().get()
        numberScreen.findViewById<EditText>(R.id.etMobileNumber).setText(typed)
        numberScreen.findViewById<View>(R.id.btnSendOTP).performClick()
        var next: Intent? = null
        // The also block keeps the intent, since nextStartedActivity pops it and a second call
        // would return null.
        idleUntil { shadowOf(numberScreen).nextStartedActivity?.also { next = it } != null }
        assertEquals(number, next!!.getStringExtra(OTPActivity.EXTRA_MOBILE_NUMBER))

        val otpScreen = Robolectric.buildActivity(OTPActivity::class.java, next).setup().get()
        // Each of the six OTP fields gets one character of the sent code, index 0 into the first
        // field; substring throws if the code is shorter than six characters.
        val code = backend.codeSentTo(number)!!
        listOf(R.id.tvEnterOTP1, R.id.tvEnterOTP2, R.id.tvEnterOTP3, R.id.tvEnterOTP4, R.id.tvEnterOTP5, R.id.tvEnterOTP6)
            .forEachIndexed { i, id -> otpScreen.findViewById<EditText>(id).setText(code.substring(i, i + 1)) }
        // The request count before submitting lets the wait tell the OTP answer apart from earlier
        // requests.
        val answers = backend.received.size
        otpScreen.findViewById<View>(R.id.btnSubmitOTP).performClick()
        // Also waiting for progressBar2 to hide makes sure the screen has handled the reply before
        // its started activity is read.
        idleUntil { backend.received.size > answers && otpScreen.findViewById<View>(R.id.progressBar2).visibility == View.GONE }
        // Null when the OTP screen started nothing, as for the unpaid number in the last test.
        return shadowOf(otpScreen).nextStartedActivity
    }

    private fun MainActivity.confirmUnsubscribe() {
        findViewById<View>(R.id.btnUnsubscribe).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<View>(R.id.btnConfirm)!!.performClick()
    }

    @Test fun subscribeThroughBothScreensThenUnsubscribe() {
        // markPaid lets the backend charge this number; without it subscription fails, as the last
        // test shows.
        backend.markPaid(number)
        val home = subscribe("01712345678")!!
        assertEquals(MainActivity::class.java.name, home.component!!.className)
        // The home intent must clear the task, so the subscription screens are not left behind
        // MainActivity.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, home.flags)
        assertTrue(SubscriptionManager.isSubscribed(app))
        assertEquals(number, SubscriptionManager.getUserMobile(app))

        val main = Robolectric.buildActivity(MainActivity::class.java, home).setup().get()
        main.confirmUnsubscribe()
        var next: Intent? = null
        idleUntil { shadowOf(main).nextStartedActivity?.also { next = it } != null }
        assertEquals(MobileNumberActivity::class.java.name, next!!.component!!.className)
        // The last request must be the unsubscribe call, carrying the 880 form of the number as
        // its JSON body.
        assertEquals("/unsubscribe {\"mobileNumber\":\"$number\"}", backend.received.last())
        assertFalse(SubscriptionManager.isSubscribed(app))
        assertEquals(main.getString(R.string.unsubscribe_success), ShadowToast.getTextOfLatestToast())
    }

    @Test fun unsubscribeRefusedOrFailedKeepsTheSubscription() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.btnUnsubscribe).performClick()
        // Not subscribed yet: the app answers with a snackbar and sends nothing to the backend.
        idleUntil { main.snackbarText() == main.getString(R.string.not_subscribed) }
        assertTrue(backend.received.isEmpty())

        // subscribed here, but the backend has no paid subscription for the number
        SubscriptionManager.saveSubscription(app, "01712345678")
        main.confirmUnsubscribe()
        // The backend's refusal text is shown as it came, and the local subscription is kept.
        idleUntil { main.snackbarText() == "Subscriber not registered" }
        assertEquals("/unsubscribe {\"mobileNumber\":\"$number\"}", backend.received.last())
        assertTrue(SubscriptionManager.isSubscribed(app))

        // With the backend closed the request itself fails, which shows a different message, and
        // the subscription still stays.
        backend.close()
        main.confirmUnsubscribe()
        idleUntil { main.snackbarText() == main.getString(R.string.unsubscribe_failed) }
        assertTrue(SubscriptionManager.isSubscribed(app))
    }

    @Test fun numberScreenRefusesBadInputAndAnUnpaidNumberIsNotSubscribed() {
        val numberScreen = Robolectric.buildActivity(MobileNumberActivity::class.java).setup().get()
        val field = numberScreen.findViewById<EditText>(R.id.etMobileNumber)
        // Empty input and a too-short number each set their own error on the field; the check
        // after the loop confirms neither reached the backend.
        for ((typed, error) in listOf("" to numberScreen.getString(R.string.enter_mobile_number), "12345" to "সঠিক মোবাইল নম্বর লিখুন")) {
            field.setText(typed)
            numberScreen.findViewById<View>(R.id.btnSendOTP).performClick()
            assertEquals(error, field.error.toString())
        }
        assertTrue(backend.received.isEmpty())

        // Built without the mobile-number extra; one filled field is not a full code, so a toast
        // asks for the OTP and nothing is sent.
        val otpScreen = Robolectric.buildActivity(OTPActivity::class.java).setup().get()
        otpScreen.findViewById<EditText>(R.id.tvEnterOTP1).setText("1")
        otpScreen.findViewById<View>(R.id.btnSubmitOTP).performClick()
        assertEquals(otpScreen.getString(R.string.enter_otp), ShadowToast.getTextOfLatestToast())
        assertTrue(backend.received.isEmpty())

        // Typed without the leading 0, the number still reaches the OTP screen in the 880 form,
        // but it was never marked paid, so nothing is started and the backend's reason shows as a
        // toast.
        assertEquals(null, subscribe("1712345678"))
        assertEquals("Insufficient balance: subscription not charged", ShadowToast.getTextOfLatestToast())
        assertFalse(SubscriptionManager.isSubscribed(app))
    }
}
