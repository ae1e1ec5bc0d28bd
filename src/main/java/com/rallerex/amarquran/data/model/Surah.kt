package com.rallerex.amarquran.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A surah as the API lists it; also the row of the offline cache.
 */
@Entity(tableName = "surahs")
data class Surah(
    @PrimaryKey val number: Int,
    val name: String,
    val englishName: String,
    val englishNameTranslation: String,
    val numberOfAyahs: Int,
    val revelationType: String
)

data class SurahListResponse(
    val code: Int,
    val status: String,
    val data: List<Surah>
)
