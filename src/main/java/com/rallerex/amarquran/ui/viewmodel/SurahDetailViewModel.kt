/*
 * Loads one surah's detail into LiveData and plays its ayahs' audio in sequence through a single
 * MediaPlayer. A Success emission fills the URL list; playFromAyah, playAyah and the skip methods
 * set currentAyahIndex and call playCurrentAyah, which releases any earlier player and prepares a
 * new one asynchronously. The completion listener advances the index and chains to the next ayah
 * until the list runs out, and then stopPlayback resets the state. isPlayerPrepared keeps
 * togglePlayPause and resumePlayback from starting a player that is still preparing.
 */
package com.rallerex.amarquran.ui.viewmodel

import android.media.MediaPlayer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.rallerex.amarquran.data.model.CombinedAyah
import com.rallerex.amarquran.data.model.Resource
import com.rallerex.amarquran.data.repository.QuranRepository
import com.rallerex.amarquran.data.repository.SurahDetailResult
import kotlinx.coroutines.launch

class SurahDetailViewModel(
    private val repository: QuranRepository
) : ViewModel() {

    private val _surahDetail = MutableLiveData<Resource<SurahDetailResult>>()
    val surahDetail: LiveData<Resource<SurahDetailResult>> = _surahDetail

    private val _isPlaying = MutableLiveData(false)
    val isPlaying: LiveData<Boolean> = _isPlaying

    /**
     * Holds the 1-based position of the ayah being played, so index 0 shows as 1, and holds -1
     * when nothing plays.
     */
    private val _currentAyahPlaying = MutableLiveData(-1)
    val currentAyahPlaying: LiveData<Int> = _currentAyahPlaying

    private val _audioProgress = MutableLiveData(0)
    val audioProgress: LiveData<Int> = _audioProgress

    private val _isAudioLoading = MutableLiveData(false)
    val isAudioLoading: LiveData<Boolean> = _isAudioLoading

    private var mediaPlayer: MediaPlayer? = null
    private var currentSurahNumber = 0
    private var currentAyahIndex = 0
    // One entry per ayah, null where an ayah has no audio, so an index is an ayah's position.
    private var currentAudioUrls: List<String?> = emptyList()
    /**
     * True only between the prepared callback and the next release of the player.
     */
    private var isPlayerPrepared = false

    /**
     * Every emission, loading and failure included, is posted, but the URL list changes only on
     * Success.
     */
    fun loadSurahDetail(surahNumber: Int) {
        currentSurahNumber = surahNumber
        viewModelScope.launch {
            repository.getSurahDetail(surahNumber).collect {
                _surahDetail.postValue(it)
                if (it is Resource.Success) {
                    // Prepare audio URLs for the current surah
                    currentAudioUrls = it.data?.ayahs?.map { ayah -> ayah.audioUrl } ?: emptyList()
                }
            }
        }
    }

    /**
     * An empty list returns early because coerceIn(0, -1) would throw; otherwise the index is
     * clamped, so with 10 URLs an index of 15 plays index 9 and -2 plays index 0.
     */
    fun playFromAyah(ayahIndex: Int = 0) {
        if (currentAudioUrls.isEmpty()) return

        currentAyahIndex = ayahIndex.coerceIn(0, currentAudioUrls.size - 1)
        playCurrentAyah()
    }

    /**
     * An ayah whose numberInSurah matches none in the posted detail leaves playback unchanged.
     */
    fun playAyah(ayah: CombinedAyah) {
        // Find the ayah index in the current list
        val ayahIndex = currentAudioUrls.indices.indexOfFirst { index ->
            _surahDetail.value?.data?.ayahs?.getOrNull(index)?.numberInSurah == ayah.numberInSurah
        }
        
        if (ayahIndex >= 0) {
            currentAyahIndex = ayahIndex
            playCurrentAyah()
        }
    }

    private fun playCurrentAyah() {
        // An index at or past the end stops playback instead of reading out of range.
        if (currentAyahIndex >= currentAudioUrls.size) {
            stopPlayback()
            return
        }

        val audioUrl = currentAudioUrls[currentAyahIndex]
        _isAudioLoading.postValue(true)

        // Releasing first keeps a single player alive and clears isPlayerPrepared, so
        // togglePlayPause ignores the new player until it is prepared.
        releaseMediaPlayer()

        mediaPlayer = MediaPlayer().apply {
            try {
                setDataSource(audioUrl)
                setOnPreparedListener {
                    isPlayerPrepared = true
                    _isAudioLoading.postValue(false)
                    _isPlaying.postValue(true)
                    _currentAyahPlaying.postValue(currentAyahIndex + 1)
                    start()
                }
                setOnCompletionListener {
                    // With 7 URLs, finishing index 6 makes the index 7, which ends the chain in
                    // stopPlayback and resets the index to 0.
                    currentAyahIndex++
                    if (currentAyahIndex < currentAudioUrls.size) {
                        playCurrentAyah()
                    } else {
                        stopPlayback()
                    }
                }
                // Returning true marks the error as handled, so the completion listener does not
                // fire and playback does not advance to the next ayah. The failed player is
                // released, so the next togglePlayPause starts again from the first ayah.
                setOnErrorListener { _, _, _ ->
                    _isAudioLoading.postValue(false)
                    _isPlaying.postValue(false)
                    releaseMediaPlayer()
                    true
                }
                // Returns at once, and the prepared listener above starts playback later.
                prepareAsync()
            } catch (e: Exception) {
                _isAudioLoading.postValue(false)
                _isPlaying.postValue(false)
                // The player is never assigned, so no later call starts it unprepared.
                release()
                return
            }
        }
    }

    fun togglePlayPause() {
        mediaPlayer?.let { player ->
            // While the player prepares, its prepared listener starts it.
            if (!isPlayerPrepared) return
            if (player.isPlaying) {
                player.pause()
                _isPlaying.postValue(false)
            } else {
                player.start()
                _isPlaying.postValue(true)
            }
        } ?: run {
            // If no media player exists, start from the beginning
            playFromAyah(0)
        }
    }

    fun pausePlayback() {
        // Only a playing player is paused; the ayah index is kept, so resumePlayback continues the
        // same ayah.
        mediaPlayer?.let { player ->
            if (player.isPlaying) {
                player.pause()
                _isPlaying.postValue(false)
            }
        }
    }

    fun resumePlayback() {
        // Does nothing without a player, so it cannot restart audio after stopPlayback or an
        // error; togglePlayPause can.
        mediaPlayer?.let { player ->
            if (isPlayerPrepared && !player.isPlaying) {
                player.start()
                _isPlaying.postValue(true)
            }
        }
    }

    fun stopPlayback() {
        releaseMediaPlayer()
        _isPlaying.postValue(false)
        _currentAyahPlaying.postValue(-1)
        _audioProgress.postValue(0)
        // Resetting to 0 means a later togglePlayPause with no player starts again from the first
        // ayah.
        currentAyahIndex = 0
    }

    /**
     * Also starts audio when nothing was playing; with 5 URLs, index 4 stays where it is and
     * nothing changes.
     */
    fun skipToNext() {
        if (currentAyahIndex < currentAudioUrls.size - 1) {
            currentAyahIndex++
            playCurrentAyah()
        }
    }

    fun skipToPrevious() {
        // At index 0 this does nothing rather than restarting the first ayah.
        if (currentAyahIndex > 0) {
            currentAyahIndex--
            playCurrentAyah()
        }
    }

    private fun releaseMediaPlayer() {
        mediaPlayer?.apply {
            // Exceptions from stop or release are caught, so the reference and the prepared flag
            // are still cleared below.
            try {
                if (isPlaying) {
                    stop()
                }
                release()
            } catch (e: Exception) {
            }
        }
        mediaPlayer = null
        isPlayerPrepared = false
    }

    /**
     * Frees the player when the ViewModel's owner is finished for good, which stops any audio
     * still playing.
     */
    override fun onCleared() {
        super.onCleared()
        releaseMediaPlayer()
    }

    /**
     * Builds the ViewModel with the given repository; a request for any other class throws
     * IllegalArgumentException.
     */
    class Factory(
        private val repository: QuranRepository
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(SurahDetailViewModel::class.java)) {
                return SurahDetailViewModel(repository) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
