/*
 * Shows one surah's ayahs in a scrolling list, backed by SurahDetailViewModel. onCreate reads the
 * surah number and names from intent extras, sets up the views and listeners, subscribes to four
 * LiveData streams, and only then asks the view model to load. Load results switch between the
 * loading, list and error layouts, and a successful load stores the ayah count that ayah search
 * checks against. The audio buttons and per-ayah play taps go to the view model, and its
 * current-ayah stream highlights and scrolls the list. Card taps send the ayah text and a
 * formatted label to AyahCardActivity.
 */
package com.rallerex.amarquran.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.rallerex.amarquran.R
import com.rallerex.amarquran.data.local.QuranDatabase
import com.rallerex.amarquran.data.model.CombinedAyah
import com.rallerex.amarquran.data.model.Resource
import com.rallerex.amarquran.data.model.toBanglaNumber
import com.rallerex.amarquran.data.remote.RetrofitClient
import com.rallerex.amarquran.data.repository.QuranRepository
import com.rallerex.amarquran.data.repository.SurahDetailResult
import com.rallerex.amarquran.databinding.ActivitySurahDetailBinding
import com.rallerex.amarquran.ui.adapter.AyahAdapter
import com.rallerex.amarquran.ui.viewmodel.SurahDetailViewModel
import androidx.lifecycle.Observer

class SurahDetailActivity : AppCompatActivity() {

    companion object {
        /**
         * Intent extra keys that callers fill in. A missing number falls back to 1, and missing
         * names fall back to empty strings.
         */
        const val EXTRA_SURAH_NUMBER = "extra_surah_number"
        const val EXTRA_SURAH_NAME_ARABIC = "extra_surah_name_arabic"
        const val EXTRA_SURAH_NAME_ENGLISH = "extra_surah_name_english"
    }

    private lateinit var binding: ActivitySurahDetailBinding
    private lateinit var ayahAdapter: AyahAdapter

    // Track total ayahs for validation
    private var totalAyahs: Int = 0

    /**
     * The lazy factory runs on first access, which happens in observeViewModel during onCreate. It
     * gets the database with the application context rather than the activity.
     */
    private val viewModel: SurahDetailViewModel by viewModels {
        val database = QuranDatabase.getInstance(applicationContext)
        val repository = QuranRepository(
            RetrofitClient.quranApiService,
            database.surahDao()
        )
        SurahDetailViewModel.Factory(repository)
    }

    /**
     * Set from the intent in onCreate before setupInitialHeader reads it for the Bismillah check.
     */
    private var surahNumber: Int = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySurahDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Get data from intent
        surahNumber = intent.getIntExtra(EXTRA_SURAH_NUMBER, 1)
        val surahNameArabic = intent.getStringExtra(EXTRA_SURAH_NAME_ARABIC) ?: ""
        val surahNameEnglish = intent.getStringExtra(EXTRA_SURAH_NAME_ENGLISH) ?: ""

        // setupRecyclerView must run before observeViewModel, because the current-ayah observer
        // calls ayahAdapter, which is lateinit and would throw if not yet assigned.
        setupToolbar(surahNameEnglish)
        // Shows the names passed in the intent right away; updateUI replaces them with the loaded
        // names on success.
        setupInitialHeader(surahNameArabic, surahNameEnglish)
        setupRecyclerView()
        setupAudioControls()
        setupRetryButton()
        setupAyahSearch()
        observeViewModel()

        // Load data
        viewModel.loadSurahDetail(surahNumber)
    }

    private fun setupToolbar(title: String) {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            this.title = title
        }
        // Goes through the back dispatcher, so registered back callbacks still run and finish()
        // applies its exit transition.
        binding.toolbar.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    private fun setupInitialHeader(arabicName: String, englishName: String) {
        binding.tvSurahNameArabic.text = arabicName
        binding.tvSurahNameEnglish.text = englishName
        // Hide Bismillah for Surah At-Tawbah (9)
        binding.tvBismillahSurah.visibility = if (surahNumber == 9) View.GONE else View.VISIBLE
    }

    private fun setupRecyclerView() {
        // The copy callback is accepted but ignores the ayah.
        ayahAdapter = AyahAdapter(
            onCopyClick = { ayah ->
                // Disabled - do nothing
            },
            onPlayClick = { ayah ->
                playAyah(ayah)
            },
            onCreateCardClick = { ayah ->
                // Open Ayah Card Generator
                openAyahCardGenerator(ayah)
            }
        )

        binding.rvAyahList.apply {
            layoutManager = LinearLayoutManager(this@SurahDetailActivity)
            adapter = ayahAdapter
            setHasFixedSize(false)
            // Keeps up to ten off-screen ayah views bound, so short scrolls back do not rebind
            // them.
            setItemViewCacheSize(10)
        }
    }

    /**
     * Open Ayah Card Generator with selected Ayah data
     */
    private fun openAyahCardGenerator(ayah: CombinedAyah) {
        // Get surah information from UI
        val surahNameArabic = binding.tvSurahNameArabic.text.toString()
        // Reads the header views, so the label uses the intent names until a load succeeds and the
        // loaded names after that.
        val surahNameEnglish = binding.tvSurahNameEnglish.text.toString()

        // Create formatted surah info:
        // Format: "Al-Fatihah (الفاتحة) - আয়াত ৫"
        val surahInfo = "$surahNameEnglish ($surahNameArabic) - আয়াত ${ayah.numberBangla}"

        // Create intent for AyahCardActivity
        val intent = Intent(this, AyahCardActivity::class.java).apply {
            putExtra(AyahCardActivity.EXTRA_ARABIC_TEXT, ayah.arabicText)
            putExtra(AyahCardActivity.EXTRA_BANGLA_TEXT, ayah.banglaTranslation)
            putExtra(AyahCardActivity.EXTRA_SURAH_INFO, surahInfo)
            // Passes the number as an Int, separately from the Bangla digits already in the info
            // label.
            putExtra(AyahCardActivity.EXTRA_AYAH_NUMBER, ayah.numberInSurah)
        }

        // Start the card generator activity
        startActivity(intent)
    }

    private fun setupAudioControls() {
        binding.btnPlayPause.setOnClickListener {
            viewModel.togglePlayPause()
        }

        binding.btnNext.setOnClickListener {
            viewModel.skipToNext()
        }

        binding.btnPrevious.setOnClickListener {
            viewModel.skipToPrevious()
        }

        binding.btnStop.setOnClickListener {
            viewModel.stopPlayback()
        }
    }

    private fun setupRetryButton() {
        binding.btnRetry.setOnClickListener {
            viewModel.loadSurahDetail(surahNumber)
        }
    }

    private fun setupAyahSearch() {
        binding.btnGoToAyah.setOnClickListener {
            goToAyahFromSearch()
        }

        // Handles only the keyboard's GO action. Returning false for other actions leaves them to
        // default handling.
        binding.etAyahSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_GO) {
                goToAyahFromSearch()
                true
            } else {
                false
            }
        }
    }

    private fun goToAyahFromSearch() {
        // Trimmed so that input such as " 5 " still parses.
        val ayahNumberText = binding.etAyahSearch.text?.toString()?.trim()

        if (ayahNumberText.isNullOrEmpty()) {
            showErrorSnackbar("আয়াত নম্বর লিখুন")
            return
        }

        // toIntOrNull returns null for non-numeric text and for values beyond Int range, so both
        // show the same message as zero or negative input.
        val ayahNumber = ayahNumberText.toIntOrNull()
        if (ayahNumber == null || ayahNumber < 1) {
            showErrorSnackbar("সঠিক আয়াত নম্বর লিখুন")
            return
        }

        // Validate ayah number
        if (totalAyahs > 0 && ayahNumber > totalAyahs) {
            // For example, a surah with 7 ayahs and input 10 shows this message with the count in
            // Bangla digits.
            showErrorSnackbar("এই সূরায় ${totalAyahs.toBanglaNumber()} আয়াত আছে")
            return
        }

        // Before a load succeeds, totalAyahs is 0, so any positive number gets here. scrollToAyah
        // then skips positions outside the list, but the toast still shows.
        hideKeyboard()
        scrollToAyah(ayahNumber)
        binding.etAyahSearch.setText("")

        Toast.makeText(
            this,
            "আয়াত ${ayahNumber.toBanglaNumber()} এ যাচ্ছি",
            Toast.LENGTH_SHORT
        ).show()
    }

    private fun hideKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the search field's window token, with flags set to 0.
        imm.hideSoftInputFromWindow(binding.etAyahSearch.windowToken, 0)
        binding.etAyahSearch.clearFocus()
    }

    private fun observeViewModel() {
        // Observe surah detail
        viewModel.surahDetail.observe(this, Observer { resource ->
            when (resource) {
                is Resource.Loading -> {
                    showLoading()
                }
                is Resource.Success -> {
                    hideLoading()
                    // Only non-null data reaches updateUI. Otherwise, only the loading layout
                    // changes.
                    resource.data?.let { detail ->
                        updateUI(detail)
                    }
                }
                is Resource.Error -> {
                    hideLoading()
                    // Uses a string resource when the error has no message.
                    showError(resource.message ?: getString(R.string.error_unknown))
                }
            }
        })

        // Observe playback state
        viewModel.isPlaying.observe(this, Observer { isPlaying ->
            updatePlayPauseButton(isPlaying)
        })

        // Observe current ayah playing
        viewModel.currentAyahPlaying.observe(this, Observer { ayahNumber ->
            ayahAdapter.setCurrentlyPlayingAyah(ayahNumber)

            // Zero or less means nothing is playing and clears the label. A positive number also
            // scrolls the list, so ayah 5 goes to position 4.
            if (ayahNumber > 0) {
                binding.tvCurrentAyah.text = getString(R.string.ayah_number, ayahNumber.toBanglaNumber())
                scrollToAyah(ayahNumber)
            } else {
                binding.tvCurrentAyah.text = ""
            }
        })

        // Observe audio loading state
        viewModel.isAudioLoading.observe(this, Observer { isLoading ->
            binding.audioLoadingProgress.visibility = if (isLoading) View.VISIBLE else View.GONE
            // INVISIBLE rather than GONE keeps the button's space, so the controls do not shift
            // while the spinner shows.
            binding.btnPlayPause.visibility = if (isLoading) View.INVISIBLE else View.VISIBLE
        })
    }

    private fun updateUI(detail: SurahDetailResult) {
        binding.tvSurahNameArabic.text = detail.surahNameArabic
        binding.tvSurahNameEnglish.text = detail.surahNameEnglish
        // Joins the revelation type and the Bangla-digit ayah count with a bullet.
        binding.tvSurahInfo.text = "${detail.revelationTypeBangla} • ${detail.totalAyahs.toBanglaNumber()} আয়াত"

        // Kept for the upper-bound check in goToAyahFromSearch.
        totalAyahs = detail.totalAyahs

        ayahAdapter.submitList(detail.ayahs)

        showContent()
    }

    private fun playAyah(ayah: CombinedAyah) {
        // The view model takes a zero-based index, so ayah 1 plays from 0.
        viewModel.playFromAyah(ayah.numberInSurah - 1)
    }

    private fun updatePlayPauseButton(isPlaying: Boolean) {
        binding.btnPlayPause.setImageResource(
            if (isPlaying) R.drawable.ic_pause else R.drawable.ic_play
        )
    }

    private fun scrollToAyah(ayahNumber: Int) {
        val index = ayahNumber - 1
        // Skips out-of-range positions: ayah 0 maps to -1, and an empty adapter before loading
        // rejects every number.
        if (index in 0 until ayahAdapter.itemCount) {
            val layoutManager = binding.rvAyahList.layoutManager as? LinearLayoutManager
            // Puts the ayah 100 pixels below the top of the list instead of flush against it.
            layoutManager?.scrollToPositionWithOffset(index, 100)
        }
    }

    private fun showLoading() {
        binding.loadingLayout.visibility = View.VISIBLE
        binding.rvAyahList.visibility = View.GONE
        binding.errorLayout.visibility = View.GONE
    }

    private fun hideLoading() {
        // Changes only the loading layout; showContent and showError set the list and error
        // layouts.
        binding.loadingLayout.visibility = View.GONE
    }

    private fun showContent() {
        binding.rvAyahList.visibility = View.VISIBLE
        binding.loadingLayout.visibility = View.GONE
        binding.errorLayout.visibility = View.GONE
    }

    private fun showError(message: String) {
        binding.errorLayout.visibility = View.VISIBLE
        binding.tvErrorMessage.text = message
        binding.rvAyahList.visibility = View.GONE
        binding.loadingLayout.visibility = View.GONE
    }

    private fun showErrorSnackbar(message: String) {
        // Shown on the coordinator layout with a long duration.
        Snackbar.make(binding.coordinatorLayout, message, Snackbar.LENGTH_LONG).show()
    }

    override fun finish() {
        super.finish()
        // Called after super.finish() so that this transition replaces the default exit animation.
        overridePendingTransition(
            android.R.anim.fade_in,
            android.R.anim.slide_out_right
        )
    }
}
