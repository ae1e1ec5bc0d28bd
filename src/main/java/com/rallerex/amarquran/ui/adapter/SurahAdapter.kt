package com.rallerex.amarquran.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.rallerex.amarquran.R
import com.rallerex.amarquran.data.model.Surah
import com.rallerex.amarquran.data.model.toBanglaNumber
import com.rallerex.amarquran.databinding.ItemSurahBinding

/**
 * The surah list. Each row fades in the first time it is shown; resetAnimations lets them fade in
 * again (after a refresh). The animation is done in code, the project has no anim resources.
 */
class SurahAdapter(
    private val onClick: (Surah) -> Unit
) : ListAdapter<Surah, SurahAdapter.SurahViewHolder>(DIFF) {

    private var lastAnimatedPosition = -1

    fun resetAnimations() {
        lastAnimatedPosition = -1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SurahViewHolder =
        SurahViewHolder(ItemSurahBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: SurahViewHolder, position: Int) {
        holder.bind(getItem(position))
        if (position > lastAnimatedPosition) {
            lastAnimatedPosition = position
            holder.itemView.alpha = 0f
            holder.itemView.animate().alpha(1f).setDuration(300).start()
        }
    }

    inner class SurahViewHolder(private val binding: ItemSurahBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(surah: Surah) {
            val context = binding.root.context
            binding.tvSurahNumber.text = surah.number.toBanglaNumber()
            binding.tvSurahNameArabic.text = surah.name
            binding.tvSurahNameEnglish.text = surah.englishName
            binding.tvSurahMeaning.text = surah.englishNameTranslation
            val revelation = context.getString(
                if (surah.revelationType.equals("Meccan", ignoreCase = true)) R.string.meccan else R.string.medinan
            )
            binding.tvSurahInfo.text =
                "$revelation • ${context.getString(R.string.ayah_count, surah.numberOfAyahs.toBanglaNumber())}"
            binding.cardSurah.setOnClickListener { onClick(surah) }
        }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<Surah>() {
            override fun areItemsTheSame(oldItem: Surah, newItem: Surah) = oldItem.number == newItem.number
            override fun areContentsTheSame(oldItem: Surah, newItem: Surah) = oldItem == newItem
        }
    }
}
