/*
 * Collects the settings through chained setters, all stored in fields; nothing is built until
 * show() is called. show() makes an ImageView sized as given, has Glide load the image into it and
 * puts it into an AlertDialog. It then adds the title, description and buttons as the flags allow,
 * and stretches the window for full screen after showing. Button clicks go through run, which
 * skips missing callbacks.
 */
package com.weltatix.jike.view.widget.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;

/**
 * Builds a dialog around one picture of the given size: with a title, a description and ok/cancel
 * buttons, or full screen with only the picture and the buttons. An empty button text keeps the
 * system's ok/cancel words.
 */
public class PictureDialogBuilder {
    private final Activity activity;
    private String image;
    /**
     * Without size(), the picture wraps its loaded content.
     */
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * In full-screen mode the title and description are left out, even if they were set.
     */
    private boolean fullScreen;
    /**
     * Without withButtons(), the dialog has no buttons, and onOk and onCancel are never called.
     */
    private boolean buttons;
    private String title;
    private String description;
    private String okText;
    private String cancelText;
    private Runnable onOk;
    private Runnable onCancel;

    /**
     * Instances come only from create().
     */
    private PictureDialogBuilder(Activity activity) {
        this.activity = activity;
    }

    public static PictureDialogBuilder create(Activity activity) {
        return new PictureDialogBuilder(activity);
    }

    public PictureDialogBuilder image(String image) {
        this.image = image;
        return this;
    }

    public PictureDialogBuilder size(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public PictureDialogBuilder fullScreen() {
        fullScreen = true;
        return this;
    }

    public PictureDialogBuilder withButtons() {
        buttons = true;
        return this;
    }

    public PictureDialogBuilder title(String title) {
        this.title = title;
        return this;
    }

    public PictureDialogBuilder description(String description) {
        this.description = description;
        return this;
    }

    public PictureDialogBuilder okText(String okText) {
        this.okText = okText;
        return this;
    }

    public PictureDialogBuilder cancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public PictureDialogBuilder onOk(Runnable onOk) {
        this.onOk = onOk;
        return this;
    }

    public PictureDialogBuilder onCancel(Runnable onCancel) {
        this.onCancel = onCancel;
        return this;
    }

    public AlertDialog show() {
        ImageView picture = new ImageView(activity);
        picture.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Glide fills the picture asynchronously, so the dialog may appear before the image does.
        Glide.with(activity).load(image).into(picture);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setView(picture);
        if (!fullScreen) {
            builder.setTitle(title).setMessage(description);
        }
        if (buttons) {
            // A null or empty text falls back to the platform's own ok string; the cancel button
            // below does the same.
            builder.setPositiveButton(TextUtils.isEmpty(okText) ? activity.getString(android.R.string.ok) : okText, (d, w) -> run(onOk));
            builder.setNegativeButton(TextUtils.isEmpty(cancelText) ? activity.getString(android.R.string.cancel) : cancelText, (d, w) -> run(onCancel));
        }
        AlertDialog dialog = builder.show();
        // The window is resized only after builder.show() has created it; if there is no window,
        // the size is left as it is.
        if (fullScreen && dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        return dialog;
    }

    /**
     * A null callback does nothing, so that button just closes the dialog.
     */
    private static void run(Runnable action) {
        if (action != null) {
            action.run();
        }
    }
}
