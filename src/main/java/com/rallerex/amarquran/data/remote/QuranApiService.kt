package com.rallerex.amarquran.data.remote

import com.rallerex.amarquran.data.model.MultiEditionResponse
import com.rallerex.amarquran.data.model.SurahListResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface QuranApiService {

    /**
     * Pass several edition names as one comma-separated segment so a single request returns every
     * edition. The default fetches all three in EDITIONS.
     */
    @GET("surah/{surahNumber}/editions/{editions}")
    suspend fun getSurahWithEditions(
        @Path("surahNumber") surahNumber: Int,
        @Path("editions") editions: String = EDITIONS
    ): Response<MultiEditionResponse>

    /**
     * Returns full surah in Arabic (Uthmani script) only.
     * Endpoint: surah/{surahNumber}/quran-uthmani
     */
    @GET("surah/{surahNumber}/quran-uthmani")
    suspend fun getSurahArabic(
        @Path("surahNumber") surahNumber: Int
    ): Response<MultiEditionResponse>

    /**
     * Returns full surah in Bangla only.
     * Endpoint: surah/{surahNumber}/bn.bengali
     */
    @GET("surah/{surahNumber}/bn.bengali")
    suspend fun getSurahBangla(
        @Path("surahNumber") surahNumber: Int
    ): Response<MultiEditionResponse>

    @GET("surah")
    suspend fun getAllSurahs(): Response<SurahListResponse>

    companion object {
        // Retrofit rejects a base URL without a trailing slash. The relative paths above resolve
        // under /v1/ only because they have no leading slash.
        const val BASE_URL = "https://api.alquran.cloud/v1/"

        // Editions to fetch:
        // quran-uthmani  = Arabic text in Uthmani script
        // bn.bengali     = Bangla translation
        // ar.alafasy     = Surah-level recitation audio URL
        const val EDITIONS = "quran-uthmani,bn.bengali,ar.alafasy"

        // These single names must match the entries in EDITIONS.
        const val ARABIC_EDITION = "quran-uthmani"
        const val BANGLA_EDITION = "bn.bengali"
        const val AUDIO_EDITION = "ar.alafasy"
    }
}
