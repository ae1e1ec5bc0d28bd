/*
 * Drives the mood finder from MainActivity's btnMoodAyah button through the mood grid, the bottom
 * sheet of ayahs and the ayah card, checking what each shows against Mood and MoodAyahRepository.
 * openFinder builds MainActivity, clicks the button, checks that the started intent targets
 * MoodAyahActivity and builds that activity from it, so every UI test starts from the same path
 * the app takes. moodCard waits until a grid position is bound before returning its card, and the
 * text extension reads a TextView anywhere inside a view. The last test checks the repository data
 * alone, with no activity.
 */
package com.rallerex.amarquran

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.card.MaterialCardView
import com.rallerex.amarquran.data.model.toBanglaNumber
import com.rallerex.amarquran.mood.Mood
import com.rallerex.amarquran.mood.MoodAyahRepository
import com.rallerex.amarquran.ui.AyahCardActivity
import com.rallerex.amarquran.ui.MoodAyahActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class MoodAyahTest {
    private fun openFinder(): MoodAyahActivity {
        // Starts the Quran API server and closes it at once, before MainActivity is built.
        startQuranApi().close()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.btnMoodAyah).performClick()
        // nextStartedActivity pops the intent the click recorded; it is reused as is to build
        // MoodAyahActivity, so the finder gets the same extras MainActivity sent.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(MoodAyahActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(MoodAyahActivity::class.java, intent).setup().get()
    }

    private fun MoodAyahActivity.moodCard(position: Int): MaterialCardView {
        val grid = findViewById<RecyclerView>(R.id.rvMoods)
        // findViewHolderForAdapterPosition returns null until the RecyclerView has laid out and
        // bound that position, so the wait must come before the non-null assertion below.
        idleUntil { grid.findViewHolderForAdapterPosition(position) != null }
        return grid.findViewHolderForAdapterPosition(position)!!.itemView as MaterialCardView
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test fun gridShowsTheTwelveMoodsInOrderWithTheirColours() {
        val finder = openFinder()
        assertEquals(12, finder.findViewById<RecyclerView>(R.id.rvMoods).adapter!!.itemCount)
        val colours = listOf(R.color.mood_sad, R.color.mood_anxious, R.color.mood_hopeless, R.color.mood_grateful,
            R.color.mood_angry, R.color.mood_lonely, R.color.mood_fearful, R.color.mood_guidance, R.color.mood_patience,
            R.color.mood_forgiveness, R.color.mood_happy, R.color.mood_stressed).map { ContextCompat.getColor(finder, it) }
        // All twelve colour resources must be distinct, or the per-card colour check below could
        // not tell one mood from another.
        assertEquals(12, colours.toSet().size)
        // The enum order is taken as the grid order: position i must show the i-th Mood constant
        // and the i-th colour of the list above.
        Mood.values().forEachIndexed { i, mood ->
            val card = finder.moodCard(i)
            assertEquals(mood.emoji, card.text(R.id.tvMoodEmoji))
            assertEquals(mood.banglaName, card.text(R.id.tvMoodName))
            assertEquals(colours[i], card.cardBackgroundColor.defaultColor)
        }
    }

    @Test fun aMoodOpensItsAyahsAndAnAyahOpensTheCard() {
        val finder = openFinder()
        // Two moods are tried: for ANXIOUS the whole row is clicked, for STRESSED only the share
        // icon inside it, and both must open the same kind of card.
        for ((mood, tapShareIcon) in listOf(Mood.ANXIOUS to false, Mood.STRESSED to true)) {
            finder.moodCard(mood.ordinal).performClick()
            val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
            assertTrue(sheet.isShowing)
            val ayahs = MoodAyahRepository.getAyahsForMood(mood)
            // rootView of the title gives the sheet's content root, from which the other sheet
            // texts are read.
            val content = sheet.findViewById<View>(R.id.tvMoodTitle)!!.rootView
            assertEquals(mood.banglaName, content.text(R.id.tvMoodTitle))
            assertEquals(mood.emoji, content.text(R.id.tvMoodEmoji))
            // ayahs.size is interpolated as a plain Kotlin Int, so the expected count uses the
            // ASCII digits toString gives, not Bangla numerals.
            assertEquals("${mood.description}\nআপনার জন্য ${ayahs.size}টি আয়াত", content.text(R.id.tvMoodDescription))

            val list = sheet.findViewById<RecyclerView>(R.id.rvMoodAyahs)!!
            // Every ayah of the mood must have a row attached as a child, since the rows are
            // walked below with getChildAt.
            idleUntil { list.childCount == ayahs.size }
            (0 until list.childCount).forEach { assertEquals("${it + 1}", list.getChildAt(it).text(R.id.tvAyahNumber)) }
            // Child 1, the second ayah, is the one opened, so the card is compared against
            // ayahs[1]; this needs at least two ayahs per mood, which the last test checks.
            val row = list.getChildAt(1)
            assertEquals(ayahs[1].reference, row.text(R.id.tvReference))
            (if (tapShareIcon) row.findViewById(R.id.btnShareAyah) else row).performClick()
            // The sheet must be closed by the tap before the started activity is read.
            idleUntil { !sheet.isShowing }

            // The card intent is started by the finder activity, not the sheet, so it is read from
            // shadowOf(finder).
            val card = Robolectric.buildActivity(AyahCardActivity::class.java, shadowOf(finder).nextStartedActivity).setup().get()
            assertEquals(ayahs[1].arabicText, card.findViewById<TextView>(R.id.tvCardArabic).text.toString())
            assertEquals(ayahs[1].banglaTranslation, card.findViewById<TextView>(R.id.tvCardBangla).text.toString())
            assertEquals(ayahs[1].reference, card.findViewById<TextView>(R.id.tvCardSurahInfo).text.toString())
        }
    }

    @Test fun everyMoodHasItsOwnAyahs() {
        for (mood in Mood.values()) {
            val ayahs = MoodAyahRepository.getAyahsForMood(mood)
            // The mood name is the assertion message, so a failure names the mood with too few
            // ayahs.
            assertTrue(mood.name, ayahs.size >= 2)
            ayahs.forEach {
                assertFalse(it.arabicText.isBlank() || it.banglaTranslation.isBlank())
                // Each reference must start with the fixed prefix "সূরা " and end with a space,
                // surahNumber.toBanglaNumber(), a colon and ayahNumber.toBanglaNumber(), so the
                // text must agree with the numeric fields.
                assertTrue(it.reference, it.reference.startsWith("সূরা ") && it.reference.endsWith(" ${it.surahNumber.toBanglaNumber()}:${it.ayahNumber.toBanglaNumber()}"))
            }
        }
    }
}
