package com.rallerex.amarquran.widget

import android.content.Context
import com.rallerex.amarquran.mood.Mood
import com.rallerex.amarquran.mood.MoodAyah
import com.rallerex.amarquran.mood.MoodAyahRepository
import java.util.Calendar

/**
 * Today's ayah: one of the mood finder's ayahs, picked by the local date, so it stays the same all
 * day, changes the next day and needs no network.
 */
object DailyAyahManager {

    fun getDailyAyah(context: Context): MoodAyah {
        val ayahs = Mood.values().flatMap { MoodAyahRepository.getAyahsForMood(it) }
        val now = Calendar.getInstance()
        val localMillis = now.timeInMillis + now.get(Calendar.ZONE_OFFSET) + now.get(Calendar.DST_OFFSET)
        val dayNumber = localMillis / (24 * 60 * 60 * 1000L)
        return ayahs[(dayNumber % ayahs.size).toInt()]
    }
}
