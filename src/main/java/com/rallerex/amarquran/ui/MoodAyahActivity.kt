package com.rallerex.amarquran.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.rallerex.amarquran.R
import com.rallerex.amarquran.databinding.ActivityMoodAyahBinding
import com.rallerex.amarquran.mood.Mood
import com.rallerex.amarquran.mood.MoodAyah
import com.rallerex.amarquran.mood.MoodAyahRepository

/**
 * Activity for the "Ayah by Mood" feature.
 * 
 * Shows:
 * - A mood selection grid
 * - A bottom sheet with the ayah collection for the chosen mood
 */
class MoodAyahActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMoodAyahBinding
    private var selectedMood: Mood? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before setupToolbar and setupMoodGrid run, because both read
        // views from it and the lateinit field throws if it is read before this assignment.
        binding = ActivityMoodAyahBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar()
        setupMoodGrid()
    }

    private fun setupToolbar() {
        // The toolbar is made the support action bar first, so the supportActionBar block below
        // configures this toolbar.
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            title = getString(R.string.mood_ayah_title)
        }
        
        // Routing the up arrow through onBackPressedDispatcher means any registered back callbacks
        // run, the same as for a system back press.
        binding.toolbar.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    private fun setupMoodGrid() {
        // Mood.values() keeps enum declaration order, so the grid shows moods in that order. A tap
        // stores the mood and opens its bottom sheet.
        val moodAdapter = MoodAdapter(Mood.values().toList()) { mood ->
            selectedMood = mood
            showAyahsForMood(mood)
        }

        binding.rvMoods.apply {
            // Three columns: the twelve moods mapped in getMoodColor fill four rows of three.
            layoutManager = GridLayoutManager(this@MoodAyahActivity, 3)
            adapter = moodAdapter
        }
    }

    /**
     * Each tap builds a fresh dialog, view and adapter. Nothing is reused between taps.
     */
    private fun showAyahsForMood(mood: Mood) {
        val ayahs = MoodAyahRepository.getAyahsForMood(mood)
        
        val bottomSheetDialog = BottomSheetDialog(this, R.style.BottomSheetDialogTheme)
        // The view is inflated without a parent and handed to the dialog through setContentView
        // further down.
        val bottomSheetView = layoutInflater.inflate(R.layout.bottom_sheet_mood_ayahs, null)
        
        // Setup mood header
        bottomSheetView.findViewById<TextView>(R.id.tvMoodTitle).text = mood.banglaName
        bottomSheetView.findViewById<TextView>(R.id.tvMoodEmoji).text = mood.emoji
        // The mood description comes first, then a second line that embeds ayahs.size. With 5
        // ayahs the number 5 appears there, and with an empty list it shows 0 above an empty list.
        bottomSheetView.findViewById<TextView>(R.id.tvMoodDescription).text = 
            "${mood.description}\n\u0986\u09aa\u09a8\u09be\u09b0 \u099c\u09a8\u09cd\u09af ${ayahs.size}\u099f\u09bf \u0986\u09af\u09bc\u09be\u09a4"
        
        // Setup ayahs list
        val rvAyahs = bottomSheetView.findViewById<RecyclerView>(R.id.rvMoodAyahs)
        rvAyahs.apply {
            layoutManager = LinearLayoutManager(this@MoodAyahActivity)
            // The row callback captures bottomSheetDialog, so it can start the card screen and
            // then close the sheet it came from.
            adapter = MoodAyahAdapter(ayahs, mood) { ayah ->
                openAyahCardGenerator(ayah, mood)
                bottomSheetDialog.dismiss()
            }
        }
        
        // The content view is set before show(), so the sheet opens with the header and list
        // already filled.
        bottomSheetDialog.setContentView(bottomSheetView)
        bottomSheetDialog.show()
    }

    private fun openAyahCardGenerator(ayah: MoodAyah, mood: Mood) {
        // Open the AyahCardActivity with the selected ayah data
        val intent = Intent(this, AyahCardActivity::class.java)
        // These four extras are keyed by AyahCardActivity's own constants, so both screens use the
        // same keys.
        intent.putExtra(AyahCardActivity.EXTRA_ARABIC_TEXT, ayah.arabicText)
        intent.putExtra(AyahCardActivity.EXTRA_BANGLA_TEXT, ayah.banglaTranslation)
        intent.putExtra(AyahCardActivity.EXTRA_SURAH_INFO, ayah.reference)
        intent.putExtra(AyahCardActivity.EXTRA_AYAH_NUMBER, ayah.ayahNumber)
        startActivity(intent)
    }

    /**
     * Adapter for the mood selection grid
     */
    inner class MoodAdapter(
        private val moods: List<Mood>,
        private val onMoodClick: (Mood) -> Unit
    ) : RecyclerView.Adapter<MoodAdapter.MoodViewHolder>() {

        /**
         * attachToRoot is false because RecyclerView attaches item views itself and fails if the
         * inflater already did.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MoodViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_mood, parent, false)
            return MoodViewHolder(view)
        }

        override fun onBindViewHolder(holder: MoodViewHolder, position: Int) {
            // The position indexes the list passed to the constructor directly. The list is never
            // changed afterwards, so positions stay valid.
            holder.bind(moods[position])
        }

        override fun getItemCount() = moods.size

        inner class MoodViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            private val cardMood: CardView = itemView.findViewById(R.id.cardMood)
            private val tvEmoji: TextView = itemView.findViewById(R.id.tvMoodEmoji)
            private val tvName: TextView = itemView.findViewById(R.id.tvMoodName)

            /**
             * Holders are recycled, so the click listener is set again on every bind. This
             * replaces the listener for the mood shown before.
             */
            fun bind(mood: Mood) {
                tvEmoji.text = mood.emoji
                tvName.text = mood.banglaName

                // Set background color based on mood
                val colorRes = getMoodColor(mood)
                cardMood.setCardBackgroundColor(
                    ContextCompat.getColor(itemView.context, colorRes)
                )

                cardMood.setOnClickListener {
                    onMoodClick(mood)
                }
            }

            private fun getMoodColor(mood: Mood): Int {
                // This when is an expression with no else branch, so adding a Mood constant stops
                // compilation until it gets a colour here.
                return when (mood) {
                    Mood.SAD -> R.color.mood_sad
                    Mood.ANXIOUS -> R.color.mood_anxious
                    Mood.HOPELESS -> R.color.mood_hopeless
                    Mood.GRATEFUL -> R.color.mood_grateful
                    Mood.ANGRY -> R.color.mood_angry
                    Mood.LONELY -> R.color.mood_lonely
                    Mood.FEARFUL -> R.color.mood_fearful
                    Mood.SEEKING_GUIDANCE -> R.color.mood_guidance
                    Mood.NEED_PATIENCE -> R.color.mood_patience
                    Mood.SEEKING_FORGIVENESS -> R.color.mood_forgiveness
                    Mood.HAPPY -> R.color.mood_happy
                    Mood.STRESSED -> R.color.mood_stressed
                }
            }
        }
    }

    /**
     * Adapter for the ayahs list in the bottom sheet
     */
    inner class MoodAyahAdapter(
        private val ayahs: List<MoodAyah>,
        private val mood: Mood,
        private val onShareClick: (MoodAyah) -> Unit
    ) : RecyclerView.Adapter<MoodAyahAdapter.AyahViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AyahViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_mood_ayah, parent, false)
            return AyahViewHolder(view)
        }

        override fun onBindViewHolder(holder: AyahViewHolder, position: Int) {
            // The shown number is the 1-based row position: the first row shows 1, the second
            // shows 2.
            holder.bind(ayahs[position], position + 1)
        }

        override fun getItemCount() = ayahs.size

        inner class AyahViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            private val tvArabic: TextView = itemView.findViewById(R.id.tvArabicText)
            private val tvBangla: TextView = itemView.findViewById(R.id.tvBanglaText)
            private val tvReference: TextView = itemView.findViewById(R.id.tvReference)
            private val tvNumber: TextView = itemView.findViewById(R.id.tvAyahNumber)
            private val btnShare: ImageView = itemView.findViewById(R.id.btnShareAyah)

            /**
             * number is only the list position and is separate from ayah.ayahNumber, which goes to
             * the card screen instead.
             */
            fun bind(ayah: MoodAyah, number: Int) {
                tvArabic.text = ayah.arabicText
                tvBangla.text = ayah.banglaTranslation
                tvReference.text = ayah.reference
                tvNumber.text = number.toString()

                // The share icon and the whole row both call the same callback. A tap anywhere on
                // the row opens the card screen and closes the sheet.
                btnShare.setOnClickListener {
                    onShareClick(ayah)
                }

                itemView.setOnClickListener {
                    onShareClick(ayah)
                }
            }
        }
    }
}
