/*
 * Tests the About dialog and the daily-ayah notification settings opened from MainActivity. setUp
 * installs a WorkManager test instance that runs work synchronously, then builds MainActivity.
 * dailyWork reads the newest WorkInfo of the unique work named
 * DailyAyahNotificationWorker.WORK_NAME, so each reschedule can be compared by id. The settings
 * test keeps a fixed order: the preview, the time row while disabled, enabling, three time
 * changes, firing the delayed run, then disabling.
 */
package com.rallerex.amarquran

import android.app.Notification
import android.app.NotificationManager
import android.app.TimePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.google.android.material.switchmaterial.SwitchMaterial
import com.rallerex.amarquran.notification.DailyAyahNotificationWorker
import com.rallerex.amarquran.widget.DailyAyahManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.google.android.material.R as MaterialR

@RunWith(RobolectricTestRunner::class)
class NotificationTest {
    /**
     * A getter, so each use reads the current test application instead of one captured when the
     * instance is constructed.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var main: MainActivity

    @Before fun setUp() {
        // Must run before MainActivity is built, so that WorkManager.getInstance in the app and in
        // dailyWork both return this test instance; SynchronousExecutor runs enqueued work on the
        // calling thread.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        startQuranApi().close()
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /**
     * Collects the text of every TextView in a view tree, depth-first in child order; views that
     * are neither a TextView nor a ViewGroup add nothing.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    private fun dailyWork(): WorkInfo? = WorkManager.getInstance(app)
        .getWorkInfosForUniqueWork(DailyAyahNotificationWorker.WORK_NAME).get().lastOrNull()

    /**
     * Null while no view with the snackbar_text id is in the activity's hierarchy.
     */
    private fun snackbarText() = main.findViewById<TextView>(MaterialR.id.snackbar_text)?.text?.toString()

    @Test fun aboutDialogOpens() {
        main.findViewById<View>(R.id.btnAbout).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        val texts = dialog.window!!.decorView.texts()
        assertTrue(texts.containsAll(listOf(main.getString(R.string.about_title), main.getString(R.string.about_description))))
    }

    @Test fun settingsSwitchTheDailyNotificationAndPickItsTime() {
        main.findViewById<View>(R.id.btnNotification).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        fun text(id: Int) = dialog.findViewById<TextView>(id)!!.text.toString()
        assertEquals("সকাল ৬:০০", text(R.id.tvNotificationTime))
        val today = DailyAyahManager.getDailyAyah(app)
        assertEquals(today.arabicText, text(R.id.tvPreviewAyah))
        assertEquals(today.banglaTranslation, text(R.id.tvPreviewTranslation))

        val timeRow = dialog.findViewById<View>(R.id.layoutTimePicker)!!
        // With the notification still off, the time row opens no picker: the latest dialog is
        // still the settings dialog and no work is scheduled.
        timeRow.performClick()
        assertSame(dialog, ShadowDialog.getLatestDialog())
        assertEquals(null, dailyWork())

        val switch = dialog.findViewById<SwitchMaterial>(R.id.switchNotification)!!
        // Setting isChecked fires the switch's change listener, as a user toggle would.
        switch.isChecked = true
        idleUntil { snackbarText() == main.getString(R.string.notification_enabled) }
        assertTrue(DailyAyahNotificationWorker.isNotificationEnabled(app))
        var work = dailyWork()!!
        assertEquals(WorkInfo.State.ENQUEUED, work.state)

        val prefs = app.getSharedPreferences("NotificationPrefs", Context.MODE_PRIVATE)
        // Each pair is (hour, minute) in 24-hour form with the label expected for it; 0:00 and
        // 12:30 test the midnight and noon edges of the 12-hour display.
        for ((time, label) in listOf((18 to 5) to "সন্ধ্যা ৬:০৫", (0 to 0) to "সকাল ১২:০০", (12 to 30) to "বিকাল ১২:৩০")) {
            timeRow.performClick()
            val picker = ShadowDialog.getLatestDialog() as TimePickerDialog
            picker.updateTime(time.first, time.second)
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            idleUntil { text(R.id.tvNotificationTime) == label }
            // The chosen time must also be stored in NotificationPrefs; the -1 default comes back
            // only if a key is missing.
            assertEquals(time, prefs.getInt("notification_hour", -1) to prefs.getInt("notification_minute", -1))
            val rescheduled = dailyWork()!!
            // Every time change must replace the enqueued work with a new request, not keep the
            // old id.
            assertNotEquals(work.id, rescheduled.id)
            assertEquals(WorkInfo.State.ENQUEUED, rescheduled.state)
            work = rescheduled
        }

        // the day's run posts today's ayah; a tap opens the app
        WorkManagerTestInitHelper.getTestDriver(app)!!.setInitialDelayMet(work.id)
        // single() fails if no notification, or more than one, was posted.
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals(today.banglaTranslation, posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals(MainActivity::class.java.name, shadowOf(posted.contentIntent).savedIntent.component!!.className)

        switch.isChecked = false
        idleUntil { snackbarText() == main.getString(R.string.notification_disabled) }
        // The state is read by the id of the last rescheduled request, so the check applies to
        // exactly that work.
        assertEquals(WorkInfo.State.CANCELLED, WorkManager.getInstance(app).getWorkInfoById(work.id).get()!!.state)
        assertTrue(!DailyAyahNotificationWorker.isNotificationEnabled(app))
    }
}
