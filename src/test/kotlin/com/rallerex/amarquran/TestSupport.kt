package com.rallerex.amarquran

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.rallerex.amarquran.data.local.QuranDatabase
import org.robolectric.Shadows.shadowOf
import stubs.BdAppsBackendStandIn
import stubs.QuranApiStandIn
import java.net.URI

/** Idles the main looper until [done] holds (Room, OkHttp and WorkManager use real threads). */
fun idleUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        check(System.currentTimeMillis() < end) { "condition not met in $timeoutMs ms" }
        Thread.sleep(10)
    }
}

/**
 * The app's Retrofit clients read their base URL setting once per JVM, so a stand-in always
 * starts again on the port that the setting already names.
 */
private fun port(property: String) = System.getProperty(property)?.let { URI(it).port } ?: 0

fun startQuranApi() = QuranApiStandIn(port("quran.api.base_url"))
    .also { System.setProperty("quran.api.base_url", it.baseUrl) }

fun startBackend() = BdAppsBackendStandIn(port("bdapps.api.base_url"))
    .also { System.setProperty("bdapps.api.base_url", it.baseUrl) }

/** Closes the app's database singleton and deletes its file, so each test starts without a cache. */
fun resetDatabase() {
    val field = QuranDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }
    (field.get(null) as QuranDatabase?)?.close()
    field.set(null, null)
    RuntimeEnvironment.getApplication().deleteDatabase("quran_database")
}
