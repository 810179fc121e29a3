package com.weltatix.jike.view.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.weltatix.jike.R;
import com.weltatix.jike.view.listener.ActionBarListener;

/**
 * Written for this project from its caller (the older daily screen): the bar over a page's header
 * picture. Its back and share buttons and a tap on the bar go to the listener; it fades in with
 * the scroll rate (0 over the picture, 1 past it), and slides away when hidden.
 */
public class ActionBarController {
    private final View bar;
    private final TextView title;
    private final ImageView picture;
    private boolean hidden;

    public ActionBarController(View bar, ActionBarListener listener) {
        this.bar = bar;
        title = bar.findViewById(R.id.action_bar_title);
        picture = bar.findViewById(R.id.action_bar_picture);
        bar.findViewById(R.id.action_bar_back).setOnClickListener(v -> listener.onBackClick());
        bar.findViewById(R.id.action_bar_share).setOnClickListener(v -> listener.onShareClick());
        bar.setOnClickListener(v -> listener.onQuickReturn());
        setScrollRate(0f);
    }

    public void loadPicture(Context context, String url, int width, int height) {
        Glide.with(context).load(url).override(width, height).into(picture);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setScrollRate(float rate) {
        bar.getBackground().mutate().setAlpha((int) (255 * rate));
        title.setAlpha(rate);
        picture.setAlpha(rate);
    }

    public boolean isHidden() {
        return hidden;
    }

    public void show() {
        hidden = false;
        bar.animate().translationY(0).start();
    }

    public void hide() {
        hidden = true;
        bar.animate().translationY(-bar.getHeight()).start();
    }

    /** Shown again, as over a fresh page's picture. */
    public void reset() {
        hidden = false;
        bar.animate().cancel();
        bar.setTranslationY(0);
        setScrollRate(0f);
    }
}
