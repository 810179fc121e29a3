/*
 * Tunes Glide in two callbacks. The one taking the builder passes it a 157286400 value, a cache
 * from ImageCacheFactory, and two sizes scaled up from a calculator's computed values. The one
 * taking g_2 registers, for the InputStream type, a factory built on HttpClientProvider.client().
 */
package com.weltatix.jike.global;

import android.content.Context;

import com.bumptech.glide.g_2;
import com.bumptech.glide.h_2;
import com.weltatix.jike.lib.net.http.HttpClientProvider;
import com.weltatix.jike.lib.util.image.ImageCacheFactory;

import java.io.InputStream;

public class JGlideModule implements com.bumptech.glide.e.a_2 {

    @Override
    public void a(Context context, h_2 builder) {
        // 150M 硬盘缓存
        builder.a(new com.bumptech.glide.load.b.b.f(context, 157286400));
        builder.a(ImageCacheFactory.create(context));
        com.bumptech.glide.load.b.b.i calculator = new com.bumptech.glide.load.b.b.i(context);
        int memoryCacheSize = calculator.a();
        int bitmapPoolSize = calculator.b();
        // 内存缓存与 bitmap 池均为默认计算值的 1.2 倍
        int memoryCacheSizeBytes = (int) (1.2 * memoryCacheSize);
        int bitmapPoolSizeBytes = (int) (1.2 * bitmapPoolSize);
        builder.a(new com.bumptech.glide.load.b.b.g(memoryCacheSizeBytes));
        builder.a(new com.bumptech.glide.load.b.a.f(bitmapPoolSizeBytes));
    }

    @Override
    public void a(Context context, g_2 glide) {
        // The factory gets HttpClientProvider.client() as its HTTP client.
        glide.a(com.bumptech.glide.load.c.d.class, InputStream.class,
                new com.bumptech.glide.integration.okhttp3.b_2.a_2(HttpClientProvider.client()));
    }
}
