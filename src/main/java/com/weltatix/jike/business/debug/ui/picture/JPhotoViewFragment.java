/*
 * Loads one image URL as a bitmap and shows it in a JPhotoView. newInstance puts the URL into the
 * arguments under key_url, and onIntentReceived copies it into url. createContentView inflates the
 * layout, and onViewReady then starts the load with whatever url holds at that moment. The photo
 * view therefore depends on the arguments having been consumed before the view is ready.
 */
package com.weltatix.jike.business.debug.ui.picture;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.weltatix.jike.R;
import app.image2.ImageCallback;
import app.image2.ImageLoader;
import com.weltatix.jike.view.widget.JPhotoView;
import com.weltatix.jike.core.util.ScreenUtils;
import com.weltatix.jike.ui.fragment.JFragment;
import com.weltatix.jike.widget.transform.BitmapTransformer;

public class JPhotoViewFragment extends JFragment {

    @BindView(R.id.iv_photo)
    JPhotoView mPhotoView;
    protected String url;


    /**
     * The url travels in the arguments bundle under key_url. onIntentReceived reads it back with the
     * same key, so both sides must match.
     */
    public static JPhotoViewFragment newInstance(String url) {

        Bundle bundle = new Bundle();
        bundle.putString("key_url", url);

        JPhotoViewFragment fragment = new JPhotoViewFragment();

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onIntentReceived(Intent intent) {
        super.onIntentReceived(intent);
        consumeArguments(bundle -> url = bundle.getString("key_url"));
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_debug_photo_view, container, false);
    }

    @Override
    public void onViewReady(View view, Bundle savedInstanceState) {
        // The hosting activity is the load context, and the bitmap passes through a
        // BitmapTransformer built with the screen width before it reaches the photo view.
        ImageLoader.Factory.forContext(getJActivity()).asBitmap().load(url)
                .transform(new BitmapTransformer(ScreenUtils.getScreenWidth()))
                .intoWithListener(new ImageCallback<Bitmap>() {
                    @Override
                    public void onLoaded(Bitmap bitmap) {
                        // The bitmap is set only when loading succeeds; nothing else writes to the
                        // photo view.
                        mPhotoView.setImageBitmap(bitmap);
                    }

                    // Nothing happens on clear, so the photo view keeps the last bitmap it was
                    // given.
                    @Override
                    public void onCleared(Bitmap bitmap) {
                    }
                });
    }
}
