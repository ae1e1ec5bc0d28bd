package com.rallerex.amarquran.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.rallerex.amarquran.R
import com.rallerex.amarquran.data.model.CombinedAyah
import com.rallerex.amarquran.databinding.ItemAyahBinding

/**
 * The ayahs of a surah. The ayah being recited (numberInSurah, -1 for none) is highlighted.
 */
class AyahAdapter(
    private val onCopyClick: (CombinedAyah) -> Unit,
    private val onPlayClick: (CombinedAyah) -> Unit,
    private val onCreateCardClick: (CombinedAyah) -> Unit
) : ListAdapter<CombinedAyah, AyahAdapter.AyahViewHolder>(DIFF) {

    private var playingAyah = -1

    fun setCurrentlyPlayingAyah(ayahNumber: Int) {
        val previous = playingAyah
        playingAyah = ayahNumber
        notifyAyahChanged(previous)
        notifyAyahChanged(ayahNumber)
    }

    private fun notifyAyahChanged(ayahNumber: Int) {
        val position = currentList.indexOfFirst { it.numberInSurah == ayahNumber }
        if (position >= 0) notifyItemChanged(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AyahViewHolder =
        AyahViewHolder(ItemAyahBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: AyahViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class AyahViewHolder(private val binding: ItemAyahBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(ayah: CombinedAyah) {
            binding.tvAyahNumber.text = ayah.numberBangla
            binding.tvArabicText.text = ayah.arabicText
            binding.tvBanglaTranslation.text = ayah.banglaTranslation
            val color = if (ayah.numberInSurah == playingAyah) R.color.playing_highlight else R.color.card_background
            binding.cardAyah.setCardBackgroundColor(ContextCompat.getColor(binding.root.context, color))
            binding.btnPlayAyah.setOnClickListener { onPlayClick(ayah) }
            binding.btnCreateCard.setOnClickListener { onCreateCardClick(ayah) }
        }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<CombinedAyah>() {
            override fun areItemsTheSame(oldItem: CombinedAyah, newItem: CombinedAyah) =
                oldItem.numberInSurah == newItem.numberInSurah
            override fun areContentsTheSame(oldItem: CombinedAyah, newItem: CombinedAyah) = oldItem == newItem
        }
    }
}
