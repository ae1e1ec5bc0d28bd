/*
 * Stand-in for the subscription backend (carrier billing) that BdApps_Backend.ApiService calls,
 * for tests and the start run. A JDK HttpServer on a loopback port:
 *   POST /otp/request  {mobileNumber}       issues a reference and a six-digit code for an 880 number
 *   POST /otp/verify   {referenceNo, otp}   checks the code; subscribes the number if it is paid
 *   POST /unsubscribe  {mobileNumber}       ends the subscription of a paid number
 * It answers unpaid: verify and unsubscribe refuse with an error statusCode and statusDetail
 * unless the test itself has called markPaid for that number. Success is statusCode S1000.
 */
package stubs

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.SecureRandom
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class BdAppsBackendStandIn(port: Int = 0) : AutoCloseable {

    private val gson = Gson()
    private val random = SecureRandom()
    private val paid = ConcurrentHashMap.newKeySet<String>()
    private val pending = ConcurrentHashMap<String, Pair<String, String>>()
    private val sentCodes = ConcurrentHashMap<String, String>()

    /** Every request received, as "path body". */
    val received = CopyOnWriteArrayList<String>()

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0).apply {
        createContext("/") { exchange -> try { answer(exchange) } finally { exchange.close() } }
        start()
    }

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/"

    /** A test's own call: the number has paid (or no longer has). */
    fun markPaid(mobileNumber: String, isPaid: Boolean = true) {
        if (isPaid) paid += mobileNumber else paid -= mobileNumber
    }

    /** The last code sent to the number by SMS, as its owner would read it. */
    fun codeSentTo(mobileNumber: String): String? = sentCodes[mobileNumber]

    private fun answer(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        val text = exchange.requestBody.reader(Charsets.UTF_8).readText()
        received += "$path $text"
        val body = runCatching { gson.fromJson(text, JsonObject::class.java) }.getOrNull() ?: JsonObject()
        fun field(name: String) = body[name]?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()
        val reply: Map<String, String>? = when (exchange.requestMethod to path) {
            "POST" to "/otp/request" -> requestOtp(field("mobileNumber"))
            "POST" to "/otp/verify" -> verifyOtp(field("referenceNo"), field("otp"))
            "POST" to "/unsubscribe" -> unsubscribe(field("mobileNumber"))
            else -> null
        }
        val bytes = gson.toJson(reply ?: mapOf("statusCode" to "E1000", "statusDetail" to "Not found")).toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(if (reply != null) 200 else 404, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun requestOtp(mobileNumber: String): Map<String, String> {
        if (!mobileNumber.matches(Regex("^8801[3-9]\\d{8}$"))) return error("E1325", "Invalid subscriber number")
        val referenceNo = UUID.randomUUID().toString()
        val code = "%06d".format(random.nextInt(1_000_000))
        pending[referenceNo] = mobileNumber to code
        sentCodes[mobileNumber] = code
        return mapOf("statusCode" to "S1000", "statusDetail" to "OTP sent", "referenceNo" to referenceNo)
    }

    private fun verifyOtp(referenceNo: String, otp: String): Map<String, String> {
        val (mobileNumber, code) = pending[referenceNo] ?: return error("E1850", "Invalid OTP reference")
        if (otp != code) return error("E1851", "Wrong OTP")
        if (mobileNumber !in paid) return error("E1351", "Insufficient balance: subscription not charged")
        pending -= referenceNo
        return mapOf("statusCode" to "S1000", "statusDetail" to "Subscribed")
    }

    private fun unsubscribe(mobileNumber: String): Map<String, String> =
        if (mobileNumber in paid) mapOf("statusCode" to "S1000", "statusDetail" to "Unsubscribed")
        else error("E1356", "Subscriber not registered")

    private fun error(code: String, detail: String) = mapOf("statusCode" to code, "statusDetail" to detail)

    override fun close() = server.stop(0)
}
