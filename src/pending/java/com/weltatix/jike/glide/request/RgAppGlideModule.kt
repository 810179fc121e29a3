/*
 * Configures the app's Glide setup. registerComponents sends GlideUrl loading through the shared
 * OkHttp client and, only when hardware bitmaps are supported and enabled, adds custom Bitmap
 * decoders. applyOptions sets the default request options, sizes built from one calculator, and a
 * connectivity monitor factory.
 */
package com.weltatix.jike.glide.request

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.o.a0.k_2
import com.bumptech.glide.load.o.b0.f_2
import com.bumptech.glide.load.o.b0.g_2
import com.bumptech.glide.load.o.b0.i_2
import com.bumptech.glide.manager.ConnectivityMonitor
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions
import com.weltatix.jike.core.util.AppEnvironment
import com.weltatix.jike.core.util.AppInstallChecker
import com.weltatix.jike.image.ShortLimitDownsample
import com.weltatix.jike.glide.request.decode.BitmapDecodeContext
import com.weltatix.jike.glide.request.decode.ByteBufferBitmapDecoder
import com.weltatix.jike.glide.request.decode.StreamBitmapDecoder
import platform.android.os.version.SdkVersion
import network.android.http.client.HttpClientHolder
import java.io.InputStream
import java.nio.ByteBuffer

class RgAppGlideModule : AppGlideModule() {

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // The OkHttpUrlLoader.Factory wraps the client from HttpClientHolder, so image fetches use
        // that client rather than a separate one.
        registry.u(GlideUrl::class.java, InputStream::class.java,
                OkHttpUrlLoader.Factory(HttpClientHolder.instance().client()))
        // Both checks must pass, or no custom decoders are added.
        if (SdkVersion.supportsHardwareBitmap() && AppEnvironment.isHardwareBitmapEnabled()) {
            // One BitmapDecodeContext is shared by both decoders below, so they decode from the
            // same inputs.
            val helper = BitmapDecodeContext(registry.g(), context.resources.displayMetrics, glide.f(), glide.e())
            registry.q(Registry.BUCKET_BITMAP,
                    ByteBuffer::class.java,
                    Bitmap::class.java,
                    ByteBufferBitmapDecoder(helper))
            registry.q(Registry.BUCKET_BITMAP,
                    InputStream::class.java,
                    Bitmap::class.java,
                    StreamBitmapDecoder(helper, glide.e()))
        }
    }

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        // The size argument is 100 * 1024 * 1024 = 104,857,600 bytes.
        builder.e(f_2(context, "glide_image_disk_cache", 100L * 1024 * 1024))
        // Default options ask for ARGB_8888, forbid the hardware Bitmap config, and downsample
        // through ShortLimitDownsample given 1500.
        val options = RequestOptions()
                .format(DecodeFormat.PREFER_ARGB_8888)
                .disallowHardwareConfig()
                .downsample(ShortLimitDownsample(1500))
        builder.d(options)
        // Built once, so g_2 and k_2 both take their values from the same calculation.
        val calculator = i_2.a(context)
                .c(0.25f)
                .d(0.4f)
                .e(2.0f)
                .b(2.0f)
                .a()
        builder.g(g_2(calculator.d()))
        builder.b(k_2(calculator.b()))
        // Each call creates a new RgConnectivityMonitor for the given context and listener.
        builder.c { c, listener -> createConnectivityMonitor(c, listener) }
        // Gets 3 on devices AppInstallChecker reports as low-end and 5 otherwise.
        builder.f(if (AppInstallChecker.isLowEndDevice()) 3 else 5)
    }

    private fun createConnectivityMonitor(context: Context, listener: ConnectivityMonitor.ConnectivityListener): ConnectivityMonitor {
        return RgConnectivityMonitor(context, listener)
    }

    /**
     * Returning false stops Glide from scanning the manifest for GlideModule declarations.
     */
    override fun isManifestParsingEnabled(): Boolean {
        return false
    }
}
