/*
 * Configures Glide. applyOptions hands the builder several things: a 150 MiB value, request
 * options whose decode format depends on screen density, an LruResourceCache and an LruBitmapPool
 * sized by a MemorySizeCalculator, and a NetworkConnectivityMonitor factory. registerComponents
 * registers an OkHttp loader factory for GlideUrl to InputStream, using the client from
 * HttpClientProvider.
 */
package com.weltatix.jike.glide.request;

import android.content.Context;
import android.util.DisplayMetrics;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;
import com.weltatix.jike.glide.drawable.GlideAnimatedDrawable;
import com.weltatix.jike.glide.drawable.GlideAnimatedDrawableTransformation;
import com.weltatix.jike.network.client.HttpClientProvider;

import java.io.InputStream;

public class FastGlideModule extends AppGlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // 150 * 1024 * 1024 = 157,286,400 bytes, passed along with the context to the constructor
        // below.
        int bytes = 150 * 1024 * 1024;
        builder.a(new com.bumptech.glide.load.engine.b.f(context, bytes));

        // The format comes from chooseBitmapFormat, and GlideAnimatedDrawable is paired with
        // GlideAnimatedDrawableTransformation in these options.
        RequestOptions options = RequestOptions.formatOf(chooseBitmapFormat(context)).d()
                .a(GlideAnimatedDrawable.class, new GlideAnimatedDrawableTransformation())
                .a(com.bumptech.glide.load.c.a.k.f);
        builder.a(options);


        MemorySizeCalculator calculator = new MemorySizeCalculator.Builder(context)
                .d(0.25f)
                .c(0.36f)
                .a(2.0f)
                .b(2.0f)
                .build();
        builder.a(new LruResourceCache(calculator.a())); // 内存缓存
        builder.a(new LruBitmapPool(calculator.b())); // bitmap 池
        // Each call of the factory wraps the given listener in a new NetworkConnectivityMonitor;
        // the context argument is not used.
        builder.a((context1, listener) -> new NetworkConnectivityMonitor(listener));
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        registry.b(GlideUrl.class, InputStream.class,
                new OkHttpUrlLoader.Factory(HttpClientProvider.get()));
    }

    private DecodeFormat chooseBitmapFormat(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Only densities above DENSITY_HIGH (240 dpi) prefer ARGB_8888, so a 320 dpi screen gets
        // ARGB_8888 while a 240 dpi or lower screen gets DecodeFormat.d.
        return displayMetrics.densityDpi > DisplayMetrics.DENSITY_HIGH ? DecodeFormat.PREFER_ARGB_8888 : DecodeFormat.d;
    }
}
