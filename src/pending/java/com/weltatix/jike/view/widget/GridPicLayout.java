/*
 * Shows up to nine pictures in a grid whose row pattern comes from layoutTable, indexed by picture
 * count minus one. updatePics stores the pictures and, when the count changes, fills picPositions
 * (row and column) and picWidths (count in that picture's row). onMeasure derives cell sizes from
 * the content width and sizes each child, onLayout places them, and getLayoutHeight gives the
 * total height. Images are loaded only by refreshPics or by a click that needs a reload, so
 * callers run refreshPics after updatePics. In large-picture mode, groups of fewer than four use
 * small squares, and a single picture uses a size fitted to its own aspect ratio.
 */
package com.weltatix.jike.view.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;
import com.weltatix.jike.R;
import com.weltatix.jike.core.AppConfig;
import com.weltatix.jike.core.callback.BoolCallback;
import com.weltatix.jike.core.log.Logger;
import com.weltatix.jike.core.util.DimenUtil;
import com.weltatix.jike.core.util.RxUtil;
import com.weltatix.jike.library.data.server.meta.Picture;
import com.weltatix.jike.ex.GridPicStyleException;
import com.weltatix.jike.glide.DrawableRequestListener;
import com.weltatix.jike.glide.GlideHelper;
import com.weltatix.jike.glide.request.GlideRequest;
import com.weltatix.jike.glide.request.GlideRequests;
import com.weltatix.jike.global.AccountHolder;
import com.weltatix.jike.image.CropTransformHelper;
import com.weltatix.jike.lib.util.ListUtil;
import com.weltatix.jike.lib.util.ScreenUtil;
import com.weltatix.jike.lib.util.TextLimiter;
import com.weltatix.jike.widget.view.CropImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态多图 layout， 使用内置 layoutTable
 */
public class GridPicLayout extends ViewGroup {
    // 单元格间距
    public static final int picSpacing = DimenUtil.dp2px(5.0f);
    // 按图片数量给出每一行的图片数
    private static final int[][] layoutTable = {
            {1, 0, 0},
            {2, 0, 0},
            {3, 0, 0},
            {1, 3, 0},
            {2, 3, 0},
            {3, 3, 0},
            {1, 3, 3},
            {2, 3, 3},
            {3, 3, 3}
    };

    /**
     * Holds every picture passed in, even past nine; all sizing and binding reads only the first
     * getPicSize() entries.
     */
    List<Picture> picList = new ArrayList<>();

    /**
     * Set in onMeasure as the measured width minus horizontal padding; the three cell sizes below
     * are derived from it.
     */
    private int contentWidth;
    private int bigPicHeight;
    private int halfPicWidth;
    private int smallPicWidth;
    /**
     * One {row, column-in-row} pair per cell, rewritten only when the picture count changes.
     */
    private int[][] picPositions;
    /**
     * The nine inflated cells in grid order; a cell's index here is the picture position reported
     * to the click listener.
     */
    List<View> picViews = new ArrayList<>();
    private OnImageClickListener onImageClickListener;

    // 标志是否是大图模式，
    // 大图模式 和 非大图模式 可能有不同的 layout
    private boolean largePicMode = false;

    // 单图模式下图片的大小
    private int singlePicHeight;
    private int singlePicWidth;
    /**
     * For each shown picture, how many pictures share its row; bindPic copies this into
     * Picture.style.
     */
    List<Integer> picWidths = new ArrayList<>();

    public GridPicLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Allocated before init() because init can call setPicUrls in edit mode, which writes into
        // this array.
        picPositions = new int[9][2];
        init();
    }

    public GridPicLayout(Context context) {
        this(context, null, 0);
    }

    public GridPicLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        // 初始化 布局内存
        for (int i = 0; i < 9; i++) {
            // All nine cells are created up front and reused; refreshPics hides the ones beyond
            // the current count.
            addPicView();
        }

        // Edit Mode 时，准备数据
        if (isInEditMode()) {
            List<Picture> list = new ArrayList<>();
            for (int i = 0; i < 5; i++) {
                list.add(new Picture("test string for Edit Mode"));
            }
            // Gives the layout editor five placeholder pictures so the preview shows a two-row
            // grid.
            setPicUrls(list);
        }
    }

    public void setOnImageClickListener(OnImageClickListener onImageClickListener) {
        this.onImageClickListener = onImageClickListener;
    }

    public interface OnImageClickListener {
        void onImageClick(View view, int position);

        void onImageLongClick(View view, int position);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // When the grid is hidden, pending or finished Glide loads are cleared on all nine cells,
        // not just the visible ones.
        if (visibility != View.VISIBLE) {
            for (View pic : picViews) {
                View civPic = pic.findViewById(R.id.civ_grid_pic);
                GlideRequests.clear(civPic);
            }
        }
    }

    public void setPicUrls(List<Picture> pictures) {
        updatePics(pictures, false);
    }

    /**
     * 更新图片列表及大图模式
     */
    public void updatePics(List<Picture> pictures, boolean isLargePicMode) {
        // An empty list is ignored, so the previous pictures and layout stay as they were.
        if (pictures.isEmpty()) {
            return;
        }

        // Only the count is compared here; a list of the same size with different pictures keeps
        // the old positions.
        final boolean picDataChanged = pictures.size() != picList.size();

        if (picDataChanged) {
            /* 图片数量改变时，重新计算一遍 picPositions */
            picWidths.clear();
            // For example, 5 pictures select {2, 3, 0}, so indices 0 and 1 land in row 0 and
            // indices 2 to 4 in row 1.
            final int[] shape = layoutTable[Math.min(pictures.size(), 9) - 1];
            for (int i = 0; i < Math.min(pictures.size(), 9); i++) {
                if (i < shape[0]) {
                    picPositions[i][0] = 0;
                    picPositions[i][1] = i;
                    picWidths.add(shape[0]);
                } else if (i < shape[0] + shape[1]) {
                    picPositions[i][0] = 1;
                    picPositions[i][1] = i - shape[0];
                    picWidths.add(shape[1]);
                } else {
                    picPositions[i][0] = 2;
                    picPositions[i][1] = i - shape[0] - shape[1];
                    picWidths.add(shape[2]);
                }
            }
        }

        // Read before picList is replaced so that firstRatioChanged compares the old first picture
        // with the new one.
        final float lastFirstImgRatio = getFirstImgRatio();

        // update 图片数据
        if (!ListUtil.contentEquals(picList, pictures)) {
            picList.clear();
            picList.addAll(pictures);

            // 设置裁切位置
            for (int i = 0; i < getPicSize(); i++) {
                // Crop positions are pushed to the image views only when the content actually
                // differs.
                CropImageView imageView = TextLimiter.findView(picViews.get(i), R.id.civ_grid_pic);
                imageView.setCropPosition(picList.get(i).cropperPosX, picList.get(i).cropperPosY);
            }
        }

        // 大图模式发生变化
        final boolean largeModeChanged = largePicMode != isLargePicMode;
        largePicMode = isLargePicMode;

        // 大图模式第一张图宽高比发生变化
        final boolean firstRatioChanged = largePicMode && lastFirstImgRatio != getFirstImgRatio();

        final boolean needLayout = largeModeChanged || firstRatioChanged;

        // A fresh layout is forced when the count changes, when a single picture's mode or aspect
        // ratio changes (its fitted size depends on both), or when two pictures switch mode (they
        // move between half and small squares).
        if (picDataChanged
                || getPicSize() == 1 && needLayout
                || getPicSize() == 2 && largeModeChanged) {
            resetPicViews();
            requestLayout();
        }
    }

    private float getFirstImgRatio() {
        return picList.isEmpty() ? 0 : picList.get(0).getRatio();
    }

    /* 重置图片容器的布局 */
    private void resetPicViews() {
        final int picCount = getPicSize();
        if (picCount == 0) {
            return;
        }

        for (int i = 0; i < picCount; i++) {
            View v = picViews.get(i);
            clearLayout(v);
        }
    }

    public static void clearLayout(View view) {
        // Zeroing the bounds and forcing layout on both the cell and its image view makes the next
        // layout pass recompute them instead of reusing old bounds.
        view.layout(0, 0, 0, 0);
        ImageView iv = TextLimiter.findView(view, R.id.civ_grid_pic);
        iv.layout(0, 0, 0, 0);
        view.forceLayout();
        iv.forceLayout();
    }

    private void addPicView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_grid_item_pic, this, false);
        picViews.add(view);
        if (!isInEditMode()) {
            // indexOf is called right after the add, so it returns the cell's final position, 0 to
            // 8, which the lambdas capture.
            final int index = picViews.indexOf(view);
            bindClickListeners(view,
                v -> {
                    // If GlideHelper.shouldReload reports that the view needs a new load, the
                    // picture is bound again before the listener is told of the click.
                    if (GlideHelper.shouldReload(v)) {
                        bindPic(index);
                    }
                    if (onImageClickListener != null) {
                        onImageClickListener.onImageClick(v, index);
                    }
                },
                v -> {
                    if (onImageClickListener != null) {
                        onImageClickListener.onImageLongClick(v, index);
                    }
                });
        }
        addView(view);
    }

    /**
     * Clicks on the image view go to the first callback and clicks on the placeholder mask go to
     * the second.
     */
    public static void bindClickListeners(View v, BoolCallback<View> onClick, BoolCallback<View> onLongClick) {
        final ImageView imageView = TextLimiter.findView(v, R.id.civ_grid_pic);
        RxUtil.clicks(imageView).b(o -> onClick.call(imageView)).g();
        // 点击占位图 区域，图片要显示
        View maskView = v.findViewById(R.id.iv_grid_placeholder_mask);
        RxUtil.clicks(maskView).b(o -> onLongClick.call(maskView)).g();
    }

    public void refreshPics() {
        final int actualPicSize = getPicSize();
        for (int i = 0; i < actualPicSize; i++) {
            bindPic(i);
        }
        // Cells past the current count are hidden and their Glide requests cleared, so a shrinking
        // grid leaves no stale images loading.
        for (int i = actualPicSize; i < 9; i++) {
            View view = picViews.get(i);
            view.setVisibility(GONE);
            // 取消不显示的图片的请求
            View imageView = view.findViewById(R.id.civ_grid_pic);
            GlideRequests.clear(imageView);
        }
    }

    private void bindPic(final int index) {
        View itemView = picViews.get(index);
        Picture picture = picList.get(index);
        // Style defaults to the row's picture count; picWidths can be shorter than picList only if
        // positions were not recomputed for the current list.
        picture.style = -1;
        if (index < picWidths.size()) {
            picture.style = picWidths.get(index);
        } else {
            // index 超出 picWidths 时使用默认样式并上报
            picture.style = 1;
            Logger.get().report(new GridPicStyleException(String.format("pic url %s", picture.picUrl)));
        }
        // Only the first picture may animate, and only when the app preference for auto-playing
        // GIFs is on.
        final boolean loadGif = AppConfig.preferences().autoPlayGif() ? index == 0 : false;
        loadPic(itemView, picture, loadGif);
        itemView.setVisibility(VISIBLE);
    }

    public static void loadPic(View itemView, Picture picture, boolean loadGif) {
        ImageView imageView = TextLimiter.findView(itemView, R.id.civ_grid_pic);
        final ImageView placeholderMask = TextLimiter.findView(itemView, R.id.iv_grid_placeholder_mask);
        // In save-data mode the picture may show a static placeholder in the mask view instead of
        // loading anything.
        boolean showPlaceholder = picture.shouldShowPlaceholder(AccountHolder.instance().settings().saveDataUsageMode);
        placeholderMask.setVisibility(showPlaceholder ? VISIBLE : GONE);
        imageView.setVisibility(showPlaceholder ? GONE : VISIBLE);
        if (showPlaceholder) {
            placeholderMask.setImageResource(R.drawable.placeholder_save_data_image);
        } else {
            // Once the real image is requested, ignorePlaceholder is set on the picture itself.
            picture.ignorePlaceholder = true;
            // This request loads the style-specific URL with the picture's crop offsets; it is
            // used as the thumbnail for a GIF or directly otherwise.
            GlideRequest<Drawable> thumbnailRequest = GlideRequests.with(imageView.getContext())
                    .load(picture.getPicUrlByStyle())
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.a)
                    .transform(CropTransformHelper.cropTransform(picture.cropperPosX, picture.cropperPosY));
            final ImageView gifMark = TextLimiter.findView(itemView, R.id.iv_pic_hint);
            // GIF 或长图时展示标记
            gifMark.setVisibility(picture.isGif() || picture.isLong() ? View.VISIBLE : View.GONE);
            if (picture.isGif() || picture.isLong()) {
                gifMark.setImageResource(picture.isGif() ? R.drawable.ic_messages_pictype_gif : R.drawable.ic_messages_pictype_long_pic);
            }
            // The full animated image is loaded only for a GIF that is allowed to auto-play here
            // or whose large view has been shown.
            final boolean isGifLoad = picture.isGif() && (loadGif || picture.isLargePicShown);
            if (isGifLoad) {
                GlideRequests.with(imageView.getContext())
                        .load(picture.picUrl)
                        .thumbnail(thumbnailRequest)
                        .error(R.color.image_placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.a)
                        .listener(new DrawableRequestListener<Drawable>() {
                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                // The GIF mark is hidden once the animated resource arrives;
                                // returning false lets Glide still put the resource into the view.
                                gifMark.setVisibility(View.GONE);
                                return false;
                            }
                        })
                        .into(imageView);
            } else {
                thumbnailRequest.placeholder(R.color.image_placeholder)
                        .into(imageView);
            }
        }
    }

    private void layoutPics() {

        final int picCount = getPicSize();
        if (picCount == 0) {
            return;
        }

        /*
        遍历图片，按格式计算出图片的位置
         */
        final int[] localShape = layoutTable[picCount - 1];
        // Each cell's left and top are computed, then right and bottom come from its measured
        // size, so measurePics must have run first.
        for (int i = 0; i < picCount; i++) {
            int l = 0;
            int t = 0;
            if (picPositions[i][0] > 0) {
                // Rows after the first always hold three pictures, so subtracting the first-row
                // count gives an index whose remainder is the column and quotient the row below
                // the first. With 5 pictures, index 3 gives 1, meaning column 1 of the second row.
                l = (i - localShape[0]) % 3 * (smallPicWidth + picSpacing) + getPaddingLeft();
                t = (i - localShape[0]) / 3 * (smallPicWidth + picSpacing) +
                        getFirstRowHeight()
                        + picSpacing
                        + getPaddingTop();
            } else {
                int columnIndex = picPositions[i][1];
                int columnCount = localShape[0];
                // A third column sits after two small cells; a second column sits after one small
                // cell in small-group mode or a three-wide row, otherwise after one half-width
                // cell.
                if (columnIndex == 2) {
                    l = (smallPicWidth + picSpacing) * 2;
                } else if (columnIndex == 1) {
                    if (isSmallGroup()) {
                        l = smallPicWidth + picSpacing;
                    } else {
                        if (columnCount == 3) {
                            l = smallPicWidth + picSpacing;
                        } else {
                            l = halfPicWidth + picSpacing;
                        }
                    }
                }
            }
            int r = l + picViews.get(i).getMeasuredWidth();
            int b = t + picViews.get(i).getMeasuredHeight();
            picViews.get(i).layout(l, t, r, b);
        }
    }

    private void measurePics() {
        // 遍历图片，按格式计算出图片的尺寸
        final int picCount = getPicSize();
        if (picCount == 0) {
            return;
        }
        // The single picture is fitted against the screen width, not the content width.
        if (isSinglePic()) {
            int[] singleSize = fitSinglePicSize(getPicData().get(0), ScreenUtil.screenWidth());
            singlePicWidth = singleSize[0];
            singlePicHeight = singleSize[1];
        }
        final int[] shape = layoutTable[picCount - 1];
        for (int i = 0; i < picCount; i++) {
            final int p0 = picPositions[i][0];
            // p1 是图片在所在行中的位置
            final int p1 = picPositions[i][1];
            int picWidth = 0;
            int picHeight = 0;
            // 大图模式下不超过 3 张图时使用小图尺寸
            if (isSmallGroup()) {
                if (isSinglePic()) {
                    picWidth = singlePicWidth;
                    picHeight = singlePicHeight;
                } else {
                    picWidth = picHeight = smallPicWidth;
                }
            } else if (p0 == 0) {
                int columnCount = shape[0];
                if (p1 == 2) {
                    picWidth = picHeight = smallPicWidth;
                } else if (p1 == 1) {
                    if (columnCount == 3) {
                        picWidth = picHeight = smallPicWidth;
                    } else {
                        picWidth = picHeight = halfPicWidth;
                    }
                } else if (p1 == 0) {
                    // A lone first-row picture spans the full width at bigPicHeight; two share the
                    // row as half-width squares; three are small squares.
                    switch (columnCount) {
                        case 1:
                            picWidth = contentWidth;
                            picHeight = bigPicHeight;
                            break;
                        case 2:
                            picWidth = picHeight = halfPicWidth;
                            break;
                        case 3:
                            picWidth = picHeight = smallPicWidth;
                            break;
                    }
                }
            } else {
                // Every picture after the first row is a small square.
                picWidth = picHeight = smallPicWidth;
            }

            picViews.get(i).measure(
                    MeasureSpec.makeMeasureSpec(picWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(picHeight, MeasureSpec.EXACTLY)
            );
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutPics();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        contentWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        // bigPicHeight is 9/16 of the width; with a width of 1000 and a spacing of 15,
        // halfPicWidth is 492 and smallPicWidth 323.
        bigPicHeight = (int) (contentWidth * 0.5625f);
        halfPicWidth = (contentWidth - picSpacing) / 2;
        smallPicWidth = (contentWidth - 2 * picSpacing) / 3;
        measurePics();
        int measuredHeight = getLayoutHeight();
        setMeasuredDimension(
                MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY)
        );
    }

    /**
     * Returns {width, height} that fit inside maxWidth by maxHeight, with the aspect ratio clamped
     * between 9:16 and 16:9. A zero width or height yields a maxHeight-sided square.
     */
    public static int[] fitPicSize(Picture picture, int maxWidth, int maxHeight) {

        int width = picture.width, height = picture.height;
        if (width == 0 || height == 0) {
            // 尺寸未知时按 maxHeight 的正方形处理
            height = maxHeight;
            width = maxHeight;
        } else {
            float picRatio = (float) width / height;
            picRatio = Math.max(0.5625f, Math.min(picRatio, 1 / 0.5625f));
            final float containerRatio = (float) maxWidth / maxHeight;
            // 图片比容器更高，按照高度缩放
            if (picRatio < containerRatio) {
                height = maxHeight;
                width = (int) (height * picRatio);
            }
            // 图片比容器更宽，按照宽度缩放
            else {
                width = maxWidth;
                height = (int) (width / picRatio);
            }
        }
        return new int[]{width, height};
    }

    public static int[] fitSinglePicSize(Picture picture, int max) {

        // The single-picture box is two thirds of max wide and half of max tall.
        return fitPicSize(picture, max * 2 / 3, max / 2);
    }

    private int getPicSize() {
        return Math.min(picList.size(), 9);
    }

    public ArrayList<Picture> getPicData() {
        // Returns a copy of the shown pictures, dropping any beyond nine.
        return new ArrayList<>(picList.subList(0, getPicSize()));
    }

    /**
     * 根据 更新的图片个数 返回对应的高度
     */
    private int getLayoutHeight() {
        int height = 0;
        final int picCount = getPicSize();
        if (picCount != 0) {
            // The last picture's row index counts the small-square rows below the first; for 5
            // pictures that is one row, giving firstRowHeight + smallPicWidth + picSpacing.
            height = picPositions[picCount - 1][0] * (smallPicWidth + picSpacing) + getFirstRowHeight();
        }
        return height;
    }

    /**
     * @return 第一行图片的高度
     */
    private int getFirstRowHeight() {
        int firstRowHeight = 0;
        final int picCount = getPicSize();
        if (picCount == 0) {
            return firstRowHeight;
        }
        final int picWidth = layoutTable[picCount - 1][0];
        // The single-picture check comes first because a single picture in large mode also counts
        // as a small group.
        if (isSinglePic()) {
            firstRowHeight = singlePicHeight;
        } else if (isSmallGroup()) {
            firstRowHeight = smallPicWidth;
        } else if (picWidth == 1) {
            firstRowHeight = bigPicHeight;
        } else if (picWidth == 2) {
            firstRowHeight = halfPicWidth;
        } else {
            firstRowHeight = smallPicWidth;
        }
        return firstRowHeight;
    }

    public ArrayList<Rect> getPicRects() {
        ArrayList<Rect> rects = new ArrayList<>();
        final int picCount = getPicSize();
        for (int i = 0; i < picCount; i++) {
            int[] location = new int[2];
            View v = picViews.get(i);
            // Positions are absolute screen coordinates, so they are only meaningful after the
            // cells have been laid out and attached.
            v.getLocationOnScreen(location);
            int left = location[0];
            int top = location[1];
            int right = location[0] + v.getWidth();
            int bottom = location[1] + v.getHeight();
            rects.add(new Rect(left, top, right, bottom));
        }
        return rects;
    }

    private boolean isSmallGroup() {
        // Small-group sizing applies only in large-picture mode; outside it, one to three pictures
        // use the first-row sizes from layoutTable.
        return getPicSize() < 4 && largePicMode;
    }

    private boolean isSinglePic() {
        return getPicSize() == 1 && largePicMode;
    }
}
