/*
 * Configures Glide for the app: URL loads go through an OkHttpUrlLoader.Factory built on the
 * client from OkHttpClientProvider, and the builder receives a fixed size value, default request
 * options and two values from MemorySizeCalculator each scaled by 1.2. The options pick ARGB_8888
 * on screens denser than 240 dpi and register FastDrawableTransformation for FastDrawable.
 */
package com.weltatix.fastglide.request;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

import java.io.InputStream;

public class FastGlideModule extends AppGlideModule
{

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry)
    {
        // 使用 okhttp 作为 http 客户端
        registry.b(GlideUrl.class,
                InputStream.class,
                new OkHttpUrlLoader.Factory(com.weltatix.jike.network.okhttp.OkHttpClientProvider.get()));
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder)
    {
        // set disk cache size
        builder.a(new com.bumptech.glide.load.engine.b.f(context, 150 * 1024 * 1024));
        builder.a(getRequestOptions(context));

        MemorySizeCalculator calculator = new MemorySizeCalculator.Builder(context).build();
        int memoryCacheSize = calculator.a();
        int bitmapPoolSize = calculator.b();

        // Scaling truncates toward zero: 10,000,001 * 1.2 gives 12,000,001.2, stored as
        // 12,000,001.
        builder.a(new com.bumptech.glide.load.engine.b.g((int) (memoryCacheSize * 1.2)));
        builder.a(new com.bumptech.glide.load.engine.a.k((int) (bitmapPoolSize * 1.2)));
    }


    /**
     * The density test is strict: a 240 dpi screen takes DecodeFormat.d, while 320 dpi takes
     * PREFER_ARGB_8888.
     */
    private RequestOptions getRequestOptions(Context context)
    {
        // 针对 2xhdpi 以上设备默认 ARGB_8888
        RequestOptions requestOptions = RequestOptions.formatOf(context.getResources().getDisplayMetrics().densityDpi > 240
                        ? DecodeFormat.PREFER_ARGB_8888
                        : DecodeFormat.d)
                .d()
                .a(com.weltatix.fastglide.drawable.FastDrawable.class,
                        new com.weltatix.fastglide.drawable.FastDrawableTransformation())
                .a(com.bumptech.glide.load.c.a.k.f);

        return requestOptions;
    }
}
