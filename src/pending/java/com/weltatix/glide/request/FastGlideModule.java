/*
 * Configures Glide for the app: URL image requests go over OkHttp with the shared client from
 * ApiClientProvider, and default request options and size-based components are set on the builder.
 * The decode format depends on screen density, so low-density screens get a different format from
 * ARGB_8888.
 */
package com.weltatix.glide.request;

import android.content.Context;
import android.util.DisplayMetrics;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;
import com.weltatix.glide.image.ImageModel;
import com.weltatix.glide.image.ImageModelDecoder;
import com.weltatix.jike.network.client.ApiClientProvider;

import java.io.InputStream;

public class FastGlideModule extends AppGlideModule {
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // Maps GlideUrl models to InputStream data through an OkHttp URL loader factory built on
        // the app's API client, so image fetches use that client's settings.
        registry.b(GlideUrl.class, InputStream.class,
                new OkHttpUrlLoader.Factory(ApiClientProvider.getClient()));
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // The size argument works out to 150 * 1024 * 1024 = 157,286,400.
        builder.a(new com.bumptech.glide.load.engine.b.f(context, 150 * 1024 * 1024));

        // The default options join the density-chosen decode format with an ImageModelDecoder
        // registered for ImageModel.
        RequestOptions glideOptions = RequestOptions.a(getDecodeFormat(context)).d()
                .a(ImageModel.class, new ImageModelDecoder())
                .a(com.bumptech.glide.load.c.a.k.f);
        builder.a(glideOptions);

        // One calculator is built from the four factors and read twice below, so both sizes it
        // yields come from the same settings.
        com.bumptech.glide.load.engine.b.i calculator = new com.bumptech.glide.load.engine.b.i.a_2(context)
                .d(0.25f).c(0.36f).a(2.0f).b(2.0f).a();
        builder.a(new com.bumptech.glide.load.engine.b.g(calculator.a()));
        builder.a(new com.bumptech.glide.load.engine.a.k(calculator.b()));
    }

    private DecodeFormat getDecodeFormat(Context context) {
        int densityDpi = context.getResources().getDisplayMetrics().densityDpi;
        // 高于 hdpi 的屏幕使用 ARGB_8888
        return densityDpi > DisplayMetrics.DENSITY_HIGH ? DecodeFormat.PREFER_ARGB_8888 : DecodeFormat.d;
    }
}
