/*
 * Runs a two-step onboarding screen in which the user first picks a gender and then picks hobby
 * tags. initViews starts at step 0 and wires both gender views. The first gender choice moves to
 * step 1, whose animation shrinks the gender chooser; when the animation ends, mAnimationDone lets
 * loadHobbiesIfReady put the hobby group matching the gender into the hobby layout. mHobbies
 * caches the first non-empty hobby list fetched, so later loads reuse it. The next button (after
 * posting the selected tags) and the skip view both clear the "need_guide" preference, open
 * MainActivity on different tab indexes and finish this screen.
 */
package com.weltatix.jike.business.main.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.model.api.ClickTracker;
import com.weltatix.jike.data.guide.GuideHobbyBean;
import com.weltatix.jike.core.AppContextHolder;
import com.weltatix.jike.ui.activity.JActivity;
import com.weltatix.jike.view.widget.AnimHelper;
import com.weltatix.jike.view.widget.guide.GuideHobbyLayout;
import com.weltatix.jike.lib.util.DensityUtil;
import com.weltatix.jike.lib.util.ViewUtils;
import com.weltatix.jike.lib.helper.EmptySubscriber;
import com.weltatix.jike.lib.util.RxTransformers;
import com.weltatix.jike.core.util.RxViews;
import com.weltatix.jike.bu.main.ui.MainActivity;
import com.weltatix.jike.core.util.NameUtil;
import com.weltatix.jike.model.api.GuideApi;
import com.weltatix.jike.core.anim.SimpleAnimatorListener;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

import android.support.v4.content.ContextCompat;

public class Guide2Activity extends JActivity {


    @BindView(R.id.lay_child_root)
    ViewGroup mLayChildRoot;
    @BindView(R.id.tv_step_num_1)
    TextView mTvStepNum1;
    @BindView(R.id.tv_step_num_2)
    TextView mTvStepNum2;
    @BindView(R.id.tv_step_text_1)
    TextView mTvStepText1;
    @BindView(R.id.tv_step_text_2)
    TextView mTvStepText2;
    @BindView(R.id.tv_next)
    TextView mTvNext;
    @BindView(R.id.lay_container)
    ViewGroup mLayContainer;
    @BindView(R.id.lay_male)
    View mLayMale;
    @BindView(R.id.lay_female)
    View mLayFemale;
    @BindView(R.id.lay_hobby)
    GuideHobbyLayout mLayHobby;
    @BindView(R.id.tv_skip_guide)
    View mTvSkipGuide;

    /**
     * Filled only by loadHobbies, and only from a non-empty response, so an empty list means
     * nothing usable has been fetched yet.
     */
    List<GuideHobbyBean> mHobbies = new ArrayList<>();

    /**
     * Starts at -1, not 0, so the first setStep(0) in initViews passes the equality guard in
     * setStep and styles the indicators.
     */
    private int mStep = -1;
    String mGender;

    /**
     * Set only by the end listener of the step animation; until then loadHobbiesIfReady does
     * nothing, so hobbies never appear while the gender views are still animating.
     */
    private boolean mAnimationDone;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide2;
    }

    @Override
    public void initViews() {
        com.weltatix.jike.util.ViewUtils.fitStatusBar(mLayChildRoot);

        // Step 0 only restyles the step indicators; setStep starts the animation for step 1 alone.
        setStep(0);
        mLayMale.setOnClickListener(v -> {
            // Tapping the gender that is already chosen does nothing, so the icons, setStep and
            // the hobby load are not rerun.
            if (!"MALE".equals(mGender)) {
                mGender = "MALE";
                ((ImageView) ViewUtils.findById(v, R.id.iv_male)).setImageResource(R.drawable.male_selected);
                ((TextView) ViewUtils.findById(v, R.id.tv_male))
                        .setTextColor(ContextCompat.getColor(this, R.color.jike_color_primary_very_dark_gray_40));
                ((ImageView) ViewUtils.findById(mLayFemale, R.id.iv_female))
                        .setImageResource(R.drawable.female_unselected);
                ((TextView) ViewUtils.findById(mLayFemale, R.id.tv_female))
                        .setTextColor(ContextCompat.getColor(this, R.color.jike_color_primary_gray_bf));
                // On the first choice this moves from step 0 to 1 and starts the animation; on a
                // later switch to the other gender mStep is already 1, so setStep returns at once.
                setStep(1);
                // On the first choice mAnimationDone is still false, so this call is a no-op and
                // the animation's end listener does the load; after a later switch the flag is
                // true and the hobby group for the new gender is loaded here.
                loadHobbiesIfReady();
            }
        });
        mLayFemale.setOnClickListener(v -> {
            if (!"FEMALE".equals(mGender)) {
                mGender = "FEMALE";
                ((ImageView) ViewUtils.findById(v, R.id.iv_female)).setImageResource(R.drawable.female_selected);
                ((TextView) ViewUtils.findById(v, R.id.tv_female))
                        .setTextColor(ContextCompat.getColor(this, R.color.jike_color_primary_very_dark_gray_40));
                ((ImageView) ViewUtils.findById(mLayMale, R.id.iv_male))
                        .setImageResource(R.drawable.male_unselected);
                ((TextView) ViewUtils.findById(mLayMale, R.id.tv_male))
                        .setTextColor(ContextCompat.getColor(this, R.color.jike_color_primary_gray_bf));
                setStep(1);
                loadHobbiesIfReady();
            }
        });
        // Runs when the hobby selection changes: with zero tags selected the next button turns
        // grey on white text and stops taking clicks while skip fades in; with one or more it
        // turns yellow, becomes clickable and skip fades out.
        mLayHobby.setSelectCallback(() -> {
            boolean noneSelected = mLayHobby.getSelectedItemCount() == 0;
            mTvNext.setTextColor(ContextCompat.getColor(this,
                    noneSelected ? R.color.white : R.color.jike_color_primary_very_dark_gray_40));
            mTvNext.setBackgroundColor(ContextCompat.getColor(this,
                    noneSelected ? R.color.very_light_gray_db : R.color.jike_color_primary_vivid_yellow));
            mTvNext.setClickable(!noneSelected);
            if (noneSelected) {
                AnimHelper.fadeIn(mTvSkipGuide);
            } else {
                AnimHelper.fadeOut(mTvSkipGuide);
            }
        });
        mTvNext.setOnClickListener(v -> {
            List<String> selectedTags = mLayHobby.getSelectedTags();
            // setOnClickListener makes a view clickable, so until the first selection callback the
            // button can be tapped with nothing selected; this check keeps an empty tag list from
            // being posted.
            if (!selectedTags.isEmpty()) {
                GuideApi.postHobbyTags(selectedTags)
                    .compose(RxTransformers.applyWithContext(this))
                    .doOnNext(result -> {
                        ClickTracker.trackEvent("new_user_guide_tag");
                        AppContextHolder.getPreferences().put("need_guide", false);
                        Intent intent = new Intent(this, MainActivity.class);
                        intent.putExtra("tabIndex", 1);
                        startActivity(intent);
                        finish();
                    })
                    .subscribe(new EmptySubscriber<>());
            }
        });
        // Skip differs from next only in its tracking event and in opening tab index 2 instead of
        // 1, and it posts no tags.
        RxViews.clicks(mTvSkipGuide).doOnNext(action -> {
            ClickTracker.trackEvent("new_user_guide_account");
            AppContextHolder.getPreferences().put("need_guide", false);
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("tabIndex", 2);
            startActivity(intent);
            finish();
        }).subscribe();

        // Prefetches hobbies at start so mHobbies is usually filled before a gender is chosen; the
        // emitted list is not used here.
        loadHobbies().subscribe(new EmptySubscriber<>());
        ClickTracker.trackPage("GUIDE_HOBBY_TAGS");
    }

    /**
     * Acts only after the step animation. Gets the hobby list from cache or network, then picks
     * the first cached entry whose internalName equals NameUtil.toInternalName(mGender); if none
     * matches, the hobby layout is left as it is. If the fetch emits nothing (an empty response),
     * nothing is set.
     */
    public void loadHobbiesIfReady() {
        if (mAnimationDone) {
            loadHobbies()
                .doOnNext(list -> {
                    // 选中与所选性别对应的爱好
                    GuideHobbyBean matched = null;
                    // Reads mHobbies rather than the emitted list; loadHobbies either emits the
                    // cache itself or fills it with the same items before emitting.
                    for (GuideHobbyBean hobby : mHobbies) {
                        if (NameUtil.toInternalName(mGender).equals(hobby.internalName)) {
                            matched = hobby;
                            break;
                        }
                    }
                    if (matched != null) {
                        mLayHobby.setHobby(matched);
                    }
                })
                .subscribe(new EmptySubscriber<>());
        }
    }

    /**
     * Highlights the indicator for the given step and greys the other one. Example: setStep(1)
     * from 0 gives mTvStepNum2 the yellow background with dark text and mTvStepText2 dark text,
     * while mTvStepNum1 turns grey with white text and mTvStepText1 grey. The tracking event fires
     * on every real step change, including the initial step 0.
     */
    private void setStep(int step) {
        if (mStep == step) {
            return;
        }
        ClickTracker.trackEvent("new_user_guide_gender");
        mStep = step;

        boolean first = step == 0;
        final TextView nextStepView = first ? mTvStepNum1 : mTvStepNum2;
        final TextView preStepView = first ? mTvStepNum2 : mTvStepNum1;

        ViewUtils.setRoundBackground(nextStepView, ContextCompat.getColor(this, R.color.jike_color_primary_vivid_yellow), Integer.MAX_VALUE);
        ViewUtils.setRoundBackground(preStepView, ContextCompat.getColor(this, R.color.jike_color_primary_gray_bf), Integer.MAX_VALUE);
        nextStepView.setTextColor(ContextCompat.getColor(this, R.color.jike_color_primary_very_dark_gray_40));
        preStepView.setTextColor(ContextCompat.getColor(this, R.color.white));

        final TextView nextStepTextView = first ? mTvStepText1 : mTvStepText2;
        final TextView preStepTextView = first ? mTvStepText2 : mTvStepText1;
        nextStepTextView.setTextColor(ContextCompat.getColor(this, R.color.jike_color_primary_very_dark_gray_40));
        preStepTextView.setTextColor(ContextCompat.getColor(this, R.color.jike_color_primary_gray_bf));

        // Only the move to step 1 animates; returning to step 0 would restyle the indicators
        // alone.
        if (step == 1) {
            startStepAnimation();
        }
    }

    /**
     * Plays three animators together for 250 with a linear interpolator: the gender labels fade
     * from alpha 1 to 0, the gender icons scale from 1 to 0.78, and the top margin of the gender
     * row's parent shrinks from 30 to 0 dp.
     */
    private void startStepAnimation() {
        final AnimatorSet set = new AnimatorSet();
        final float min = 0f;
        final float max = 1f;
        // Runs from max down to min so the labels fade out rather than in.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(max, min);
        valueAnimator.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(final Animator animation) {
                // After the fade the labels are removed from layout with GONE, and alpha goes back
                // to 1 so they would be fully opaque if shown again.
                final TextView maleTextView = (TextView) ViewUtils.findById(mLayMale, R.id.tv_male);
                maleTextView.setVisibility(View.GONE);
                maleTextView.setAlpha(max);

                final TextView femaleTextView = (TextView) ViewUtils.findById(mLayFemale, R.id.tv_female);
                femaleTextView.setVisibility(View.GONE);
                femaleTextView.setAlpha(max);
            }
        });
        valueAnimator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            ((TextView) ViewUtils.findById(mLayMale, R.id.tv_male)).setAlpha(value);
            ((TextView) ViewUtils.findById(mLayFemale, R.id.tv_female)).setAlpha(value);
        });
        ValueAnimator scaleAnimator = ValueAnimator.ofFloat(1f, .78f);
        scaleAnimator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            ImageView maleImageView = (ImageView) ViewUtils.findById(mLayMale, R.id.iv_male);
            maleImageView.setScaleX(value);
            maleImageView.setScaleY(value);
            ImageView femaleImageView = (ImageView) ViewUtils.findById(mLayFemale, R.id.iv_female);
            femaleImageView.setScaleX(value);
            femaleImageView.setScaleY(value);
        });

        ValueAnimator topAnimator = ValueAnimator.ofInt(30, 0);
        topAnimator.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            // The parent's layout params are cast to MarginLayoutParams, so the parent must sit in
            // a layout that provides them; requestLayout applies the new margin each frame.
            // Example: halfway through, value 15 gives a margin of dp2px(15).
            View parent = (View) mLayMale.getParent();
            ((ViewGroup.MarginLayoutParams) parent.getLayoutParams())
                .topMargin = DensityUtil.dp2px((float) value);
            parent.requestLayout();
        });

        set.setDuration(250);
        set.setInterpolator(new LinearInterpolator());
        set.playTogether(valueAnimator, scaleAnimator, topAnimator);
        set.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(final Animator animation) {
                // The flag has to be set before the call below, since loadHobbiesIfReady checks it
                // and would otherwise do nothing.
                mAnimationDone = true;

                loadHobbiesIfReady();
            }
        });

        set.start();
    }

    /**
     * Returns the cached list without a request when it is non-empty. Otherwise it fetches; the
     * filter drops an empty response, so the observable then emits nothing, the cache stays empty
     * and the next call fetches again. A non-empty response replaces the cache contents before
     * being emitted.
     */
    private Observable<List<GuideHobbyBean>> loadHobbies() {
        if (!mHobbies.isEmpty()) {
            return Observable.just(mHobbies);
        }
        return GuideApi.getHobbies()
            .compose(RxTransformers.applyWithContext(this))
            .filter(hobbies -> hobbies.size() > 0)
            .map(hobbies -> {
                mHobbies.clear();
                mHobbies.addAll(hobbies);
                return hobbies;
            });
    }
}
