package parser

import app.bootstrap.JsonServiceHolder
import com.weltatix.jike.library.data.domain.ServerResponse

/** Reads a server's answer body as its common envelope (success, toast); null when it is no JSON of that form. */
object ServerResponseParser {
    fun parse(body: String): ServerResponse? =
        runCatching { JsonServiceHolder.getJsonService().fromJson(body, ServerResponse::class.java) }.getOrNull()
}
