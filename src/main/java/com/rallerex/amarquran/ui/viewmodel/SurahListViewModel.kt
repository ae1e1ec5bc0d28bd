/*
 * Keeps the repository's surah list in LiveData and filters it in memory for search. Collection
 * starts in init, and each loadSurahs or refreshSurahs call restarts it; every emission is posted
 * unchanged. searchSurahs reads whatever value LiveData holds at call time, so it returns an empty
 * list until a value carrying data has been delivered.
 */
package com.rallerex.amarquran.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.rallerex.amarquran.data.model.Resource
import com.rallerex.amarquran.data.model.Surah
import com.rallerex.amarquran.data.repository.QuranRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SurahListViewModel(
    private val repository: QuranRepository
) : ViewModel() {

    private val _surahList = MutableLiveData<Resource<List<Surah>>>()
    val surahList: LiveData<Resource<List<Surah>>> = _surahList

    private var isDataLoaded = false
    private var loadJob: Job? = null

    /**
     * Loading starts on creation, so observers get data without calling loadSurahs first.
     */
    init {
        loadSurahs()
    }

    fun loadSurahs() {
        // A new load cancels the one still running, so no stale emission overwrites its data.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            repository.getAllSurahs().collect {
                _surahList.postValue(it)
                if (it is Resource.Success) {
                    isDataLoaded = true
                }
            }
        }
    }

    fun refreshSurahs() {
        // Each call replaces the running collection of the repository flow.
        loadSurahs()
    }

    /**
     * A blank query returns the whole list; otherwise names match case-insensitively by substring,
     * while the number must equal the query exactly, so "12" finds surah 12 by number but not
     * surah 112.
     */
    fun searchSurahs(query: String): List<Surah> {
        val currentList = _surahList.value?.data ?: emptyList()
        return if (query.isBlank()) {
            currentList
        } else {
            currentList.filter { surah ->
                surah.name.contains(query, ignoreCase = true) ||
                surah.englishName.contains(query, ignoreCase = true) ||
                surah.englishNameTranslation.contains(query, ignoreCase = true) ||
                surah.number.toString() == query
            }
        }
    }

    /**
     * Creates only SurahListViewModel; any other class throws IllegalArgumentException.
     */
    class Factory(
        private val repository: QuranRepository
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(SurahListViewModel::class.java)) {
                return SurahListViewModel(repository) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
