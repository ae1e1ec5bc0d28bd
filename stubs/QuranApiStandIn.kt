/*
 * Stand-in for the public Quran REST API (QuranApiService.BASE_URL), for tests and the start run.
 * A JDK HttpServer on a loopback port answering, in the API's {code, status, data} shape:
 *   GET /v1/surah                              the surahs of stubs/quran-api-data.json
 *   GET /v1/surah/{n}/editions/{e1,e2,...}     surah n in each edition asked, in that order
 * Editions: quran-uthmani, bn.bengali, and ar.alafasy (Arabic text with an audio URL an ayah,
 * pointing at this stand-in). An unknown surah or edition answers 404.
 */
package stubs

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress

class QuranApiStandIn(port: Int = 0) : AutoCloseable {

    private val gson = Gson()
    private val surahs: Map<Int, JsonObject> =
        javaClass.getResourceAsStream("/quran-api-data.json")!!.reader(Charsets.UTF_8).use {
            gson.fromJson(it, JsonObject::class.java)
        }.getAsJsonArray("surahs").map { it.asJsonObject }.associateBy { it["number"].asInt }

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0).apply {
        createContext("/") { exchange -> try { answer(exchange) } finally { exchange.close() } }
        start()
    }

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/v1/"

    /** Numbers (counted through the Quran) of ayahs served with no audio URL. */
    val unrecitedAyahs = mutableSetOf<Int>()

    /** The recitation URLs of every ayah served. */
    val audioUrls: List<String>
        get() = surahs.values.flatMap { s -> s.ayahTexts(ARABIC).indices.map { audioUrl(s, it) } }

    private fun JsonObject.ayahTexts(edition: String) = getAsJsonArray(edition).map { it.asString }

    private fun audioUrl(surah: JsonObject, index: Int) =
        "http://127.0.0.1:${server.address.port}/audio/$AUDIO/${surah["firstAyah"].asInt + index}.mp3"

    private fun answer(exchange: HttpExchange) {
        val parts = exchange.requestURI.path.trim('/').split('/')
        val data: Any? = when {
            exchange.requestMethod != "GET" || parts.size < 2 || parts[0] != "v1" || parts[1] != "surah" -> null
            parts.size == 2 -> surahs.values.sortedBy { it["number"].asInt }.map { meta(it) }
            parts.size == 5 && parts[3] == "editions" -> surahs[parts[2].toIntOrNull()]?.let { surah ->
                parts[4].split(',').map { edition(surah, it) ?: return@let null }
            }
            else -> null
        }
        val body = if (data != null) mapOf("code" to 200, "status" to "OK", "data" to data)
        else mapOf("code" to 404, "status" to "NOT FOUND", "data" to "Not found")
        val bytes = gson.toJson(body).toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(if (data != null) 200 else 404, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun meta(surah: JsonObject): MutableMap<String, Any> = mutableMapOf(
        "number" to surah["number"].asInt,
        "name" to surah["name"].asString,
        "englishName" to surah["englishName"].asString,
        "englishNameTranslation" to surah["englishNameTranslation"].asString,
        "numberOfAyahs" to surah.ayahTexts(ARABIC).size,
        "revelationType" to surah["revelationType"].asString
    )

    private fun edition(surah: JsonObject, edition: String): Map<String, Any>? {
        val texts = surah.ayahTexts(if (edition == AUDIO) ARABIC else edition.takeIf { it == ARABIC || it == BANGLA } ?: return null)
        val ayahs = texts.mapIndexed { i, text ->
            mutableMapOf<String, Any>("number" to surah["firstAyah"].asInt + i, "numberInSurah" to i + 1, "text" to text)
                .apply { if (edition == AUDIO && surah["firstAyah"].asInt + i !in unrecitedAyahs) put("audio", audioUrl(surah, i)) }
        }
        return meta(surah) + mapOf("ayahs" to ayahs, "edition" to mapOf("identifier" to edition))
    }

    override fun close() = server.stop(0)

    private companion object {
        const val ARABIC = "quran-uthmani"
        const val BANGLA = "bn.bengali"
        const val AUDIO = "ar.alafasy"
    }
}
