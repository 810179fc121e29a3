/*
 * Configures Glide for the app. applyOptions sets up the caches, default decode options,
 * connectivity monitoring and logging. registerComponents then sets up network loading and, on
 * some devices, replacement Bitmap decoders. One MemorySizeCalculator sizes both the memory cache
 * and the array pool.
 */
package com.weltatix.jike.library.glide.request

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.resource.bitmap.ByteBufferBitmapDecoder
import com.bumptech.glide.load.resource.bitmap.Downsampler
import com.bumptech.glide.load.resource.bitmap.StreamBitmapDecoder
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions
import app.device.DeviceFlags
import app.image.SampleSizeStrategy
import java.io.InputStream
import java.nio.ByteBuffer
import network.HttpClientProvider
import app.util.AndroidUtil
import app.util.SdkVersion

class RgAppGlideModule : AppGlideModule() {

    /**
     * Returning false stops Glide from scanning AndroidManifest for module declarations, so
     * configuration comes from code modules only.
     */
    override fun isManifestParsingEnabled(): Boolean {
        return false
    }

    override fun applyOptions(context: Context, builder: GlideBuilder) {

        //100mb
        builder.setDiskCache(InternalCacheDiskCacheFactory(context, "glide_image_disk_cache", (100 * 1024 * 1024).toLong()))

        // Every request defaults to 32-bit ARGB software bitmaps, never hardware bitmaps, and
        // downsamples through SampleSizeStrategy(1500).
        builder.setDefaultRequestOptions(RequestOptions()
                .format(DecodeFormat.PREFER_ARGB_8888)
                .disallowHardwareConfig()
                .downsample(SampleSizeStrategy(1500)))

        // Caches are sized in screens of full-screen ARGB bitmaps, two each for the memory cache
        // and the bitmap pool. The total is capped at 40% of the app's memory class, or 25% on
        // low-memory devices.
        val memoryCalculator = MemorySizeCalculator.Builder(context)
                .setLowMemoryMaxSizeMultiplier(0.25f)
                .setMaxSizeMultiplier(0.4f)
                .setMemoryCacheScreens(2f)
                .setBitmapPoolScreens(2f)
                .build()
        builder.setMemoryCache(LruResourceCache(memoryCalculator.memoryCacheSize.toLong()))
        builder.setArrayPool(LruArrayPool(memoryCalculator.arrayPoolSizeInBytes))

        builder.setConnectivityMonitorFactory { ctx, listener ->
            RgConnectivityMonitor(ctx, listener)
        }

        builder.setLogLevel(if (AndroidUtil.isDebuggable()) Log.DEBUG else Log.WARN)
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // GlideUrl loads go through the shared client from HttpClientProvider.
        registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(HttpClientProvider.getInstance().getClient()))
        // These decoders are prepended only when both flags are true, so they run before the
        // default Bitmap decoders for ByteBuffer and InputStream sources. Both share one
        // Downsampler built from Glide's own pools.
        if (DeviceFlags.isHonor && SdkVersion.isAtLeastO) {
            val downsampler = Downsampler(
                    registry.imageHeaderParsers,
                    context.resources.displayMetrics,
                    glide.bitmapPool,
                    glide.arrayPool)
            registry.prepend("Bitmap", ByteBuffer::class.java, Bitmap::class.java,
                    ByteBufferBitmapDecoder(downsampler))
            registry.prepend("Bitmap", InputStream::class.java, Bitmap::class.java,
                    StreamBitmapDecoder(downsampler, glide.arrayPool))
        }
    }
}
