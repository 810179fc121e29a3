/*
 * Lays out up to nine picture cells in three rows for a share draft and keeps their URLs in
 * picUrls. setPicUrls copies and trims the list. updateViews shows the rows and cells it needs,
 * loads each picture and wires each cell's picture and delete callbacks. A delete removes the URL,
 * posts a SharePicDeleteEvent with its index and redraws.
 */
package com.weltatix.jike.view.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import butterknife.BindViews;
import butterknife.ButterKnife;

import com.weltatix.jike.R;
import com.weltatix.jike.business.picture.model.PictureBrowseParams;
import com.weltatix.jike.business.sso.event.SharePicDeleteEvent;
import com.weltatix.jike.core.rx.DefaultSubscriber;
import com.weltatix.jike.data.message.PictureUrlsBean;
import com.weltatix.jike.global.EventBusHelper;
import com.weltatix.jike.global.Navigator;
import com.weltatix.jike.widget.view.base.BaseMessageRefer;

import java.util.ArrayList;
import java.util.List;

public class WeiboSharePicGrids extends BaseMessageRefer {

    /**
     * Nine cells bound in order, three per row.
     */
    @BindViews
    List<WeiboShareLayout> mIvs;
    @BindViews
    List<View> mRows;

    /**
     * Order matches the cells: the URL at index i is shown in mIvs.get(i).
     */
    List<String> picUrls = new ArrayList<>();


    public WeiboSharePicGrids(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public WeiboSharePicGrids(Context context) {
        this(context, null);
    }

    public WeiboSharePicGrids(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView() {
        inflate(getContext(), R.layout.layout_weibo_share_pic_grids, this);
        if (isInEditMode()) return;
        ButterKnife.bind(this);
    }

    public void setPicUrls(List<String> picUrls) {
        this.picUrls.clear();
        this.picUrls.addAll(picUrls);
        // URLs past the cell count are dropped: twelve URLs keep the first nine.
        if (this.picUrls.size() > mIvs.size()) {
            this.picUrls = this.picUrls.subList(0, mIvs.size());
        }
        updateViews();
    }

    public void updateViews() {
        final int size = picUrls.size();
        if (size == 0) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            // Row index 2 appears from seven pictures and row index 1 from four. With five
            // pictures, rows 0 and 1 show and row 2 is gone.
            mRows.get(2).setVisibility(size < 7 ? View.GONE : View.VISIBLE);
            mRows.get(1).setVisibility(size < 4 ? View.GONE : View.VISIBLE);
            // Unused cells are made INVISIBLE rather than GONE, so the filled cells in a partly
            // used row keep their positions.
            for (int i = mIvs.size() - 1; i > (size - 1); i--) {
                mIvs.get(i).setVisibility(View.INVISIBLE);
            }

            for (int j = 0; j < size; j++) {
                mIvs.get(j).setVisibility(View.VISIBLE);
                mIvs.get(j).loadPicture(picUrls.get(j));
                // The copy is effectively final, as the lambdas require.
                int finalJ = j;
                mIvs.get(finalJ).picClicks().b(v -> {
                    // Opens the picture browser at the tapped index with all current URLs and
                    // their on-screen rectangles.
                    PictureBrowseParams params = new PictureBrowseParams(finalJ, PictureUrlsBean.genPictureUrlList(picUrls), getRects());
                    Navigator.openPicture(getContext(), params);
                }).b(new DefaultSubscriber());
                mIvs.get(finalJ).deleteClicks().b(v -> {
                    // Removing shifts later URLs down one index; updateViews then reloads the
                    // cells so positions match again.
                    picUrls.remove(finalJ);
                    EventBusHelper.post(new SharePicDeleteEvent(finalJ));
                    updateViews();
                }).b(new DefaultSubscriber());
            }
        }
    }

    /**
     * Builds one screen-coordinate rectangle per URL from the matching cell's location and size,
     * in the same order as picUrls.
     */
    final List<Rect> getRects() {
        List<Rect> rects = new ArrayList<>();
        for (int i = 0; i < picUrls.size(); i++) {
            View iv = mIvs.get(i);
            int[] location = new int[2];
            iv.getLocationOnScreen(location);
            rects.add(new Rect(location[0], location[1], location[0] + iv.getWidth(), location[1] + iv.getHeight()));
        }
        return rects;
    }

    public boolean isPicListEmpty() {
        return picUrls.isEmpty();
    }
}
