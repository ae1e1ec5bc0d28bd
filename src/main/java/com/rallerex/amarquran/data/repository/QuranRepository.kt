/*
 * Wraps Quran API calls in Flows of Resource states and caches the surah list in a local database.
 * Each flow emits Loading first, then a Success or an Error, and runs its upstream work on the IO
 * dispatcher through flowOn. getAllSurahs reads the DAO before it calls the API, so cached rows
 * can travel inside the Loading and Error states. The detail and audio loaders use only the
 * network. getSurahDetail needs three editions in a fixed order and merges them by position
 * through combineAyahs.
 */
package com.rallerex.amarquran.data.repository

import com.rallerex.amarquran.data.local.SurahDao
import com.rallerex.amarquran.data.model.CombinedAyah
import com.rallerex.amarquran.data.model.Resource
import com.rallerex.amarquran.data.model.Surah
import com.rallerex.amarquran.data.model.SurahDetail
import com.rallerex.amarquran.data.remote.QuranApiService
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Holds no mutable state of its own, so every collection of a returned flow runs its queries again
 * from the start.
 */
class QuranRepository(
    private val apiService: QuranApiService,
    private val surahDao: SurahDao // Database access
) {

    /**
     * Fetches the list of all Surahs (with offline caching).
     * Strategy: Try cache first → Try API → Update cache
     */
    fun getAllSurahs(): Flow<Resource<List<Surah>>> = flow {
        emit(Resource.Loading())

        // 1. Try to get from cache first
        val cachedSurahs = surahDao.getAllSurahs()
        // An empty cache counts as no cache: nothing extra is emitted here, and the fallback
        // branches below report Error without data.
        if (cachedSurahs.isNotEmpty()) {
            emit(Resource.Loading(cachedSurahs)) // Show cached data while loading
        }

        // 2. Try to fetch from API
        try {
            val response = apiService.getAllSurahs()

            if (response.isSuccessful && response.body() != null) {
                val surahs = response.body()?.data

                if (surahs != null && surahs.isNotEmpty()) {
                    // 3. Save to database
                    surahDao.deleteAllSurahs() // Clear old cache
                    // Deleting before inserting replaces the whole table, so surahs that the
                    // server no longer returns do not stay in the cache.
                    surahDao.insertAllSurahs(surahs) // Insert fresh data

                    // 4. Emit fresh data
                    emit(Resource.Success(surahs))
                } else {
                    // API returned empty, use cache if available
                    if (cachedSurahs.isNotEmpty()) {
                        // A successful response with a null or empty list falls back to the cache
                        // as Success, not as Error.
                        emit(Resource.Success(cachedSurahs))
                    } else {
                        emit(Resource.Error("কোনো তথ্য পাওয়া যায়নি।"))
                    }
                }
            } else {
                // API failed, use cache if available
                if (cachedSurahs.isNotEmpty()) {
                    // When the cache has rows, the Error carries them so the caller can keep
                    // showing data next to the message.
                    emit(Resource.Error("সার্ভারে সমস্যা হয়েছে। কিছুক্ষণ পর আবার চেষ্টা করুন।", cachedSurahs))
                } else {
                    emit(Resource.Error("সার্ভারে সমস্যা হয়েছে। কিছুক্ষণ পর আবার চেষ্টা করুন।"))
                }
            }
        } catch (e: IOException) {
            // Network error, use cache if available
            if (cachedSurahs.isNotEmpty()) {
                // The IOException catch must stay above the general Exception catch, or the
                // broader branch would take connectivity failures too.
                emit(Resource.Error("ইন্টারনেট সংযোগ নেই। অনুগ্রহ করে আবার চেষ্টা করুন।", cachedSurahs))
            } else {
                emit(Resource.Error("ইন্টারনেট সংযোগ নেই। অনুগ্রহ করে আবার চেষ্টা করুন।"))
            }
        } catch (e: Exception) {
            // Other errors, use cache if available
            if (cachedSurahs.isNotEmpty()) {
                emit(Resource.Error("কিছু ভুল হয়েছে। আবার চেষ্টা করুন।", cachedSurahs))
            } else {
                emit(Resource.Error("কিছু ভুল হয়েছে। আবার চেষ্টা করুন।"))
            }
        }
    }.flowOn(Dispatchers.IO)

    /**
     * Fetches detailed information for a specific Surah.
     */
    fun getSurahDetail(surahNumber: Int): Flow<Resource<SurahDetailResult>> = flow {
        emit(Resource.Loading())

        try {
            val response = apiService.getSurahWithEditions(surahNumber)

            if (response.isSuccessful && response.body() != null) {
                val editions = response.body()?.data

                // Index 0 is read as the Arabic text, index 1 as the translation and index 2 as
                // audio, so the editions must come back in that order. Fewer than three editions
                // is reported as no data.
                if (editions != null && editions.size >= 3) {
                    val arabicSurah = editions[0]
                    val banglaSurah = editions[1]
                    val audioSurah = editions[2]

                    val combinedAyahs = combineAyahs(arabicSurah, banglaSurah, audioSurah)
                    // Surah-level audio is the first ayah's URL. It is null when the audio edition
                    // has no ayahs or its first ayah lacks audio.
                    val surahAudioUrl = audioSurah.ayahs.firstOrNull()?.audio

                    // All surah metadata comes from the Arabic edition only. The other two
                    // editions supply only ayah text and audio.
                    val result = SurahDetailResult(
                        surahNumber = surahNumber,
                        surahNameArabic = arabicSurah.name,
                        surahNameEnglish = arabicSurah.englishName,
                        surahNameTranslation = arabicSurah.englishNameTranslation,
                        revelationType = arabicSurah.revelationType,
                        totalAyahs = arabicSurah.numberOfAyahs,
                        ayahs = combinedAyahs,
                        surahAudioUrl = surahAudioUrl
                    )

                    emit(Resource.Success(result))
                } else {
                    emit(Resource.Error("কোনো তথ্য পাওয়া যায়নি।"))
                }
            } else {
                emit(Resource.Error("সার্ভারে সমস্যা হয়েছে। কিছুক্ষণ পর আবার চেষ্টা করুন।"))
            }

        } catch (e: IOException) {
            emit(Resource.Error("ইন্টারনেট সংযোগ নেই। অনুগ্রহ করে আবার চেষ্টা করুন।"))
        } catch (e: Exception) {
            emit(Resource.Error("কিছু ভুল হয়েছে। আবার চেষ্টা করুন।"))
        }
    }.flowOn(Dispatchers.IO)

    /**
     * Walks the Arabic ayahs by index and pairs each with the same index in the other editions, so
     * the result is always as long as the Arabic list. For example, with 7 Arabic ayahs and 6
     * Bangla ones, the seventh gets an empty translation. An eighth audio entry would be ignored.
     */
    private fun combineAyahs(
        arabicSurah: SurahDetail,
        banglaSurah: SurahDetail,
        audioSurah: SurahDetail
    ): List<CombinedAyah> {
        val combined = mutableListOf<CombinedAyah>()

        for (i in arabicSurah.ayahs.indices) {
            val arabicAyah = arabicSurah.ayahs[i]
            val banglaAyah = banglaSurah.ayahs.getOrNull(i)
            val audioAyah = audioSurah.ayahs.getOrNull(i)

            combined.add(
                CombinedAyah(
                    numberInSurah = arabicAyah.numberInSurah,
                    arabicText = arabicAyah.text,
                    banglaTranslation = banglaAyah?.text ?: "",
                    audioUrl = audioAyah?.audio
                )
            )
        }

        return combined
    }

    /**
     * Fetches ONLY audio URLs for a specific Surah.
     */
    fun getAyahAudioUrls(surahNumber: Int): Flow<Resource<List<String>>> = flow {
        emit(Resource.Loading())

        try {
            // Only the audio edition is requested here, which is why index 0 below is taken as
            // that edition.
            val response = apiService.getSurahWithEditions(
                surahNumber = surahNumber,
                editions = QuranApiService.AUDIO_EDITION
            )

            if (response.isSuccessful && response.body() != null) {
                val editions = response.body()?.data

                if (editions != null && editions.isNotEmpty()) {
                    val audioSurah = editions[0]
                    // mapNotNull drops ayahs without audio, so the list can be shorter than the
                    // ayah count and its positions can stop matching ayah numbers. For example, 7
                    // ayahs with one missing URL yield 6 entries.
                    val audioUrls = audioSurah.ayahs.mapNotNull { it.audio }
                    emit(Resource.Success(audioUrls))
                } else {
                    emit(Resource.Error("কোনো তথ্য পাওয়া যায়নি।"))
                }
            } else {
                emit(Resource.Error("সার্ভারে সমস্যা হয়েছে। কিছুক্ষণ পর আবার চেষ্টা করুন।"))
            }

        } catch (e: IOException) {
            emit(Resource.Error("ইন্টারনেট সংযোগ নেই। অনুগ্রহ করে আবার চেষ্টা করুন।"))
        } catch (e: Exception) {
            emit(Resource.Error("কিছু ভুল হয়েছে। আবার চেষ্টা করুন।"))
        }
    }.flowOn(Dispatchers.IO)
}
