/*
 * Boots the app as a launcher would: with the Quran API and the backend running, it resolves the
 * launcher activity through the package manager, builds it and waits for surah rows. It then
 * prints each visible row's fields and saves a PNG of the window. Both servers are closed by use
 * when the block ends, even if something throws.
 */
package com.rallerex.amarquran

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The start run (README): both stand-ins up, the launcher activity from the manifest, the surah
 * list printed and a picture of the screen in target/screens/main.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class StartApp {
    @Test fun start() {
        startQuranApi().use { startBackend().use {
            val app = RuntimeEnvironment.getApplication()
            // getLaunchIntentForPackage reads the launcher entry from the manifest; the !! fails
            // the run if none is declared.
            val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(launch.component!!.className) as Class<out Activity>
            val activity = Robolectric.buildActivity(type, launch).setup().get()
            val list = activity.findViewById<RecyclerView>(R.id.rvSurahList)
            idleUntil { list.childCount > 0 }
            // After the first rows appear, the main looper runs one more second of delayed work
            // before the rows are printed and the window is drawn.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            println("${type.simpleName}: ${list.childCount} surahs on the first screen")
            for (i in 0 until list.childCount) {
                val row = list.getChildAt(i)
                println(listOf(R.id.tvSurahNumber, R.id.tvSurahNameEnglish, R.id.tvSurahNameArabic, R.id.tvSurahMeaning, R.id.tvSurahInfo)
                    .joinToString("  ") { row.findViewById<TextView>(it).text })
            }
            val root = activity.window.decorView
            // NATIVE graphics mode makes draw render real pixels; the decor view must already be
            // laid out, since a width or height of 0 makes createBitmap throw.
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            // The path is relative to the test run's working directory; mkdirs creates
            // target/screens if it is missing.
            val file = File("target/screens/main.png").apply { parentFile!!.mkdirs() }
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screen ${root.width}x${root.height} written to $file")
        } }
    }
}
