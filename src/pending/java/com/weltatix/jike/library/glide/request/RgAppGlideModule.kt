package com.weltatix.jike.library.glide.request

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import decoder.BitmapDownsampler
import decoder.ByteBufferDecoder
import decoder.StreamDecoder
import app.device.DeviceFlags
import app.image.SampleSizeStrategy
import java.io.InputStream
import java.nio.ByteBuffer
import l6.k_2
import m6.f_2
import network.HttpClientProvider
import o6.g_2
import app.util.AndroidUtil
import app.util.SdkVersion
import w6.a_2

class RgAppGlideModule : a_2() {

    override fun c(): Boolean {
        return false
    }

    override fun b(context: Context, builder: GlideBuilder) {

        //100mb
        builder.setDiskCache(f_2(context, "glide_image_disk_cache", (100 * 1024 * 1024).toLong()))

        // These defaults apply to every request that does not override them.
        builder.setDefaultRequestOptions(y6.g_2()
                .p(i6.b_2.PREFER_ARGB_8888)
                .g()
                .k(SampleSizeStrategy(1500)))

        val memoryCalculator = m6.i_2.a_2(context)
                .c(0.25f)
                .d(0.4f)
                .e(2f)
                .b(2f)
                .a()
        // The memory cache and the array pool are both sized from the one calculator built above.
        builder.setMemoryCache(m6.g_2(memoryCalculator.d()))
        builder.setArrayPool(k_2(memoryCalculator.b()))

        // Each call creates a separate monitor that registers its own receiver when started.
        builder.setConnectivityMonitorFactory { context1, listener ->
            RgConnectivityMonitor(context1, listener)
        }

        // Debuggable builds log at DEBUG; all others only log WARN and above.
        builder.setLogLevel(if (AndroidUtil.isDebuggable()) Log.DEBUG else Log.WARN)
    }

    override fun a(context: Context, glide: Glide, registry: Registry) {
        // Loads of g_2 go through the shared client from HttpClientProvider.
        registry.u(g_2::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(HttpClientProvider.getInstance().getClient()))
        // The custom downsampler is used only on Honor devices at Android O or later; elsewhere
        // the existing bitmap decoders stay in place.
        if (DeviceFlags.isHonor() && SdkVersion.isAtLeastO()) {
            val downsampler = BitmapDownsampler(
                    registry.g(),
                    context.resources.displayMetrics,
                    glide.g(),
                    glide.f())
            // Both ByteBuffer and InputStream sources are registered, so either data path decodes
            // through the same downsampler.
            registry.q("Bitmap", ByteBuffer::class.java, Bitmap::class.java,
                    ByteBufferDecoder(downsampler))
            registry.q("Bitmap", InputStream::class.java, Bitmap::class.java,
                    StreamDecoder(downsampler, glide.f()))
        }
    }
}
