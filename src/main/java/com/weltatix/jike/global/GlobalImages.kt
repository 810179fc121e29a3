package com.weltatix.jike.global

/**
 * Addresses of the app's illustrations that are served as images rather than shipped as
 * resources, by name (the form of theme.ImageUrls).
 */
object GlobalImages {

    @JvmStatic
    @JvmOverloads
    fun url(name: String, ext: String = "png"): String = "https://images.example/$name.$ext"
}
