package com.rallerex.amarquran.data.model

/**
 * One edition of a surah, as the editions endpoint returns it.
 */
data class SurahDetail(
    val number: Int,
    val name: String,
    val englishName: String,
    val englishNameTranslation: String,
    val revelationType: String,
    val numberOfAyahs: Int,
    val ayahs: List<Ayah>
)

data class Ayah(
    val number: Int,
    val numberInSurah: Int,
    val text: String,
    val audio: String?
)

data class MultiEditionResponse(
    val code: Int,
    val status: String,
    val data: List<SurahDetail>
)

/**
 * An ayah with its Arabic text, Bangla translation and recitation joined from the three editions.
 */
data class CombinedAyah(
    val numberInSurah: Int,
    val arabicText: String,
    val banglaTranslation: String,
    val audioUrl: String?
) {
    val numberBangla: String get() = numberInSurah.toBanglaNumber()
}

/**
 * Writes the number with Bangla digits, e.g. 286 -> ২৮৬.
 */
fun Int.toBanglaNumber(): String = toString().map { c -> if (c in '0'..'9') '০' + (c - '0') else c }.joinToString("")
