/*
 * Debug screen that shows a prefix of a fixed static picture list in a grid. It starts with every
 * entry, and the buttons shrink or grow the prefix by one. Every change passes through
 * showPictures, which stores the new list, hands it to the grid, relays it out and loads the
 * images. shownPictures is always a subList of allPictures starting at 0, so its size alone gives
 * the next prefix length.
 */
package com.weltatix.jike.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;

import com.weltatix.jike.R;
import com.weltatix.jike.model.bean.PictureUrls;
import com.weltatix.jike.ui.activity.base.JikeActivity;
import com.weltatix.jike.view.widget.GridPicLayout;

import java.util.ArrayList;
import java.util.List;

public class GridImageDebugActivity extends JikeActivity {

    /**
     * Static, so it is filled once by the initializer below and shared by every instance.
     */
    private static List<PictureUrls> allPictures = new ArrayList<>();

    static {
        allPictures.add(new PictureUrls("http://cdn.example/o_1a5b6j0dr8fnan6n1b1blk1a9065.jpeg?imageView2/0/h/1000"));
        allPictures.add(new PictureUrls("http://cdn.example/o_1a5b6j0dr1ohtm9bk5o5so1ic466.jpeg?imageView2/0/h/1000"));
        allPictures.add(new PictureUrls("http://cdn.example/o_1a5b6j0dr1ut21qbp1st5lcf83q67.jpeg?imageView2/0/h/1000"));
        allPictures.add(new PictureUrls("http://cdn.example/o_1a5b6j0drpvm1u5211521l3gkoa68.jpeg?imageView2/0/h/1000"));
        allPictures.add(new PictureUrls("http://cdn.example/o_1a5b6j0dr1qpcau0139i1afi17q169.jpeg?imageView2/0/h/1000"));
        allPictures.add(new PictureUrls("http://cdn.example/o_1a5b6j0dr1a8t1h251a4p1h1aemr6a.jpeg?imageView2/0/h/1000"));
        allPictures.add(new PictureUrls("http://cdn.example/o_1a5b6j0dr1a40tpg1ir8ff8gd66b.jpeg?imageView2/0/h/1000"));
        allPictures.add(new PictureUrls("http://cdn.example/o_1a5b6j0dr1aisrcn13tvol61rmv6c.jpeg?imageView2/0/h/1000"));
        allPictures.add(new PictureUrls("http://cdn.example/o_1a5b6j0dr1vr242121h1rs61m216d.jpeg?imageView2/0/h/1000"));
    }

    @Bind(R.id.gl_pics) GridPicLayout mGlPics;
    @Bind(R.id.btn_add) Button mBtnAdd;
    @Bind(R.id.btn_remove) Button mBtnRemove;
    private List<PictureUrls> shownPictures = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_debug_grid_image;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // subList(0, size) shows the whole list on start.
        showPictures(allPictures.subList(0, allPictures.size()));

        mBtnRemove.setOnClickListener(this::onRemoveClicked);
        mBtnAdd.setOnClickListener(this::onAddClicked);
    }

    final void onRemoveClicked(View view) {
        // Math.max keeps the end at 0 or more: 9 shown becomes 8, and 0 shown stays 0.
        showPictures(allPictures.subList(0, Math.max(0, shownPictures.size() - 1)));
    }

    private void onAddClicked(View view) {
        // Math.min caps the end at the list size: 3 shown becomes 4, and 9 of 9 stays 9.
        showPictures(allPictures.subList(0, Math.min(allPictures.size(), shownPictures.size() + 1)));
    }

    private void showPictures(List<PictureUrls> pictures) {
        // Storing first lets the next click read the current count.
        shownPictures = pictures;
        mGlPics.setPicUrls(shownPictures);
        mGlPics.relayout();
        mGlPics.loadPics();
    }
}
