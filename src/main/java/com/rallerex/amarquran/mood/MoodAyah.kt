/*
 * Holds one ayah's Arabic text, Bangla translation, reference and surah and ayah numbers.
 */
package com.rallerex.amarquran.mood

data class MoodAyah(
    val arabicText: String,
    val banglaTranslation: String,
    val reference: String,
    val surahNumber: Int,
    val ayahNumber: Int
)
