/*
 * Tests MainActivity's surah list against the Quran API: the four surahs it serves, search
 * filtering and clearing, the cached list shown offline, pull-to-refresh, and the error layout
 * with retry when there is neither cache nor server. freshCache resets the database before each
 * test, so nothing is cached at the start. shownNames forces a measure and layout of the list at
 * 480 by 2000 px so the bound rows are children, then reads their English names. The cache test
 * relies on the first activity's load still being there for the second one.
 */
package com.rallerex.amarquran

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import com.google.android.material.R as MaterialR

@RunWith(RobolectricTestRunner::class)
class SurahListTest {
    @Before fun freshCache() = resetDatabase()

    /**
     * setup() takes the activity through create, start and resume before it is returned.
     */
    private fun start(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun MainActivity.list() = findViewById<RecyclerView>(R.id.rvSurahList)

    private fun MainActivity.shownNames(): List<String> {
        // The explicit measure and layout make the RecyclerView attach rows for its current data
        // without waiting for a frame; 2000 px is tall enough for all four rows, as the first
        // test's list check shows.
        list().measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list().layout(0, 0, 480, 2000)
        return (0 until list().childCount).map { list().getChildAt(it).findViewById<TextView>(R.id.tvSurahNameEnglish).text.toString() }
    }

    private fun MainActivity.snackbarText() = findViewById<TextView>(MaterialR.id.snackbar_text)?.text?.toString()

    @Test fun listShowsTheApiSurahsAndSearchFiltersThem() {
        startQuranApi().use {
            val activity = start()
            idleUntil { activity.list().adapter!!.itemCount == 4 }
            assertEquals(listOf("Al-Faatiha", "Al-Ikhlaas", "Al-Falaq", "An-Naas"), activity.shownNames())
            val row = activity.list().getChildAt(0)
            assertEquals("মক্কী • ৭ আয়াত", row.findViewById<TextView>(R.id.tvSurahInfo).text.toString())

            val search = activity.findViewById<TextView>(R.id.etSearch)
            val clear = activity.findViewById<View>(R.id.ivClearSearch)
            // the adapter diffs on a background thread: wait for the expected rows
            fun searchShows(query: String, vararg names: String) {
                search.text = query
                idleUntil { activity.shownNames() == names.toList() }
            }
            // The queries try a number, an upper-case name and a word found in neither shown name;
            // blank input counts as no query and brings back all four.
            searchShows("1", "Al-Faatiha")
            assertEquals(View.VISIBLE, clear.visibility)
            searchShows("FALAQ", "Al-Falaq")
            searchShows("mankind", "An-Naas")
            searchShows("   ", "Al-Faatiha", "Al-Ikhlaas", "Al-Falaq", "An-Naas")
            assertEquals(View.GONE, clear.visibility)
            // A query with no match replaces the list with noResultsLayout straight away, since
            // this is checked without waiting.
            search.text = "zzz"
            assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.noResultsLayout).visibility)
            assertEquals(View.GONE, activity.list().visibility)
            // Clearing empties the field and shows the list again.
            clear.performClick()
            assertEquals("", search.text.toString())
            assertEquals(View.VISIBLE, activity.list().visibility)
            idleUntil { activity.shownNames().size == 4 }
        }
    }

    @Test fun cachedListStaysOfflineAndRefreshLoadsAgain() {
        val api = startQuranApi()
        val first = start()
        idleUntil { first.list().adapter!!.itemCount == 4 }
        // The first activity's load is now cached; closing the server leaves the second activity
        // only the cache.
        api.close()

        val offline = start()
        idleUntil { offline.snackbarText() != null }
        assertEquals("ইন্টারনেট সংযোগ নেই। অনুগ্রহ করে আবার চেষ্টা করুন।", offline.snackbarText())
        // The cached rows stay and the full-screen error stays hidden; the failure shows only as a
        // snackbar.
        assertEquals(4, offline.shownNames().size)
        assertEquals(View.GONE, offline.findViewById<View>(R.id.errorLayout).visibility)
        offline.findViewById<TextView>(R.id.etSearch).text = "Ikhlaas"
        idleUntil { offline.shownNames() == listOf("Al-Ikhlaas") }
        assertEquals(View.GONE, offline.findViewById<View>(R.id.noResultsLayout).visibility)

        startQuranApi().use {
            val swipe = offline.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
            // The refresh listener is read by reflection from SwipeRefreshLayout's private
            // mListener field and called directly, which runs the same refresh a swipe would.
            val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
            // After the reload the search filter still applies, so only the matching row is shown.
            idleUntil { !swipe.isRefreshing && offline.shownNames() == listOf("Al-Ikhlaas") }
        }
    }

    @Test fun withoutCacheOrServerTheErrorShowsAndRetryLoads() {
        // Started and closed at once, with nothing cached after freshCache, so the first load
        // fails.
        startQuranApi().close()
        val activity = start()
        val error = activity.findViewById<View>(R.id.errorLayout)
        idleUntil { error.visibility == View.VISIBLE }
        assertEquals("ইন্টারনেট সংযোগ নেই। অনুগ্রহ করে আবার চেষ্টা করুন।",
            activity.findViewById<TextView>(R.id.tvErrorMessage).text.toString())
        assertEquals(View.GONE, activity.list().visibility)

        startQuranApi().use {
            // A server is running again, so the retry loads all four surahs and the error layout
            // gives way to the list.
            activity.findViewById<View>(R.id.btnRetry).performClick()
            idleUntil { activity.list().adapter!!.itemCount == 4 }
            assertEquals(View.GONE, error.visibility)
            assertEquals(View.VISIBLE, activity.list().visibility)
        }
    }
}
