/*
 * Tests SurahDetailActivity: the header and ayah rows, going to an ayah by number, recitation
 * playback through Robolectric's ShadowMediaPlayer, and the error layout when the Quran API is
 * closed or lacks a surah. setUp resets the database, starts the API and registers media info for
 * every audio URL it serves, so the player can prepare any recitation and complete it after 1000
 * ms of looper time. open builds the activity for a surah number, row scrolls an ayah onto the
 * screen and returns its bound row, and players records the media players the screen creates so a
 * test can inspect or tune them.
 */
package com.rallerex.amarquran

import android.content.Intent
import android.media.MediaPlayer
import android.os.Looper
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.rallerex.amarquran.ui.SurahDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import stubs.QuranApiStandIn
import java.io.IOException
import java.time.Duration
import com.google.android.material.R as MaterialR

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class SurahDetailTest {
    private lateinit var api: QuranApiStandIn

    @Before fun setUp() {
        resetDatabase()
        api = startQuranApi()
        // the device's player: each recitation lasts one second
        api.audioUrls.forEach { ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(it), ShadowMediaPlayer.MediaInfo(1000, 0)) }
    }

    @After fun tearDown() = api.close()

    /**
     * The surah number is passed as the EXTRA_SURAH_NUMBER extra, the same key the list screen's
     * intent would carry.
     */
    private fun open(number: Int) = Robolectric.buildActivity(SurahDetailActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), SurahDetailActivity::class.java)
            .putExtra(SurahDetailActivity.EXTRA_SURAH_NUMBER, number)).setup().get()

    private fun SurahDetailActivity.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun SurahDetailActivity.ayahList() = findViewById<RecyclerView>(R.id.rvAyahList)

    /** The row of an ayah, scrolled onto the screen. */
    private fun SurahDetailActivity.row(ayah: Int): View {
        // Waits for data before scrolling; ayah numbers are 1-based and adapter positions 0-based,
        // so ayah 2 is position 1.
        idleUntil { ayahList().adapter!!.itemCount > 0 }
        ayahList().scrollToPosition(ayah - 1)
        idleUntil { ayahList().findViewHolderForAdapterPosition(ayah - 1) != null }
        return ayahList().findViewHolderForAdapterPosition(ayah - 1)!!.itemView
    }

    private fun SurahDetailActivity.snackbarText() = findViewById<TextView>(MaterialR.id.snackbar_text)?.text?.toString()

    @Test fun surahOpenedFromTheListShowsHeaderAndAyahs() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val surahs = main.findViewById<RecyclerView>(R.id.rvSurahList)
        idleUntil { surahs.findViewHolderForAdapterPosition(0) != null }
        surahs.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val intent = shadowOf(main).nextStartedActivity
        val detail = Robolectric.buildActivity(SurahDetailActivity::class.java, intent).setup().get()

        // Al-Faatiha, the first list entry, has 7 ayahs on this server.
        idleUntil { detail.ayahList().adapter!!.itemCount == 7 }
        assertEquals("Al-Faatiha", detail.text(R.id.tvSurahNameEnglish))
        assertEquals("سُورَةُ ٱلْفَاتِحَةِ", detail.text(R.id.tvSurahNameArabic))
        assertEquals("মক্কী • ৭ আয়াত", detail.text(R.id.tvSurahInfo))
        // The bismillah line shows in this header; the last test checks that it is hidden for
        // surah 9.
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.tvBismillahSurah).visibility)
        val row = detail.row(2)
        assertEquals("২", row.findViewById<TextView>(R.id.tvAyahNumber).text.toString())
        assertEquals("ٱلْحَمْدُ لِلَّهِ رَبِّ ٱلْعَٰلَمِينَ", row.findViewById<TextView>(R.id.tvArabicText).text.toString())
        assertEquals("সমস্ত প্রশংসা আল্লাহর, যিনি সকল জগতের প্রতিপালক।", row.findViewById<TextView>(R.id.tvBanglaTranslation).text.toString())
    }

    @Test fun goToAyahChecksTheNumberThenScrollsThere() {
        val detail = open(1)
        idleUntil { detail.ayahList().adapter!!.itemCount == 7 }
        val field = detail.findViewById<TextView>(R.id.etAyahSearch)
        val go = detail.findViewById<View>(R.id.btnGoToAyah)
        // Each bad input (empty, not a number, past the 7 ayahs) shows its own snackbar and leaves
        // the typed text in the field.
        for ((typed, message) in listOf("" to "আয়াত নম্বর লিখুন", "abc" to "সঠিক আয়াত নম্বর লিখুন", "8" to "এই সূরায় ৭ আয়াত আছে")) {
            field.text = typed
            go.performClick()
            idleUntil { detail.snackbarText() == message }
            assertEquals(typed, field.text.toString())
        }
        field.text = "6"
        go.performClick()
        idleUntil { true }
        assertEquals("আয়াত ৬ এ যাচ্ছি", ShadowToast.getTextOfLatestToast())
        // A valid number clears the field once the jump is made.
        assertEquals("", field.text.toString())
        val layout = detail.ayahList().layoutManager as LinearLayoutManager
        // The list must have scrolled off the top, and position 5, which is ayah 6, must have a
        // laid-out view.
        assertTrue(layout.findFirstVisibleItemPosition() > 0)
        assertNotNull(layout.findViewByPosition(5))
    }

    @Test fun recitationPlaysOnHighlightsAndStops() {
        val detail = open(1)
        // A lambda, so each call reads the label as it is at that moment, while playback moves on.
        val current = { detail.text(R.id.tvCurrentAyah) }
        val playPause = detail.findViewById<ImageButton>(R.id.btnPlayPause)
        // createdFromResId names the drawable resource now on the button, which tells the play
        // icon from the pause icon.
        val icon = { shadowOf(playPause.drawable).createdFromResId }
        val highlight = ContextCompat.getColor(detail, R.color.playing_highlight)
        // row scrolls the ayah onto the screen first, so a card can be checked even after the list
        // has moved.
        fun cardColor(ayah: Int) = (detail.row(ayah) as MaterialCardView).cardBackgroundColor.defaultColor

        detail.row(2).findViewById<View>(R.id.btnPlayAyah).performClick()
        idleUntil { current() == "আয়াত ২" }
        assertEquals(R.drawable.ic_pause, icon())
        idleUntil { cardColor(2) == highlight }

        // Advancing the main looper by 1000 ms lets ayah 2's one-second recitation complete;
        // playback then moves on to ayah 3, and only that card keeps the highlight.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        idleUntil { current() == "আয়াত ৩" && cardColor(3) == highlight }
        assertTrue(cardColor(2) != highlight)

        // Play/pause toggles: the first tap shows the play icon, and the second brings back pause.
        playPause.performClick()
        idleUntil { icon() == R.drawable.ic_play }
        playPause.performClick()
        idleUntil { icon() == R.drawable.ic_pause }
        // Next and previous step one ayah each way from ayah 3.
        detail.findViewById<View>(R.id.btnNext).performClick()
        idleUntil { current() == "আয়াত ৪" }
        detail.findViewById<View>(R.id.btnPrevious).performClick()
        idleUntil { current() == "আয়াত ৩" }
        detail.findViewById<View>(R.id.btnStop).performClick()
        // Stop empties the current-ayah label and returns the button to the play icon.
        idleUntil { current() == "" && icon() == R.drawable.ic_play }

        detail.row(7).findViewById<View>(R.id.btnPlayAyah).performClick()
        idleUntil { current() == "আয়াত ৭" }
        // Ayah 7 is the last of Al-Faatiha: when its recitation completes there is no next ayah,
        // so playback ends as if stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        idleUntil { current() == "" && icon() == R.drawable.ic_play }
    }

    /** The players that the screen creates from here on, answering a call that their state refuses as [refused] says. */
    private fun players(refused: InvalidStateBehavior = InvalidStateBehavior.SILENT) =
        mutableListOf<ShadowMediaPlayer>().also { players ->
            ShadowMediaPlayer.setCreateListener { _, player -> player.setInvalidStateBehavior(refused); players += player }
        }

    @Test fun playPauseStartsNoPlayerThatIsNotPrepared() {
        // A call in a state that a player refuses fails the test, as it crashes the app on a device.
        val players = players(InvalidStateBehavior.ASSERT)
        val urls = api.audioUrls.map { DataSource.toDataSource(it) }
        // urls[3] is ayah 4's recitation: setting it as a data source throws this IOException.
        ShadowMediaPlayer.addException(urls[3], IOException("unreachable"))
        // Ayah 2's recitation (urls[1]) takes 500 ms to prepare and raises MEDIA_ERROR_UNKNOWN 500
        // ms into playback.
        ShadowMediaPlayer.addMediaInfo(urls[1], ShadowMediaPlayer.MediaInfo(1000, 500)
            .apply { scheduleErrorAtOffset(500, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0) })
        val detail = open(1)
        val current = { detail.text(R.id.tvCurrentAyah) }
        val playPause = detail.findViewById<ImageButton>(R.id.btnPlayPause)
        val icon = { shadowOf(playPause.drawable).createdFromResId }

        // ayah 4's recitation cannot be opened: play starts over from the first ayah
        detail.row(4).findViewById<View>(R.id.btnPlayAyah).performClick()
        // The player for ayah 4 never got its data source, so under ASSERT any start on it here
        // would fail the test.
        playPause.performClick()
        idleUntil { current() == "আয়াত ১" && icon() == R.drawable.ic_pause }

        // ayah 2 prepares for half a second: a tap meanwhile leaves it to start once prepared
        detail.row(2).findViewById<View>(R.id.btnPlayAyah).performClick()
        playPause.performClick()
        // 500 ms is exactly the preparation delay, so the player becomes prepared during this
        // advance and must then start on its own.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        idleUntil { current() == "আয়াত ২" && icon() == R.drawable.ic_pause }

        // half-way its recitation fails (the failed player answering as a device's does): play
        // starts over from the first ayah
        players.last().setInvalidStateBehavior(InvalidStateBehavior.EMULATE)
        // Another 500 ms reaches the scheduled error offset.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        idleUntil { icon() == R.drawable.ic_play }
        playPause.performClick()
        idleUntil { current() == "আয়াত ১" && icon() == R.drawable.ic_pause }
    }

    @Test fun eachAyahPlaysItsOwnRecitationWhenAnotherHasNone() {
        // Ayah 2 has no recitation on the server; ayah 3 must still play audioUrls[2], its own
        // URL, not one shifted by the gap.
        api.unrecitedAyahs += 2
        val players = players()
        val detail = open(1)
        detail.row(3).findViewById<View>(R.id.btnPlayAyah).performClick()
        idleUntil { detail.text(R.id.tvCurrentAyah) == "আয়াত ৩" }
        // The newest player's dataSource shows which URL it was given.
        assertEquals(DataSource.toDataSource(api.audioUrls[2]), players.last().dataSource)
    }

    @Test fun errorsShowTheirMessageAndRetryReloads() {
        // Closed before the activity opens, so the first load fails with the no-connection
        // message.
        api.close()
        val detail = open(1)
        val error = detail.findViewById<View>(R.id.errorLayout)
        idleUntil { error.visibility == View.VISIBLE }
        assertEquals("ইন্টারনেট সংযোগ নেই। অনুগ্রহ করে আবার চেষ্টা করুন।", detail.text(R.id.tvErrorMessage))
        // A new server is started before the retry so the reload can succeed; api is reassigned so
        // that tearDown closes this one.
        api = startQuranApi()
        detail.findViewById<View>(R.id.btnRetry).performClick()
        idleUntil { detail.ayahList().adapter!!.itemCount == 7 && error.visibility == View.GONE }

        // surah 9 is not served (404); its header has no bismillah
        val tawbah = open(9)
        // Checked right after the activity is built, before the error layout shows.
        assertEquals(View.GONE, tawbah.findViewById<View>(R.id.tvBismillahSurah).visibility)
        idleUntil { tawbah.findViewById<View>(R.id.errorLayout).visibility == View.VISIBLE }
        // The 404 gets the server-problem message, not the no-connection message shown for the
        // closed server above.
        assertEquals("সার্ভারে সমস্যা হয়েছে। কিছুক্ষণ পর আবার চেষ্টা করুন।", tawbah.text(R.id.tvErrorMessage))
    }
}
