/*
 * Exercises GridPicLayout by showing the leading part of a fixed list of nine pictures, and
 * growing or shrinking it by one with the add and remove buttons. currentPictures holds the shown
 * part, and its size is the only state each click reads.
 */
package com.weltatix.jike.business.debug.ui;

import android.os.Bundle;
import android.widget.Button;

import butterknife.BindView;

import com.jakewharton.rxbinding3.view.RxView;

import com.weltatix.jike.R;
import com.weltatix.jike.helper.ViewHelper;
import com.weltatix.jike.library.data.server.meta.Picture;
import com.weltatix.jike.ui.activity.JActivity;
import com.weltatix.jike.view.widget.grid.GridPicLayout;

import java.util.ArrayList;
import java.util.List;

public class GridImageDebugActivity extends JActivity {

    @BindView(R.id.gl_pics)
    GridPicLayout mGlPics;
    @BindView(R.id.btn_add)
    Button mBtnAdd;
    @BindView(R.id.btn_remove)
    Button mBtnRemove;

    private List<Picture> currentPictures = new ArrayList<>();
    /**
     * Shared by all instances; every list shown is a prefix of it.
     */
    private static List<Picture> presetPictures = new ArrayList<>();

    static {
        presetPictures.add(new Picture("http://cdn.example/o_1a5b6j0dr8fnan6n1b1blk1a9065.jpeg?imageView2/0/h/1000"));
        presetPictures.add(new Picture("http://cdn.example/o_1a5b6j0dr1ohtm9bk5o5so1ic466.jpeg?imageView2/0/h/1000"));
        presetPictures.add(new Picture("http://cdn.example/o_1a5b6j0dr1ut21qbp1st5lcf83q67.jpeg?imageView2/0/h/1000"));
        presetPictures.add(new Picture("http://cdn.example/o_1a5b6j0drpvm1u5211521l3gkoa68.jpeg?imageView2/0/h/1000"));
        presetPictures.add(new Picture("http://cdn.example/o_1a5b6j0dr1qpcau0139i1afi17q169.jpeg?imageView2/0/h/1000"));
        presetPictures.add(new Picture("http://cdn.example/o_1a5b6j0dr1a8t1h251a4p1h1aemr6a.jpeg?imageView2/0/h/1000"));
        presetPictures.add(new Picture("http://cdn.example/o_1a5b6j0dr1a40tpg1ir8ff8gd66b.jpeg?imageView2/0/h/1000"));
        presetPictures.add(new Picture("http://cdn.example/o_1a5b6j0dr1aisrcn13tvol61rmv6c.jpeg?imageView2/0/h/1000"));
        presetPictures.add(new Picture("http://cdn.example/o_1a5b6j0dr1vr242121h1rs61m216d.jpeg?imageView2/0/h/1000"));

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_debug_grid_image;
    }

    @Override
    public void onCreateWithLayout(Bundle savedInstanceState) {
        // Starts with all nine pictures shown.
        showPictures(presetPictures.subList(0, presetPictures.size()));
        RxView.clicks(mBtnRemove)
                .subscribe(o -> {
                    // Shows one fewer picture, never below zero: 9 goes to 8, and 0 stays 0.
                    showPictures(presetPictures.subList(0, Math.max(0, currentPictures.size() - 1)));
                });
        RxView.clicks(mBtnAdd)
                .subscribe(o -> {
                    // Shows one more picture, capped at the preset count: 8 goes to 9, and 9 stays
                    // 9.
                    showPictures(presetPictures.subList(0, Math.min(presetPictures.size(), currentPictures.size() + 1)));
                });
    }

    private void showPictures(List<Picture> pictures) {
        // The list kept is a subList view of presetPictures, not a copy; only its size is read
        // later.
        currentPictures = pictures;
        mGlPics.updatePics(currentPictures, true, null);
        mGlPics.refreshItems();
    }

    @Override
    protected void applyContainerInsets() {
        super.applyContainerInsets();
        // The container is found by id here rather than through a bound field.
        ViewHelper.adjustContainer(findViewById(R.id.lay_container));
    }

}
