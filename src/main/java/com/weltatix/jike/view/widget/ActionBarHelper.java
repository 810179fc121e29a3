package com.weltatix.jike.view.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltatix.jike.R;
import com.weltatix.jike.glide.request.GlideApp;
import com.weltatix.jike.view.callback.ActionBarCallback;

/**
 * Written for this project from its caller (the package screen): the screen's own action bar, put
 * into the given parent. Its back button closes the screen, its share button and a tap on its title
 * go to the callback; its background (the header's picture) fades in as the list scrolls, and its
 * title shows once the header's name has scrolled away.
 */
public class ActionBarHelper {

    private final View bar;
    private final ImageView background;
    private final TextView title;

    public ActionBarHelper(View parent, ActionBarCallback callback) {
        bar = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_custom_action_bar, (ViewGroup) parent, false);
        ((ViewGroup) parent).addView(bar);
        background = bar.findViewById(R.id.iv_action_bar_bg);
        title = bar.findViewById(R.id.tv_action_bar_title);
        bar.findViewById(R.id.tv_action_bar_back).setOnClickListener(v -> ((Activity) v.getContext()).finish());
        bar.findViewById(R.id.tv_action_bar_share).setOnClickListener(v -> callback.onShare());
        title.setOnClickListener(v -> callback.onRetry());
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void showTitle() {
        title.setVisibility(View.VISIBLE);
    }

    public void hideTitle() {
        title.setVisibility(View.INVISIBLE);
    }

    public void setVisibility(int visibility) {
        bar.setVisibility(visibility);
    }

    public void show() {
        bar.setVisibility(View.VISIBLE);
    }

    public boolean isVisible() {
        return bar.getVisibility() == View.VISIBLE;
    }

    /** The background's alpha: 0 shows the header through the bar, 1 covers it. */
    public void setAlpha(float alpha) {
        background.setAlpha(alpha);
    }

    /** Shows the bar again, with its background's and its title's alpha. */
    public void prepareAlpha(float backgroundAlpha, float titleAlpha) {
        show();
        background.setAlpha(backgroundAlpha);
        title.setAlpha(titleAlpha);
    }

    /** The picture behind the bar, loaded at width by height pixels. */
    public void loadImage(Activity activity, String url, int width, int height) {
        GlideApp.with(activity).load(url).override(width, height).centerCrop().into(background);
    }

    /** Back to the state at the list's top: no background, no title. */
    public void reset() {
        background.setAlpha(0f);
        hideTitle();
    }
}
