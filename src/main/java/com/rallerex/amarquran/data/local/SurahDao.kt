package com.rallerex.amarquran.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.rallerex.amarquran.data.model.Surah

@Dao
interface SurahDao {
    @Query("SELECT * FROM surahs ORDER BY number")
    suspend fun getAllSurahs(): List<Surah>

    @Query("DELETE FROM surahs")
    suspend fun deleteAllSurahs()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAllSurahs(surahs: List<Surah>)
}
