/*
 * Lays out a question's pictures as a three-column grid of square image views in a FlowLayout with
 * 5dp gaps. setData stores the url list and rebuilds the children, but views are built only once a
 * positive width has set itemSize; onSizeChanged recomputes it and rebuilds. Each view goes to
 * c(...).e with a callback that builds a PictureBrowser at that picture's index, with all urls and
 * on-screen bounds. The callback hands it to clickListener and then passes the index to the
 * optional event listener.
 */
package com.weltatix.jike.business.question.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.weltatix.jike.R;
import com.weltatix.jike.business.picture.model.PictureBrowser;
import com.weltatix.jike.core.da.view.DaImageView;
import com.weltatix.jike.core.callback.BundleCallback;
import com.weltatix.jike.core.callback.ViewClickCallback;
import com.weltatix.jike.core.util.DisplayUtils;
import com.weltatix.jike.library.data.server.meta.Picture;
import com.weltatix.jike.global.Navigator;
import com.weltatix.jike.glide.request.GlideRequests;
import com.weltatix.jike.widget.view.FlowLayout;

import io.reactivex.l;

import java.util.ArrayList;
import java.util.List;

public class QuestionPictureLayout extends FlowLayout {

    private final static int ITEM_SPACING = DisplayUtils.dpToPx(5.0F);
    private int itemSize;
    /**
     * Children are built in this order, so child i shows pictureUrls.get(i); the rect list relies
     * on that.
     */
    private List<String> pictureUrls = new ArrayList<>();

    private BundleCallback<Integer> eventListener;
    private ViewClickCallback<View, PictureBrowser> clickListener;

    public QuestionPictureLayout(Context context) {
        super(context);
        initView();
    }

    public QuestionPictureLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public QuestionPictureLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setSpacing(ITEM_SPACING, ITEM_SPACING);
        // Default handler: it sets viewer.enabled to false before opening the browser;
        // setOnClickPic replaces it.
        clickListener = (v, viewer) -> {
            viewer.enabled = false;
            Navigator.openPictureBrowser(getContext(), viewer);
        };
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0) {
            // Three columns share the width minus two gaps: at w = 330px with 10px spacing, each
            // item is 103px.
            itemSize = (w - ITEM_SPACING * 2) / 3;
            layoutPictures();
        }
    }

    public void setData(List<String> picArr) {
        // Copies the contents, so later changes to picArr do not alter the layout.
        pictureUrls.clear();
        pictureUrls.addAll(picArr);
        layoutPictures();
    }

    private void layoutPictures() {
        // Before the first size change itemSize is 0, so nothing is built; onSizeChanged calls
        // back here once the width is known.
        if (itemSize > 0) {
            removeAllViews();
            for (String url : pictureUrls) {
                addView(createPictureView(url));
            }
            // 下一帧再次请求布局
            post(this::requestLayout);
        }
    }

    private ImageView createPictureView(String url) {
        ImageView itemView = new DaImageView(getContext());
        itemView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        itemView.setLayoutParams(new FlowLayout.FlowLayoutParams(itemSize, itemSize));
        GlideRequests.with(getContext()).load(url).placeholder(R.color.image_placeholder).into(itemView);
        com.b.a.b.b_2.c(itemView).e(o -> {
            // indexOf returns the first match, so for duplicate urls every copy uses the first
            // one's index.
            int position = pictureUrls.indexOf(url);
            PictureBrowser picViewer = new PictureBrowser(position, getPictureUrlList(), getPictureRectList());
            clickListener.call(itemView, picViewer);

            if (eventListener != null) {
                eventListener.call(position);
            }
        });
        return itemView;
    }

    public void setOnClickPic(ViewClickCallback<View, PictureBrowser> callback) {
        clickListener = callback;
    }

    public void setOnEvent(BundleCallback<Integer> callback) {
        eventListener = callback;
    }

    private List<Picture> getPictureUrlList() {
        List<Picture> pageImgUrlArr = new ArrayList<>();
        // The lambda wraps each url it receives in a Picture and adds it to the new list.
        l.a(pictureUrls).d(url -> pageImgUrlArr.add(new Picture(url)));
        return pageImgUrlArr;
    }

    private List<Rect> getPictureRectList() {
        List<Rect> rectArr = new ArrayList<>();
        int[] location = new int[2];
        for (int i = 0; i < pictureUrls.size(); i++) {
            View imgView = getChildAt(i);
            // Bounds are in screen coordinates: a 103px view at screen (20, 400) gives Rect(20,
            // 400, 123, 503).
            imgView.getLocationOnScreen(location);
            int left = location[0];
            int top = location[1];
            int right = location[0] + imgView.getWidth();
            int bottom = location[1] + imgView.getHeight();
            rectArr.add(new Rect(left, top, right, bottom));
        }
        return rectArr;
    }
}
