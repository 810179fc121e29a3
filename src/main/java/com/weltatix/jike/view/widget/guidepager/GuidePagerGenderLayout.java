/*
 * Lets the user pick a gender by tapping one of two tab views; the chosen tab is filled blue for
 * male or red for female and the other is outlined in grey. The choice is stored as "MALE" or
 * "FEMALE" and matched in getSelectedTag against the internalName of the tags given to
 * setHobbyTags. Subclasses get the chosen color resource through onColorChanged, which runs only
 * when both a choice and tags exist, whichever arrives second. Margins, sizes and text sizes come
 * from GuidePagerLayoutParams.
 */
package com.weltatix.jike.view.widget.guidepager;

import android.content.Context;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weltatix.jike.R;
import com.weltatix.jike.core.util.RxViews;
import com.weltatix.jike.data.discover.HobbyTagDto;
import com.weltatix.jike.widget.view.base.BaseFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 兴趣引导页：选择性别
 */
public class GuidePagerGenderLayout extends BaseFrameLayout {

    @BindView(R.id.iv_pic)
    View mIvPic;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_male)
    TextView mTvMale;
    @BindView(R.id.tv_female)
    TextView mTvFemale;

    /**
     * Holds a color resource id, not a resolved color; it starts as the male color.
     */
    private int selectedColorRes = R.color.very_light_blue;
    /**
     * Stays null until the first tap, and getSelectedTag returns null until then.
     */
    private String selectedGender;

    private List<HobbyTagDto> hobbyTags = new ArrayList<>();


    public GuidePagerGenderLayout(Context context) {
        this(context, null, 0);
    }

    public GuidePagerGenderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.layout_guide_pager_gender, this);
        // Layout previews stop after inflation, without binding views or wiring clicks.
        if (isInEditMode()) {
            return;
        }
        ButterKnife.bind(this);

        styleTab(mTvMale, false, ContextCompat.getColor(getContext(), R.color.very_dark_grayish_blue_35));
        styleTab(mTvFemale, false, ContextCompat.getColor(getContext(), R.color.very_dark_grayish_blue_35));

        RxViews.clicks(mTvMale)
                .doOnNext(o -> selectGender(true))
                .subscribe();
        RxViews.clicks(mTvFemale)
                .doOnNext(o -> selectGender(false))
                .subscribe();

        // Runs after binding because it reads and changes the bound views' layout params.
        applyLayoutParams();
    }

    private void applyLayoutParams() {
        GuidePagerLayoutParams params = GuidePagerLayoutParams.from(getContext());
        ViewGroup.MarginLayoutParams picLayoutParams = (ViewGroup.MarginLayoutParams) mIvPic.getLayoutParams();
        ViewGroup.MarginLayoutParams titleLayoutParams = (ViewGroup.MarginLayoutParams) mTvTitle.getLayoutParams();
        ViewGroup.MarginLayoutParams maleLayoutParams = (ViewGroup.MarginLayoutParams) mTvMale.getLayoutParams();
        ViewGroup.MarginLayoutParams femaleLayoutParams = (ViewGroup.MarginLayoutParams) mTvFemale.getLayoutParams();

        picLayoutParams.topMargin = params.iconTopMargin;
        picLayoutParams.height = params.iconHeight;

        titleLayoutParams.topMargin = params.titleTopMargin;
        mTvTitle.setTextSize(params.titleTextSize);

        maleLayoutParams.topMargin = params.maleTopMargin;
        femaleLayoutParams.topMargin = params.femaleTopMargin;

        maleLayoutParams.width = params.tabWidth;
        femaleLayoutParams.width = params.tabWidth;
        maleLayoutParams.height = params.tabHeight;
        femaleLayoutParams.height = params.tabHeight;
        mTvMale.setTextSize(params.tabTextSize);
        mTvFemale.setTextSize(params.tabTextSize);

        // The params objects were changed in place rather than set again, so a layout pass is
        // requested for the new sizes to apply.
        requestLayout();
    }

    private void selectGender(boolean maleSelected) {
        selectedColorRes = maleSelected ? R.color.very_light_blue : R.color.soft_red;
        styleTab(maleSelected ? mTvMale : mTvFemale, true, ContextCompat.getColor(getContext(), selectedColorRes));
        styleTab(maleSelected ? mTvFemale : mTvMale, false, ContextCompat.getColor(getContext(), R.color.very_dark_grayish_blue_35));

        selectedGender = maleSelected ? "MALE" : "FEMALE";
        // Skips the notification until tags have arrived; setHobbyTags sends it then.
        if (!hobbyTags.isEmpty()) {
            onColorChanged(selectedColorRes);
        }
    }

    /**
     * Receives a color resource id, which the override must resolve itself.
     */
    protected void onColorChanged(int newColor) {
        // to override
    }

    private void styleTab(TextView textView, boolean selected, int color) {
        // styleTagView sets the background in a posted task, so it appears only after the tab has
        // been laid out.
        GuidePagerHobbyLayout.styleTagView(textView, color, selected ? Paint.Style.FILL : Paint.Style.STROKE);
        textView.setTextColor(ContextCompat.getColor(getContext(), selected ? R.color.white : R.color.very_dark_grayish_blue_35));
    }

    public void setHobbyTags(List<HobbyTagDto> hobbyTags) {
        // An empty list keeps the earlier tags.
        if (hobbyTags.isEmpty()) {
            return;
        }
        this.hobbyTags.clear();
        this.hobbyTags.addAll(hobbyTags);
        // Covers a tap made before the tags arrived: once two tags are stored and a gender is
        // already chosen, the color notification goes out now.
        if (hobbyTags.size() == 2 && !TextUtils.isEmpty(selectedGender)) {
            onColorChanged(selectedColorRes);
        }
    }

    public HobbyTagDto getSelectedTag() {
        if (TextUtils.isEmpty(selectedGender)) {
            return null;
        }
        // Returns the first tag whose internalName equals the stored gender, or null if none
        // matches.
        for (HobbyTagDto hobbyTag : hobbyTags) {
            if (selectedGender.equals(hobbyTag.internalName)) {
                return hobbyTag;
            }
        }
        return null;
    }
}
