/*
 * Shows an image in a TilePictureView with debug mode on. A fixed thumbnail URL is loaded as a
 * bitmap and set as the preview. Meanwhile GlideFileLoader fetches the file for url and passes its
 * absolute path to the view. The url comes from arguments written by newInstance and read back in
 * onIntentReceived under the matching key_url. The file subscription is kept in mFileDisposable
 * and disposed in onDestroyView, so its callback stops once the view is torn down.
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
import com.weltatix.jike.business.picture.tile.TilePictureView;
import com.weltatix.jike.core.toast.ToastUtils;
import com.weltatix.jike.glide.GlideFileLoader;
import com.weltatix.jike.ui.fragment.JFragment;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;

public class TilePictureFragment extends JFragment {
    @BindView(R.id.tile_picture)
    protected TilePictureView mTileView;
    protected String url;
    /**
     * Set in onViewReady, then disposed and reset to null in onDestroyView.
     */
    private Disposable mFileDisposable;

    @Override
    public void onIntentReceived(Intent intent) {
        super.onIntentReceived(intent);
        consumeArguments(bundle -> {
            url = bundle.getString("key_url");
        });
    }

    public static TilePictureFragment newInstance(String url) {

        Bundle bundle = new Bundle();
        bundle.putString("key_url", url);

        TilePictureFragment fragment = new TilePictureFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_debug_tile_picture, container, false);
    }

    @Override
    public void onViewReady(View view, Bundle savedInstanceState) {
        mTileView.setDebug(true);
        // A tap calls finish on the hosting activity.
        mTileView.setOnClickListener(v -> getJActivity().finish());
        mTileView.setOnLongClickListener(v -> {
            ToastUtils.show("Long click");
            // Returning true marks the long press as consumed, so Android does not also deliver a
            // click that would close the activity.
            return true;
        });
        // Small preview shown until the full image file is available
        ImageLoader.Factory.forContext(getContext()).asBitmap()
                .load("https://cdn.image-host.example/Fn9grx6izD6-yD4xdhd0i91vr7Df.png?imageMogr2/crop/x1492.5/thumbnail/x400")
                .intoWithListener(new ImageCallback<Bitmap>() {
                    @Override
                    public void onLoaded(Bitmap bitmap) {
                        mTileView.setImagePreview(bitmap);
                    }

                    @Override
                    public void onCleared(Bitmap bitmap) {
                    }
                });
        // The file is applied to the view in doOnNext, so the success consumer is left empty. Any
        // error skips doOnNext and shows a toast through the second consumer.
        mFileDisposable = GlideFileLoader.load(url).doOnNext((Consumer<File>) file -> {
            mTileView.setImageUri(file.getAbsolutePath());
        }).subscribe((Consumer<File>) file -> {
        }, (Consumer<Throwable>) throwable -> ToastUtils.show("Load failed"));
    }

    @Override
    public void onDestroyView() {
        // The null check covers a view destroyed before onViewReady set the subscription, and the
        // reset leaves no stale handle behind.
        if (mFileDisposable != null) {
            mFileDisposable.dispose();
            mFileDisposable = null;
        }
        // The load is disposed before the base class runs its own view teardown.
        super.onDestroyView();
    }

}
