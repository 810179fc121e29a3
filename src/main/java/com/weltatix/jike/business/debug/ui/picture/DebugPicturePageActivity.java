/*
 * Shows one image URL in a pager with two pages over a black background: a tiled picture fragment
 * first and a photo view fragment second. onCreateWithLayout builds the fragment list and hands it
 * to the private adapter, which serves pages straight from that list. Page order and page count
 * therefore follow the list exactly.
 */
package com.weltatix.jike.business.debug.ui.picture;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.activity.JActivity;
import com.weltatix.jike.ui.adapter.TabFragmentAdapter;
import com.weltatix.jike.ui.fragment.JFragment;
import com.weltatix.jike.business.picture.widget.FanShapeProgressBar;
import com.weltatix.jike.view.widget.JViewPager;

import java.util.ArrayList;
import java.util.List;

public class DebugPicturePageActivity extends JActivity {

    @BindView(R.id.tv_pic_index)
    TextView mTvPicIndex;
    @BindView(R.id.pager)
    JViewPager mPager;
    @BindView(R.id.lay_progress_container)
    View mLayProgressContainer;
    @BindView(R.id.progress_bar)
    FanShapeProgressBar mProgressBar;

    /**
     * Both fragments receive this same URL, so the two pages show one image in two different
     * views.
     */
    private String url = "https://cdn.image-host.example/Fn9grx6izD6-yD4xdhd0i91vr7Df.png?imageView2/0/h/682";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_picture_older;
    }

    @Override
    public void onCreateWithLayout(Bundle savedInstanceState) {
        super.onCreateWithLayout(savedInstanceState);

        List<JFragment> fragments = new ArrayList<>();
        fragments.add(TilePictureFragment.newInstance(url));
        fragments.add(JPhotoViewFragment.newInstance(url));
        PictureFragmentAdapter adapter = new PictureFragmentAdapter(getSupportFragmentManager(), fragments);
        mPager.setAdapter(adapter);
        // 0xff000000 is ARGB with alpha ff, so the pager background is fully opaque black.
        mPager.setBackgroundColor(0xff000000);

    }

    /**
     * Every finish call, including a tap in TilePictureFragment, ends up in finishImmediately.
     */
    @Override
    public void finish() {
        // Closing goes through the base activity instead of finishing directly
        finishImmediately();
    }

    private class PictureFragmentAdapter extends TabFragmentAdapter<JFragment> {
        /**
         * The list is stored as passed, without a copy; getFragment and getCount both read it, so
         * they always agree on the pages.
         */
        List<JFragment> fragments;

        PictureFragmentAdapter(FragmentManager fm, List<JFragment> fragments) {
            super(fm);
            this.fragments = fragments;

        }

        @Override
        public JFragment getFragment(int position) {
            // Positions run from 0 to getCount() - 1; with two fragments, position 0 is the tiled
            // view and position 1 is the photo view.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
