/*
 * Configures Glide's caches and decoding, and routes GlideUrl loads through the OkHttp client from
 * HttpClientFactory. applyOptions sets the disk cache, bitmap format, memory cache and bitmap
 * pool. registerComponents installs the network loader.
 */
package com.weltatix.jike.util;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.integration.okhttp.OkHttpGlideModule;
import com.bumptech.glide.integration.okhttp.OkHttpUrlLoader;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.model.GlideUrl;
import com.weltatix.jikelib.net.HttpClientFactory;

import java.io.InputStream;

public class JikeGlideModule extends OkHttpGlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // 磁盘缓存池大小250M
        builder.setDiskCache(new com.bumptech.glide.load.b.b.f(context, 1024 * 1024 * 250));
        // 启用PREFER_ARGB_8888
        builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
        // 128M内存缓存池
        builder.setMemoryCache(new LruResourceCache(1024 * 1024 * 128));
        // 128M bitmap缓存池
        builder.setBitmapPool(new LruBitmapPool(1024 * 1024 * 128));
    }

    @Override
    public void registerComponents(Context context, Glide registry) {
        // The superclass's registerComponents is not called, so this factory, built with the
        // shared client, handles GlideUrl to InputStream loads.
        registry.register(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(HttpClientFactory.getClient()));
    }
}
