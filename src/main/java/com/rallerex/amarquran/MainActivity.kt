/*
 * Shows the surah list from a ViewModel-backed LiveData and lets the user search it, refresh it,
 * open a surah, and reach the mood finder, about, notification and unsubscribe screens. onCreate
 * wires the views once, and the order matters: the adapter must exist before the swipe-refresh
 * listener and the observer use it. The observer alone moves the screen between the loading,
 * content and error layouts, and it sets allSurahs, which filterSurahs searches. The notification
 * and unsubscribe dialogs do not touch the list. Unsubscribing calls a separate backend; on
 * success it clears the stored subscription and restarts at the mobile-number screen.
 */
package com.rallerex.amarquran

import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.switchmaterial.SwitchMaterial
import com.rallerex.amarquran.BdApps_Backend.ApiService
import com.rallerex.amarquran.BdApps_Backend.MobileNumberActivity
import com.rallerex.amarquran.BdApps_Backend.SubscriptionManager
import com.rallerex.amarquran.BdApps_Backend.UnsubscribeRequest
import com.rallerex.amarquran.BdApps_Backend.UnsubscribeResponse
import com.rallerex.amarquran.data.local.QuranDatabase
import com.rallerex.amarquran.data.model.Resource
import com.rallerex.amarquran.data.model.Surah
import com.rallerex.amarquran.data.remote.RetrofitClient
import com.rallerex.amarquran.data.repository.QuranRepository
import com.rallerex.amarquran.databinding.ActivityMainBinding
import com.rallerex.amarquran.notification.DailyAyahNotificationWorker
import com.rallerex.amarquran.ui.MoodAyahActivity
import com.rallerex.amarquran.ui.SurahDetailActivity
import com.rallerex.amarquran.ui.adapter.SurahAdapter
import com.rallerex.amarquran.ui.viewmodel.SurahListViewModel
import com.rallerex.amarquran.widget.DailyAyahManager
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MainActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMainBinding
    private lateinit var surahAdapter: SurahAdapter
    /**
     * The factory lambda runs only when the ViewModel store has no instance yet. The database and
     * repository are therefore built on first access, which is inside observeViewModel during
     * onCreate, and not again after a configuration change that keeps the ViewModel.
     */
    private val viewModel: SurahListViewModel by viewModels {
        val database = QuranDatabase.getInstance(applicationContext)
        val repository = QuranRepository(RetrofitClient.quranApiService, database.surahDao())
        SurahListViewModel.Factory(repository)
    }
    /**
     * This is the source list for search filtering. It is replaced on Resource.Success and when
     * Resource.Error shows a cached list; lists delivered with Loading are shown but not searchable.
     */
    private var allSurahs: List<Surah> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar()
        setupRecyclerView()
        setupSwipeRefresh()
        setupRetryButton()
        setupSearch()
        // observeViewModel comes last because LiveData delivers its current value once the
        // activity starts. That first emission must find the adapter and search field already set
        // up.
        observeViewModel()
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        // The default title is hidden, which leaves the toolbar to the buttons wired below.
        supportActionBar?.setDisplayShowTitleEnabled(false)

        binding.btnAbout.setOnClickListener {
            showAboutDialog()
        }

        binding.btnUnsubscribe.setOnClickListener {
            showUnsubscribeDialog()
        }

        binding.btnNotification.setOnClickListener {
            showNotificationSettingsDialog()
        }

        // Mood-based Ayah Finder button
        binding.btnMoodAyah.setOnClickListener {
            openMoodAyahFinder()
        }
    }

    /**
     * Opens the Mood-based Ayah Finder activity.
     */
    private fun openMoodAyahFinder() {
        val intent = Intent(this, MoodAyahActivity::class.java)
        startActivity(intent)
    }

    /**
     * Shows the notification settings dialog.
     */
    private fun showNotificationSettingsDialog() {
        val dialogView = layoutInflater.inflate(R.layout.dialog_notification_settings, null)

        val dialog = AlertDialog.Builder(this, R.style.RoundedDialogTheme)
            .setView(dialogView)
            .create()

        // A transparent window background lets only the inflated layout's own background and shape
        // show; the other two dialogs do the same.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        val switchNotification = dialogView.findViewById<SwitchMaterial>(R.id.switchNotification)
        val layoutTimePicker = dialogView.findViewById<LinearLayout>(R.id.layoutTimePicker)
        val tvNotificationTime = dialogView.findViewById<TextView>(R.id.tvNotificationTime)
        val tvPreviewAyah = dialogView.findViewById<TextView>(R.id.tvPreviewAyah)
        val tvPreviewTranslation = dialogView.findViewById<TextView>(R.id.tvPreviewTranslation)
        val btnClose = dialogView.findViewById<MaterialButton>(R.id.btnClose)

        // Load saved settings
        val isEnabled = DailyAyahNotificationWorker.isNotificationEnabled(this)
        // isChecked is set before the change listener is attached, so loading the saved state does
        // not store it again or show a snackbar.
        switchNotification.isChecked = isEnabled

        // Dim the time picker when notifications are off
        layoutTimePicker.alpha = if (isEnabled) 1.0f else 0.5f

        // Get saved notification time
        val prefs = getSharedPreferences("NotificationPrefs", MODE_PRIVATE)
        // Without a saved value the time defaults to 6:00. These are vars because the picker
        // callback updates them, so reopening the picker in the same dialog starts at the last
        // chosen time.
        var savedHour = prefs.getInt("notification_hour", 6)
        var savedMinute = prefs.getInt("notification_minute", 0)
        tvNotificationTime.text = formatTime(savedHour, savedMinute)

        // Load preview ayah
        val dailyAyah = DailyAyahManager.getDailyAyah(this)
        tvPreviewAyah.text = dailyAyah.arabicText
        tvPreviewTranslation.text = dailyAyah.banglaTranslation

        // Switch listener
        switchNotification.setOnCheckedChangeListener { _, isChecked ->
            DailyAyahNotificationWorker.setNotificationEnabled(this, isChecked)
            // alpha only dims the row; the guard in the time-picker click listener is what blocks
            // changes while notifications are off.
            layoutTimePicker.alpha = if (isChecked) 1.0f else 0.5f

            val message = if (isChecked) {
                getString(R.string.notification_enabled)
            } else {
                getString(R.string.notification_disabled)
            }
            Snackbar.make(binding.coordinatorLayout, message, Snackbar.LENGTH_SHORT).show()
        }

        // Time picker listener
        layoutTimePicker.setOnClickListener {
            if (!switchNotification.isChecked) return@setOnClickListener

            // The last argument, false, opens the picker in 12-hour mode. The chosen time is
            // displayed, kept for the next opening, and handed to the worker.
            val timePickerDialog = TimePickerDialog(
                this,
                { _, hourOfDay, minute ->
                    tvNotificationTime.text = formatTime(hourOfDay, minute)
                    savedHour = hourOfDay
                    savedMinute = minute
                    DailyAyahNotificationWorker.setNotificationTime(this, hourOfDay, minute)
                },
                savedHour,
                savedMinute,
                false
            )
            timePickerDialog.show()
        }

        btnClose.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * Builds a label from a day-period word, a 12-hour hour and a two-digit minute, written in
     * Bengali digits. The periods split at 12, 17 and 20 on the 24-hour value. For 13:05 the
     * second period word is chosen, displayHour is 1, and the minute pads to "05" before each
     * digit is mapped. 00:30 shows hour 12, and 12:00 stays 12.
     */
    private fun formatTime(hour: Int, minute: Int): String {
        val period = when {
            hour < 12 -> "সকাল"
            hour < 17 -> "বিকাল"
            hour < 20 -> "সন্ধ্যা"
            else -> "রাত"
        }

        val displayHour = when {
            hour > 12 -> hour - 12
            hour == 0 -> 12
            else -> hour
        }

        val bengaliDigits = arrayOf("০", "১", "২", "৩", "৪", "৫", "৬", "৭", "৮", "৯")
        // Each char must be a decimal digit: digitToInt gives its index into bengaliDigits, and a
        // '-' sign would make it throw.
        val hourBengali = displayHour.toString().map { bengaliDigits[it.digitToInt()] }.joinToString("")
        val minuteBengali = minute.toString().padStart(2, '0').map { bengaliDigits[it.digitToInt()] }.joinToString("")

        return "$period $hourBengali:$minuteBengali"
    }

    private fun showUnsubscribeDialog() {
        // The check runs before anything is inflated, so users without a subscription only see a
        // snackbar.
        val isSubscribed = SubscriptionManager.isSubscribed(this)

        if (!isSubscribed) {
            Snackbar.make(
                binding.coordinatorLayout,
                getString(R.string.not_subscribed),
                Snackbar.LENGTH_SHORT
            ).show()
            return
        }

        val dialogView = layoutInflater.inflate(R.layout.dialog_unsubscribe, null)

        val dialog = AlertDialog.Builder(this, R.style.RoundedDialogTheme)
            .setView(dialogView)
            .create()

        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        val btnCancel = dialogView.findViewById<MaterialButton>(R.id.btnCancel)
        val btnConfirm = dialogView.findViewById<MaterialButton>(R.id.btnConfirm)

        btnCancel.setOnClickListener {
            dialog.dismiss()
        }

        // The dialog closes before the request starts; from then on, progress is shown by the
        // indefinite snackbar in performUnsubscribe.
        btnConfirm.setOnClickListener {
            dialog.dismiss()
            performUnsubscribe()
        }

        dialog.show()
    }

    private fun performUnsubscribe() {
        val mobileNumber = SubscriptionManager.getUserMobile(this)

        // Without a stored number no request can be built, so the failure message is shown at
        // once.
        if (mobileNumber.isNullOrEmpty()) {
            Snackbar.make(
                binding.coordinatorLayout,
                getString(R.string.unsubscribe_failed),
                Snackbar.LENGTH_SHORT
            ).show()
            return
        }

        // LENGTH_INDEFINITE keeps the snackbar up until one of the two callbacks below dismisses
        // it.
        val loadingSnackbar = Snackbar.make(
            binding.coordinatorLayout,
            getString(R.string.unsubscribing),
            Snackbar.LENGTH_INDEFINITE
        )
        loadingSnackbar.show()

        // Normalizes the number to start with 88. "01712345678" becomes "8801712345678",
        // "1712345678" also becomes "8801712345678", and a number already starting with "88" is
        // sent unchanged.
        val formattedMobile = when {
            mobileNumber.startsWith("88") -> mobileNumber
            mobileNumber.startsWith("0") -> "88$mobileNumber"
            else -> "880$mobileNumber"
        }

        val request = UnsubscribeRequest(formattedMobile)
        // The fully qualified name is needed because the imported RetrofitClient is the Quran data
        // client; this one comes from the subscription backend package.
        val apiService = com.rallerex.amarquran.BdApps_Backend.RetrofitClient
            .getRetrofitInstance().create(ApiService::class.java)

        // enqueue runs the call asynchronously, and Retrofit delivers these callbacks on the
        // Android main thread, so views and snackbars can be touched directly.
        apiService.unsubscribeUser(request).enqueue(object : Callback<UnsubscribeResponse> {
            override fun onResponse(
                call: Call<UnsubscribeResponse>,
                response: Response<UnsubscribeResponse>
            ) {
                loadingSnackbar.dismiss()

                // Success needs an HTTP 2xx with a body, and then a statusCode of "S1000". Any
                // other status code shows the server's statusDetail, or the generic failure text
                // when statusDetail is null.
                if (response.isSuccessful && response.body() != null) {
                    val unsubResponse = response.body()!!
                    if (unsubResponse.statusCode == "S1000") {
                        // Local subscription data is cleared only after the server confirms, so a
                        // failed request leaves the user subscribed on this device.
                        SubscriptionManager.clearSubscriptionData(this@MainActivity)

                        Toast.makeText(
                            this@MainActivity,
                            getString(R.string.unsubscribe_success),
                            Toast.LENGTH_LONG
                        ).show()

                        val intent = Intent(this@MainActivity, MobileNumberActivity::class.java)
                        // NEW_TASK with CLEAR_TASK drops the whole back stack, and finish() ends
                        // this activity too, so Back cannot return to the list after
                        // unsubscribing.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        startActivity(intent)
                        finish()
                    } else {
                        val errorMessage = unsubResponse.statusDetail
                            ?: getString(R.string.unsubscribe_failed)
                        Snackbar.make(
                            binding.coordinatorLayout,
                            errorMessage,
                            Snackbar.LENGTH_LONG
                        ).show()
                    }
                } else {
                    Snackbar.make(
                        binding.coordinatorLayout,
                        getString(R.string.unsubscribe_failed),
                        Snackbar.LENGTH_SHORT
                    ).show()
                }
            }

            // Network and conversion errors arrive here and show the same generic message as an
            // HTTP failure.
            override fun onFailure(call: Call<UnsubscribeResponse>, t: Throwable) {
                loadingSnackbar.dismiss()
                Snackbar.make(
                    binding.coordinatorLayout,
                    getString(R.string.unsubscribe_failed),
                    Snackbar.LENGTH_SHORT
                ).show()
            }
        })
    }

    private fun showAboutDialog() {
        val dialogView = layoutInflater.inflate(R.layout.dialog_about, null)

        val dialog = AlertDialog.Builder(this, R.style.RoundedDialogTheme)
            .setView(dialogView)
            .create()

        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        // Touching outside the dialog closes it; no close button is wired here.
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
    }

    private fun setupRecyclerView() {
        surahAdapter = SurahAdapter { surah ->
            onSurahClick(surah)
        }
        binding.rvSurahList.apply {
            layoutManager = LinearLayoutManager(this@MainActivity)
            adapter = surahAdapter
            // setHasFixedSize tells the RecyclerView that item changes do not resize it. The view
            // cache keeps 20 off-screen rows that can be reused without rebinding.
            setHasFixedSize(true)
            setItemViewCacheSize(20)
        }
    }

    private fun setupSwipeRefresh() {
        binding.swipeRefresh.apply {
            setColorSchemeResources(
                R.color.primary,
                R.color.accent,
                R.color.primary_dark
            )
            // Pull-to-refresh calls refreshSurahs, while the retry button below calls loadSurahs.
            setOnRefreshListener {
                surahAdapter.resetAnimations()
                viewModel.refreshSurahs()
            }
        }
    }

    private fun setupRetryButton() {
        binding.btnRetry.setOnClickListener {
            viewModel.loadSurahs()
        }
    }

    private fun setupSearch() {
        // Text change listener for real-time search
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The query is trimmed, so text of only spaces counts as empty and shows the full
                // list; null text becomes "".
                val query = s?.toString()?.trim() ?: ""
                filterSurahs(query)

                // Show/hide clear button based on text
                binding.ivClearSearch.visibility = if (query.isNotEmpty()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // Handle keyboard search action
        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Hide keyboard
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(binding.etSearch.windowToken, 0)
                true
            } else {
                false
            }
        }

        // Clear search button
        binding.ivClearSearch.setOnClickListener {
            // setText("") fires onTextChanged, which restores the full list and hides this clear
            // icon.
            binding.etSearch.setText("")
            binding.etSearch.clearFocus()

            // Hide keyboard
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(binding.etSearch.windowToken, 0)
        }
    }

    /**
     * A surah matches when the query equals its number exactly, or when the query appears,
     * ignoring case, in any of its three name fields. So "2" matches surah 2 but not 12 or 20,
     * unless a name contains "2", while "al" matches every surah with "al" in any name.
     */
    private fun filterSurahs(query: String) {
        if (query.isEmpty()) {
            // Show all surahs
            surahAdapter.submitList(allSurahs)
            binding.noResultsLayout.visibility = View.GONE
            binding.rvSurahList.visibility = View.VISIBLE
        } else {
            // Filter surahs based on search query
            val filteredList = allSurahs.filter { surah ->
                surah.number.toString() == query ||
                        surah.name.contains(query, ignoreCase = true) ||
                        surah.englishName.contains(query, ignoreCase = true) ||
                        surah.englishNameTranslation.contains(query, ignoreCase = true)
            }

            surahAdapter.submitList(filteredList)

            // Show no results message if list is empty
            if (filteredList.isEmpty()) {
                // An empty result swaps the list for the no-results layout, and the other branch
                // restores the list.
                binding.noResultsLayout.visibility = View.VISIBLE
                binding.rvSurahList.visibility = View.GONE
            } else {
                binding.noResultsLayout.visibility = View.GONE
                binding.rvSurahList.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Every state of the surah list passes through here, and only this observer decides which of
     * the loading, list and error layouts is visible.
     */
    private fun observeViewModel() {
        viewModel.surahList.observe(this) { resource ->
            when (resource) {
                is Resource.Loading -> {
                    // The full-screen loader appears only when Loading carries no cached list.
                    // Otherwise the cached rows stay visible under the swipe-refresh spinner.
                    showLoading(resource.data.isNullOrEmpty())
                    if (!resource.data.isNullOrEmpty()) {
                        surahAdapter.submitList(resource.data)
                    }
                }
                is Resource.Success -> {
                    hideLoading()
                    // Success with null data only hides the loaders and leaves every other layout
                    // as it was.
                    resource.data?.let {
                        allSurahs = it
                        // The filter runs after showContent, so its no-results view stays shown.
                        showContent()
                        // If search is active, re-apply filter
                        val currentQuery = binding.etSearch.text?.toString()?.trim() ?: ""
                        if (currentQuery.isNotEmpty()) {
                            filterSurahs(currentQuery)
                        } else {
                            surahAdapter.submitList(it)
                        }
                    }
                }
                is Resource.Error -> {
                    hideLoading()
                    // With cached data the list stays usable and the error appears only as a
                    // snackbar. With none, the error layout and its retry button replace the list.
                    if (!resource.data.isNullOrEmpty()) {
                        allSurahs = resource.data
                        surahAdapter.submitList(resource.data)
                        showContent()
                        showErrorSnackbar(resource.message ?: getString(R.string.error_unknown))
                    } else {
                        showError(resource.message ?: getString(R.string.error_unknown))
                    }
                }
            }
        }
    }

    private fun onSurahClick(surah: Surah) {
        val intent = Intent(this, SurahDetailActivity::class.java).apply {
            // Only the number and the Arabic and English names are passed, under
            // SurahDetailActivity's EXTRA keys.
            putExtra(SurahDetailActivity.EXTRA_SURAH_NUMBER, surah.number)
            putExtra(SurahDetailActivity.EXTRA_SURAH_NAME_ARABIC, surah.name)
            putExtra(SurahDetailActivity.EXTRA_SURAH_NAME_ENGLISH, surah.englishName)
        }
        startActivity(intent)
        // This is called right after startActivity so that the slide-in and fade-out replace the
        // default transition.
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.fade_out)
    }

    private fun showLoading(showFullLoader: Boolean) {
        binding.swipeRefresh.isRefreshing = true
        // With showFullLoader false the spinner is the only change, so the rows already shown stay
        // on screen.
        if (showFullLoader) {
            binding.loadingLayout.visibility = View.VISIBLE
            binding.rvSurahList.visibility = View.GONE
            binding.errorLayout.visibility = View.GONE
        }
    }

    /**
     * Only the loaders are reset; showContent or showError then decides what becomes visible.
     */
    private fun hideLoading() {
        binding.swipeRefresh.isRefreshing = false
        binding.loadingLayout.visibility = View.GONE
    }

    private fun showContent() {
        binding.rvSurahList.visibility = View.VISIBLE
        binding.loadingLayout.visibility = View.GONE
        binding.errorLayout.visibility = View.GONE
        binding.noResultsLayout.visibility = View.GONE
    }

    private fun showError(message: String) {
        binding.errorLayout.visibility = View.VISIBLE
        binding.tvErrorMessage.text = message
        binding.rvSurahList.visibility = View.GONE
        binding.loadingLayout.visibility = View.GONE
    }

    private fun showErrorSnackbar(message: String) {
        Snackbar.make(binding.coordinatorLayout, message, Snackbar.LENGTH_LONG).show()
    }
}
