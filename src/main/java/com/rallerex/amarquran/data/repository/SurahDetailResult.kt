/*
 * Bundles one surah's header fields, combined ayahs and optional audio URL, plus a Bangla label
 * derived from its revelation type.
 */
package com.rallerex.amarquran.data.repository

import com.rallerex.amarquran.data.model.CombinedAyah

/**
 * SurahDetailResult — a surah's details together with its combined ayahs.
 */
data class SurahDetailResult(
    val surahNumber: Int,
    val surahNameArabic: String,
    val surahNameEnglish: String,
    val surahNameTranslation: String,
    val revelationType: String,
    val totalAyahs: Int,
    val ayahs: List<CombinedAyah>,
    val surahAudioUrl: String?
) {
    /**
     * Compared in lowercase, so "Meccan" matches the first branch; any other value is returned
     * unchanged.
     */
    val revelationTypeBangla: String get() = when (revelationType.lowercase()) {
        "meccan" -> "মক্কী"
        "medinan" -> "মাদানী"
        else -> revelationType
    }
}
