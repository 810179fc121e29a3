package app.net

import com.google.gson.Gson

private var configuredGson: Gson = Gson()

/**
 * The Gson that request bodies are written with.
 */
fun gson(): Gson = configuredGson

object GsonConfigurer {
    @JvmStatic
    fun configure(gson: Gson) {
        configuredGson = gson
    }
}
