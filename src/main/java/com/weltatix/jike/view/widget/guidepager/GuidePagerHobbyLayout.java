/*
 * Shows six tappable tag views that the user toggles to pick interests; view i stands for entry i
 * of hobbyTags. Each tap adds or removes that tag in selectedTags, restyles the view filled or
 * outlined, and calls the onSelectionChanged hook. styleTagView is static and shared with the
 * gender page, and subclasses can change the fill color through getSelectedColor. Labels are
 * written only when exactly as many tags as views are supplied.
 */
package com.weltatix.jike.view.widget.guidepager;

import android.content.Context;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.weltatix.jike.R;
import com.weltatix.jike.core.util.RxViews;
import com.weltatix.jike.data.discover.HobbyTagDto;
import com.weltatix.jike.lib.util.RoundRectHelper;
import com.weltatix.jike.lib.util.drawable.RoundBorderDrawableBuilder;
import com.weltatix.jike.widget.view.base.BaseFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 兴趣引导页：选择兴趣
 */
public class GuidePagerHobbyLayout extends BaseFrameLayout {

    @BindView(R.id.iv_pic)
    View mIvPic;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindViews({R.id.tv_1, R.id.tv_2, R.id.tv_3, R.id.tv_4, R.id.tv_5, R.id.tv_6})
    List<TextView> mTvHobbyViews;

    /**
     * Tags in view order, filled by setHobbyTags.
     */
    private List<HobbyTagDto> hobbyTags = new ArrayList<>();
    /**
     * Tags in the order they were tapped, compared with equals for toggling.
     */
    private List<HobbyTagDto> selectedTags = new ArrayList<>();

    public GuidePagerHobbyLayout(Context context) {
        this(context, null, 0);
    }

    public GuidePagerHobbyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.layout_guide_pager_hobby, this);
        if (isInEditMode()) {
            return;
        }
        ButterKnife.bind(this);

        for (int i = 0; i < mTvHobbyViews.size(); i++) {
            TextView textView = mTvHobbyViews.get(i);
            // Every view starts outlined in grey.
            setTagSelected(i, false);

            // Copies the loop index into a local the lambda can capture.
            int index = i;
            RxViews.clicks(textView)
                    .doOnNext(o -> {
                        // Requires hobbyTags to hold an entry at this index, which setHobbyTags
                        // supplies.
                        HobbyTagDto hobbyTag = hobbyTags.get(index);
                        boolean selected = selectedTags.contains(hobbyTag);
                        if (selected) {
                            selectedTags.remove(hobbyTag);
                        } else {
                            selectedTags.add(hobbyTag);
                        }
                        // Styles the view from the state before the toggle, so a tag that was
                        // selected becomes outlined and an unselected one becomes filled.
                        setTagSelected(index, !selected);
                        onSelectionChanged();
                    })
                    .subscribe();
        }

        applyLayoutParams();
    }

    private void applyLayoutParams() {
        GuidePagerLayoutParams params = GuidePagerLayoutParams.from(getContext());
        ViewGroup.MarginLayoutParams picLayoutParams = (ViewGroup.MarginLayoutParams) mIvPic.getLayoutParams();
        ViewGroup.MarginLayoutParams titleLayoutParams = (ViewGroup.MarginLayoutParams) mTvTitle.getLayoutParams();

        picLayoutParams.topMargin = params.iconTopMargin;
        picLayoutParams.height = params.iconHeight;
        titleLayoutParams.topMargin = params.titleTopMargin;
        mTvTitle.setTextSize(params.titleTextSize);

        for (TextView hobbyTv : mTvHobbyViews) {
            ViewGroup.MarginLayoutParams hobbyLayoutParams = (ViewGroup.MarginLayoutParams) hobbyTv.getLayoutParams();
            hobbyLayoutParams.height = params.tabHeight;
            hobbyLayoutParams.topMargin = params.tagTopMargin;
            hobbyTv.setTextSize(params.tabTextSize);
            hobbyTv.setPadding(params.paddingHorizontal, params.paddingVertical, params.paddingHorizontal, params.paddingVertical);
        }

        requestLayout();
    }

    final void setTagSelected(int index, boolean selected) {
        TextView textView = mTvHobbyViews.get(index);
        textView.setTextColor(ContextCompat.getColor(getContext(), selected ? R.color.white : R.color.very_dark_grayish_blue_35));
        // getSelectedColor returns a resource id, which is resolved here along with the grey.
        styleTagView(textView, ContextCompat.getColor(getContext(), selected ? getSelectedColor() : R.color.very_dark_grayish_blue_35),
                selected ? Paint.Style.FILL : Paint.Style.STROKE);
    }

    public static void styleTagView(View textView, int color, Paint.Style style) {
        // the corner radius depends on the measured height, so wait for layout
        textView.post(() -> {
            // Half the measured height gives fully rounded ends, e.g. a 36 px tall tag gets radius
            // 18.
            int radius = textView.getHeight() / 2;
            // STROKE draws only a colored border; any other style paints a solid background.
            if (Paint.Style.STROKE.equals(style)) {
                RoundRectHelper.setBackground(textView, new RoundBorderDrawableBuilder(color).radius(radius));
            } else {
                RoundRectHelper.setBackground(textView, color, radius);
            }
        });
    }

    /**
     * Must return a color resource id, since setTagSelected resolves it with ContextCompat.
     */
    protected int getSelectedColor() {
        return R.color.very_light_blue;
    }

    protected void onSelectionChanged() {
        // to override
    }


    /**
     * Resets the list and every view's style without calling onSelectionChanged.
     */
    public void clearSelection() {
        selectedTags.clear();
        for (int i = 0; i < mTvHobbyViews.size(); i++) {
            setTagSelected(i, false);
        }
    }

    /**
     * Returns the live list, so changes by the caller alter this view's selection state.
     */
    public List<HobbyTagDto> getSelectedTags() {
        return selectedTags;
    }


    public void setHobbyTags(List<HobbyTagDto> hobbyTags) {
        if (hobbyTags.isEmpty()) {
            return;
        }
        this.hobbyTags.clear();
        this.hobbyTags.addAll(hobbyTags);
        // A list whose size differs from the view count is stored but shows no labels, e.g. five
        // tags leave all six views unchanged.
        if (this.hobbyTags.size() == mTvHobbyViews.size()) {
            for (int i = 0; i < mTvHobbyViews.size(); i++) {
                TextView textView = mTvHobbyViews.get(i);
                textView.setEnabled(true);
                textView.setText(this.hobbyTags.get(i).name);
            }
        }
    }
}
