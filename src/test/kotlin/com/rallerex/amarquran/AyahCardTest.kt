package com.rallerex.amarquran

import android.content.ContentUris
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rallerex.amarquran.ui.AyahCardActivity
import com.rallerex.amarquran.ui.SurahDetailActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AyahCardTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val png = byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte())

    private fun cardIntent() = Intent(app, AyahCardActivity::class.java)
        .putExtra(AyahCardActivity.EXTRA_ARABIC_TEXT, "قُلْ هُوَ ٱللَّهُ أَحَدٌ")
        .putExtra(AyahCardActivity.EXTRA_BANGLA_TEXT, "বলুন, তিনি আল্লাহ, এক।")
        .putExtra(AyahCardActivity.EXTRA_SURAH_INFO, "Al-Ikhlaas - আয়াত ১")
        .putExtra(AyahCardActivity.EXTRA_AYAH_NUMBER, 1)

    private fun AyahCardActivity.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun AyahCardActivity.click(id: Int) = findViewById<View>(id).performClick()
    private val templates = listOf(R.id.template1, R.id.template2, R.id.template3, R.id.template4, R.id.template5, R.id.template6)

    private fun AyahCardActivity.assertTemplate(number: Int) {
        assertEquals(templates.map { if (it == templates[number - 1]) 1f else 0.4f }, templates.map { findViewById<View>(it).alpha })
        val background = findViewById<View>(R.id.cardContainer).background
        assertEquals(resources.getIdentifier("bg_card_template_$number", "drawable", packageName), shadowOf(background).createdFromResId)
    }

    @Test fun cardOfAnAyahShowsItsTextsWithTemplatesAndFonts() {
        resetDatabase()
        startQuranApi().use {
            val detail = Robolectric.buildActivity(SurahDetailActivity::class.java,
                Intent(app, SurahDetailActivity::class.java).putExtra(SurahDetailActivity.EXTRA_SURAH_NUMBER, 112)).setup().get()
            val list = detail.findViewById<RecyclerView>(R.id.rvAyahList)
            idleUntil { list.findViewHolderForAdapterPosition(0) != null }
            list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btnCreateCard).performClick()
            val card = Robolectric.buildActivity(AyahCardActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()

            assertEquals("قُلْ هُوَ ٱللَّهُ أَحَدٌ", card.text(R.id.tvCardArabic))
            assertEquals("বলুন, তিনি আল্লাহ, এক।", card.text(R.id.tvCardBangla))
            assertEquals("Al-Ikhlaas (سُورَةُ الإِخۡلَاصِ) - আয়াত ১", card.text(R.id.tvCardSurahInfo))

            card.assertTemplate(1)
            card.click(R.id.btnPrevTemplate)
            card.assertTemplate(6)
            card.click(R.id.btnNextTemplate)
            card.assertTemplate(1)
            card.click(R.id.template4)
            card.assertTemplate(4)
            card.click(R.id.btnNextTemplate)
            card.assertTemplate(5)

            val fonts = listOf(R.id.btnFontSmall to (18f to 14f), R.id.btnFontMedium to (22f to 16f), R.id.btnFontLarge to (26f to 18f))
            for ((button, sizes) in fonts) {
                card.click(button)
                fun sp(value: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, card.resources.displayMetrics)
                assertEquals(sp(sizes.first), card.findViewById<TextView>(R.id.tvCardArabic).textSize, 0.01f)
                assertEquals(sp(sizes.second), card.findViewById<TextView>(R.id.tvCardBangla).textSize, 0.01f)
                assertEquals(fonts.map { if (it.first == button) 1f else 0.5f }, fonts.map { card.findViewById<View>(it.first).alpha })
            }
        }
    }

    @Test fun shareAndDownloadMakeAPngOnceTheCardIsLaidOut() {
        val card = Robolectric.buildActivity(AyahCardActivity::class.java, cardIntent()).setup().get()
        card.click(R.id.btnShare)
        val chooser = shadowOf(card).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION") val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("image/png", share.type)
        @Suppress("DEPRECATION") val uri = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("com.rallerex.amarquran.fileprovider", uri.authority)
        val file = File(File(card.cacheDir, "images"), uri.lastPathSegment!!)
        assertEquals("/images/${file.name}", uri.path)
        assertArrayEquals(png, file.readBytes().copyOf(4))

        card.click(R.id.btnDownload)
        val images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val columns = arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.RELATIVE_PATH, MediaStore.MediaColumns.MIME_TYPE)
        card.contentResolver.query(images, columns, null, null, null)!!.use { row ->
            assertTrue(row.moveToFirst())
            assertEquals("Pictures/AmarQuran", row.getString(1).trimEnd('/'))
            assertEquals("image/png", row.getString(2))
            val saved = card.contentResolver.openInputStream(ContentUris.withAppendedId(images, row.getLong(0)))!!.use { it.readBytes() }
            assertArrayEquals(png, saved.copyOf(4))
            assertEquals(1, row.count)
        }
        assertEquals(card.getString(R.string.card_saved), ShadowToast.getTextOfLatestToast())
    }

    @Test fun beforeLayoutShareAndDownloadFail() {
        val card = Robolectric.buildActivity(AyahCardActivity::class.java, cardIntent()).create().get()
        card.click(R.id.btnShare)
        assertEquals(card.getString(R.string.share_failed), ShadowToast.getTextOfLatestToast())
        card.click(R.id.btnDownload)
        assertEquals(card.getString(R.string.save_failed), ShadowToast.getTextOfLatestToast())
        assertTrue(shadowOf(card.contentResolver).insertStatements.isEmpty())
    }
}
