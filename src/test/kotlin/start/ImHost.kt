package start

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress

/**
 * A local IM host for tests (`-Dredcity.im.url`), started: an account's name is its id (up to an "@"), upper-cased;
 * a group is "Team" and its id, with an avatar.
 */
fun imHost(): HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
    fun answer(path: String, body: (String) -> String) = createContext(path) { ex ->
        val bytes = body(ex.requestURI.query.substringAfter("Id=")).toByteArray()
        ex.sendResponseHeaders(200, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }
    answer("/api/account/info") { """{"displayName":"${it.substringBefore("@").uppercase()}"}""" }
    answer("/api/group/info") { """{"displayName":"Team $it","avatar":"http://127.0.0.1/$it.png"}""" }
    start()
}
