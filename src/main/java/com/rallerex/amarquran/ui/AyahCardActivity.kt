/*
 * Shows one ayah as a styled card whose text comes from intent extras, and lets the user cycle
 * among six background drawables and three font sizes. currentTemplateIndex is the shared state:
 * the arrow buttons, the six thumbnails and updateBackground all read or write it, and each change
 * restyles the thumbnails. Sharing and saving both first draw the card container into a bitmap.
 * Sharing writes the bitmap to the cache and exposes it through a FileProvider URI; saving writes
 * it to the shared Pictures folder, through MediaStore or a plain file depending on the API level.
 */
package com.rallerex.amarquran.ui

import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import com.rallerex.amarquran.R
import com.rallerex.amarquran.databinding.ActivityAyahCardBinding
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

class AyahCardActivity : AppCompatActivity() {

    private lateinit var binding: ActivityAyahCardBinding
    private var arabicText = ""
    private var banglaText = ""
    private var surahInfo = ""
    private var ayahNumber = 0
    /**
     * Index into backgroundTemplates; starting at 0 means the first template shows before any tap,
     * and every writer keeps it between 0 and size minus 1.
     */
    private var currentTemplateIndex = 0

    /**
     * Order matters: position i here pairs with thumbnail templateN, where N = i + 1, in
     * setupListeners and updateTemplateIndicators.
     */
    private val backgroundTemplates = listOf(
        R.drawable.bg_card_template_1,
        R.drawable.bg_card_template_2,
        R.drawable.bg_card_template_3,
        R.drawable.bg_card_template_4,
        R.drawable.bg_card_template_5,
        R.drawable.bg_card_template_6
    )

    /**
     * Keys the launching Intent must use; a missing string falls back to empty text and a missing
     * number to 0.
     */
    companion object {
        const val EXTRA_ARABIC_TEXT = "extra_arabic_text"
        const val EXTRA_BANGLA_TEXT = "extra_bangla_text"
        const val EXTRA_SURAH_INFO = "extra_surah_info"
        const val EXTRA_AYAH_NUMBER = "extra_ayah_number"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAyahCardBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Get data from intent
        arabicText = intent.getStringExtra(EXTRA_ARABIC_TEXT) ?: ""
        banglaText = intent.getStringExtra(EXTRA_BANGLA_TEXT) ?: ""
        surahInfo = intent.getStringExtra(EXTRA_SURAH_INFO) ?: ""
        ayahNumber = intent.getIntExtra(EXTRA_AYAH_NUMBER, 0)

        // Runs after the extras are read because setupUI copies those fields into the views; its
        // updateBackground call also applies template 0 and highlights the first thumbnail.
        setupUI()
        setupListeners()
    }

    private fun setupUI() {
        binding.tvCardArabic.text = arabicText
        binding.tvCardBangla.text = banglaText
        binding.tvCardSurahInfo.text = surahInfo
        updateBackground()
    }

    private fun setupListeners() {
        binding.btnBack.setOnClickListener { finish() }

        // Template navigation
        binding.btnPrevTemplate.setOnClickListener {
            // Wraps backward: from 0 it jumps to the last index, which is 5 with six templates.
            currentTemplateIndex = if (currentTemplateIndex > 0) currentTemplateIndex - 1 else backgroundTemplates.size - 1
            updateBackground()
        }

        binding.btnNextTemplate.setOnClickListener {
            // Wraps forward with modulo: from 5, (5 + 1) % 6 = 0.
            currentTemplateIndex = (currentTemplateIndex + 1) % backgroundTemplates.size
            updateBackground()
        }

        // Template selectors
        binding.template1.setOnClickListener { selectTemplate(0) }
        binding.template2.setOnClickListener { selectTemplate(1) }
        binding.template3.setOnClickListener { selectTemplate(2) }
        binding.template4.setOnClickListener { selectTemplate(3) }
        binding.template5.setOnClickListener { selectTemplate(4) }
        binding.template6.setOnClickListener { selectTemplate(5) }

        // Font sizes
        binding.btnFontSmall.setOnClickListener {
            // TextView.textSize treats these values as sp; in each pair the Arabic text gets the
            // larger size.
            setFontSize(18f, 14f)
            // The index must match the order checked in updateFontSizeSelection: 0 small, 1
            // medium, 2 large.
            updateFontSizeSelection(0)
        }
        binding.btnFontMedium.setOnClickListener {
            setFontSize(22f, 16f)
            updateFontSizeSelection(1)
        }
        binding.btnFontLarge.setOnClickListener {
            setFontSize(26f, 18f)
            updateFontSizeSelection(2)
        }

        // Actions
        binding.btnShare.setOnClickListener { shareCard() }
        binding.btnDownload.setOnClickListener { downloadCard() }
    }

    private fun selectTemplate(index: Int) {
        currentTemplateIndex = index
        updateBackground()
    }

    private fun updateBackground() {
        // Indexing relies on currentTemplateIndex being in range; selectTemplate stores its
        // argument unchecked, so its callers pass only 0 to 5.
        binding.cardContainer.setBackgroundResource(backgroundTemplates[currentTemplateIndex])
        updateTemplateIndicators()
    }

    /**
     * The thumbnail at the current index is shown fully opaque at 1.2 times scale, and the others
     * fade to 0.4 alpha at normal size; this matching by position is why the list order must
     * follow backgroundTemplates.
     */
    private fun updateTemplateIndicators() {
        val indicators = listOf(binding.template1, binding.template2, binding.template3,
            binding.template4, binding.template5, binding.template6)
        indicators.forEachIndexed { index, view ->
            view.alpha = if (index == currentTemplateIndex) 1.0f else 0.4f
            view.scaleX = if (index == currentTemplateIndex) 1.2f else 1.0f
            view.scaleY = if (index == currentTemplateIndex) 1.2f else 1.0f
        }
    }

    private fun setFontSize(arabicSize: Float, banglaSize: Float) {
        binding.tvCardArabic.textSize = arabicSize
        binding.tvCardBangla.textSize = banglaSize
    }

    private fun updateFontSizeSelection(selected: Int) {
        // The chosen button stays opaque and the other two dim to 0.5.
        binding.btnFontSmall.alpha = if (selected == 0) 1.0f else 0.5f
        binding.btnFontMedium.alpha = if (selected == 1) 1.0f else 0.5f
        binding.btnFontLarge.alpha = if (selected == 2) 1.0f else 0.5f
    }

    private fun generateCardBitmap(): Bitmap {
        val cardView = binding.cardContainer
        // The bitmap takes the container's current laid-out size, so the export holds exactly what
        // is on screen, including the chosen background and font size.
        val bitmap = Bitmap.createBitmap(cardView.width, cardView.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        cardView.draw(canvas)
        return bitmap
    }

    private fun shareCard() {
        try {
            val bitmap = generateCardBitmap()
            // A null URI skips sharing with no message; only a thrown exception shows the
            // share_failed toast.
            val uri = saveBitmapToCache(bitmap)
            
            if (uri != null) {
                val shareIntent = Intent(Intent.ACTION_SEND).apply {
                    type = "image/png"
                    putExtra(Intent.EXTRA_STREAM, uri)
                    // The text extra joins surahInfo and banglaText with blank lines, then appends
                    // a fixed escaped trailing line.
                    putExtra(Intent.EXTRA_TEXT, "\ud83c\udf19 $surahInfo\n\n$banglaText\n\n\u2014 \u0986\u09ae\u09be\u09b0 \u0995\u09c1\u09b0\u0986\u09a8 \u0985\u09cd\u09af\u09be\u09aa \u09a5\u09c7\u0995\u09c7 \u09b6\u09c7\u09af\u09bc\u09be\u09b0 \u0995\u09b0\u09be \u09b9\u09af\u09bc\u09c7\u099b\u09c7")
                    // Lets the receiving app read the FileProvider URI; without this flag the
                    // target could not open the cached image.
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                startActivity(Intent.createChooser(shareIntent, getString(R.string.share_ayah_card)))
            }
        } catch (e: Exception) {
            Toast.makeText(this, getString(R.string.share_failed), Toast.LENGTH_SHORT).show()
            e.printStackTrace()
        }
    }

    private fun downloadCard() {
        try {
            val bitmap = generateCardBitmap()
            // A false result and a thrown exception lead to the same save_failed toast.
            val saved = saveBitmapToGallery(bitmap)
            if (saved) {
                Toast.makeText(this, getString(R.string.card_saved), Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(this, getString(R.string.save_failed), Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            Toast.makeText(this, getString(R.string.save_failed), Toast.LENGTH_SHORT).show()
            e.printStackTrace()
        }
    }

    private fun saveBitmapToCache(bitmap: Bitmap): Uri? {
        return try {
            // getUriForFile throws if the provider registered as packageName.fileprovider does not
            // cover this folder, and the catch then returns null.
            val cachePath = File(cacheDir, "images")
            cachePath.mkdirs()
            // The millisecond timestamp gives each tap a distinct name, so earlier cached cards
            // are not overwritten.
            val file = File(cachePath, "ayah_card_${System.currentTimeMillis()}.png")
            val fos = FileOutputStream(file)
            // PNG is lossless, so compress ignores the quality value of 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
            fos.close()
            FileProvider.getUriForFile(this, "${packageName}.fileprovider", file)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun saveBitmapToGallery(bitmap: Bitmap): Boolean {
        val filename = "AmarQuran_Ayah_${System.currentTimeMillis()}.png"
        return try {
            val outputStream: OutputStream?
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val contentValues = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, filename)
                    put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
                    put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/AmarQuran")
                }
                val uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                // When insert returns null, outputStream stays null and the final let turns that
                // into false.
                outputStream = uri?.let { contentResolver.openOutputStream(it) }
            } else {
                // Older versions write the file straight into the public Pictures/AmarQuran
                // folder.
                val imagesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                val ayahDir = File(imagesDir, "AmarQuran")
                ayahDir.mkdirs()
                val file = File(ayahDir, filename)
                outputStream = FileOutputStream(file)
            }
            // Yields true once a stream was obtained, written and closed; a null stream falls
            // through to false.
            outputStream?.let {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
                it.close()
                true
            } ?: false
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
