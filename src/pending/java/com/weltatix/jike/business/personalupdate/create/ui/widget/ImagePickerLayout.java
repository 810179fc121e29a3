/*
 * Shows picked images as square tiles in a three-column flow grid, each with a remove button,
 * followed by an add tile while the backing SendingPicture still accepts more. All image data
 * lives in the SendingPicture. Each accepted change (add, remove, clear, first known width)
 * rebuilds every child from it in refreshViews, so tiles are never edited in place. Tiles are only
 * built once the width is known, because tile size comes from onSizeChanged. The empty listener is
 * called whenever a rebuild finds the list empty.
 */
package com.weltatix.jike.business.personalupdate.create.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.b.a.b.b_2;
import com.weltatix.jike.R;
import com.weltatix.jike.business.personalupdate.domain.SendingPicture;
import com.weltatix.jike.business.picture.browser.PictureBrowser;
import com.weltatix.jike.core.callback.ActionCallback;
import com.weltatix.jike.core.callback.Actions;
import com.weltatix.jike.core.da.view.DaImageView;
import com.weltatix.jike.core.util.DisplayUtils;
import com.weltatix.jike.library.data.server.meta.Picture;
import com.weltatix.jike.glide.request.GlideRequests;
import com.weltatix.jike.global.Navigator;
import com.weltatix.jike.widget.view.ColorDrawableHelper;
import com.weltatix.jike.widget.view.FlowLayout;

import io.reactivex.l;

import java.util.ArrayList;
import java.util.List;

public class ImagePickerLayout extends FlowLayout {

    /**
     * Gap between tiles both across and down; a row fits three tiles plus two of these gaps.
     */
    private static final int spacing = DisplayUtils.dpToPx(6.0F);

    private ImageView insertView;
    /**
     * Side of each square tile in pixels; stays 0 until the first positive width, and refreshViews
     * builds nothing while it is 0.
     */
    private int itemSize;
    private ActionCallback emptyListener = Actions.empty();
    private SendingPicture sendingPicture = new SendingPicture(3);

    public ImagePickerLayout(Context context) {
        super(context);
        init();
    }

    public ImagePickerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ImagePickerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setSpacing(spacing, spacing);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0) {
            // Three tiles and two gaps fill the width: with w = 1000 and a spacing of 18, (1000 -
            // 36) / 3 = 321, and integer division drops any remainder.
            itemSize = (w - spacing * 2) / 3;
            refreshViews();
        }
    }

    /**
     * Created on first use and then kept, so each rebuild re-adds the same instance after
     * removeAllViews, and insertClicks is built on that same instance.
     */
    private ImageView getInsertView() {
        if (insertView == null) {
            insertView = new ImageView(getContext());
            insertView.setScaleType(ImageView.ScaleType.CENTER);
            insertView.setImageResource(R.drawable.ic_custom_topic_create_new_topic);
            ColorDrawableHelper.ofColor(R.color.jike_text_light_gray)
                    .strokeWidth(1.0F)
                    .cornerRadius(2.0F)
                    .into(insertView);
        }
        return insertView;
    }

    private View createItemView(String image, int pos) {
        RelativeLayout parent = new RelativeLayout(getContext());
        ImageView imageView = new DaImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        parent.addView(imageView, new ViewGroup.LayoutParams(-1, -1));
        GlideRequests.with(getContext())
                .load(image)
                .placeholder(R.color.image_placeholder)
                .into(imageView);
        imageView.setOnClickListener(v -> {
            // The start index comes from indexOf rather than pos, and the url and rect lists are
            // built at click time, so all three match the current list.
            PictureBrowser browser = new PictureBrowser(sendingPicture.indexOf(image), getPictureUrlList(), getPictureRectList());
            browser.setFromView(v);
            browser.showActions = false;
            Navigator.openPictureBrowser(v.getContext(), browser);
        });

        ImageView removeImage = new ImageView(getContext());
        removeImage.setImageResource(R.drawable.ic_common_close_black_rounded);
        int offset = DisplayUtils.dpToPx(5f);
        removeImage.setPadding(offset, offset, offset, offset);
        // pos is fixed when the tile is built; it stays in step because any removal rebuilds every
        // tile with fresh positions.
        removeImage.setOnClickListener(v -> removeImage(pos));
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(-2, -2);
        p.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        parent.addView(removeImage, p);
        return parent;
    }

    private List<Picture> getPictureUrlList() {
        List<Picture> ret = new ArrayList<>();
        // Each image string is wrapped in a Picture, in list order, which is also the order of the
        // tiles.
        l.a(sendingPicture.imageList())
                .d(it -> {
                    ret.add(new Picture(it));
                });
        return ret;
    }

    private List<Rect> getPictureRectList() {
        List<Rect> ret = new ArrayList<>();
        int[] location = new int[2];
        // Child i is taken to be the tile for image i: tiles are added in list order and the add
        // tile comes last, so looping to size() skips it.
        for (int i = 0; i < sendingPicture.size(); i++) {
            View childAt = getChildAt(i);
            childAt.getLocationOnScreen(location);
            ret.add(new Rect(location[0],
                    location[1],
                    location[0] + childAt.getWidth(),
                    location[1] + childAt.getHeight()));
        }
        return ret;
    }

    public SendingPicture getSendingPicture() {
        return sendingPicture;
    }

    public void addImages(List<String> images) {
        // Nothing is rebuilt when addIfAbsent reports no change; otherwise the view is also made
        // visible in case it was hidden.
        if (sendingPicture.addIfAbsent(images)) {
            refreshViews();
            if (!isShown()) {
                setVisibility(VISIBLE);
            }
        }
    }

    public boolean isEmpty() {
        return sendingPicture.isEmpty();
    }

    public void setOnEmptyListener(ActionCallback actionCallback) {
        emptyListener = actionCallback;
    }

    private void removeImage(int pos) {
        if (sendingPicture.remove(pos)) {
            refreshViews();
            if (itemSize > 0) {
                return;
            }
        }
        // This check runs even when remove returned false, so the listener fires whenever the list
        // ends up empty. After a rebuild, refreshViews has already fired it.
        if (sendingPicture.isEmpty()) {
            emptyListener.call();
        }
    }

    private void refreshViews() {
        if (itemSize > 0) {
            // Rebuilds from scratch: each tile gets its current index, and the add tile is
            // appended only when the list is non-empty and can still take more.
            removeAllViews();
            int count = sendingPicture.size();
            for (int i = 0; i < count; i++) {
                View item = createItemView(sendingPicture.imageList().get(i), i);
                FlowLayoutParams lp = new FlowLayoutParams(itemSize, itemSize);
                addView(item, lp);
            }
            if (isEmpty()) {
                emptyListener.call();
            } else if (sendingPicture.canAdd()) {
                addInsertView();
            }
            // Layout is requested on a later message rather than during this pass, which may be
            // running inside onSizeChanged.
            post(this::requestLayout);
        }
    }

    public void clearImages() {
        sendingPicture.clear();
        // Clearing always rebuilds, so the empty listener fires here whenever the width is already
        // known.
        refreshViews();
    }

    public ArrayList<String> getImageList() {
        return sendingPicture.imageList();
    }

    public l<Object> insertClicks() {
        return b_2.c(getInsertView());
    }

    public void addInsertView() {
        // Uses the current itemSize, which is still 0 if this runs before the first onSizeChanged.
        FlowLayoutParams lp = new FlowLayoutParams(itemSize, itemSize);
        addView(getInsertView(), lp);
    }
}
