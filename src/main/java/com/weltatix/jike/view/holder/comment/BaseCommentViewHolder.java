/*
 * Binds a comment row (avatar, name, time and a like control) and supplies the copy and delete
 * actions that subclasses call from their menus. initView wires the clicks, and updateView renders
 * a CommentBean. A like is shown at once through updateLikeState in its fake mode, which also
 * flips the bean and posts a CommentUpdateEvent before CommentApi answers. A refused or failed
 * call rolls that back through revertLike. Deletes are keyed by comment id in pendingDeletes, so
 * repeated taps on one comment send one request at a time.
 */
package com.weltatix.jike.view.holder.comment;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.weltatix.jike.R;
import com.weltatix.jike.event.model.CommentRemovedEvent;
import com.weltatix.jike.event.model.CommentUpdateEvent;
import com.weltatix.jike.global.EventBus;
import com.weltatix.jike.core.scaffold.recyclerview.ViewHolderHost;
import com.weltatix.jike.lib.helper.EmptySubscriber;
import com.weltatix.jike.lib.helper.ToastUtils;
import com.weltatix.jike.lib.helper.image.ImageLoader;
import com.weltatix.jike.lib.helper.image.ImageOptions;
import transform.CircleBorderTransformation;
import com.weltatix.jike.core.util.DisplayUtils;
import com.weltatix.jike.core.util.ResourceUtils;
import com.weltatix.jike.model.api.CommentApi;
import com.weltatix.jike.model.api.EventTracker;
import com.weltatix.jike.model.api.RealmHelper;
import com.weltatix.jike.model.bean.CommentBean;
import com.weltatix.jike.model.bean.UserBean;
import com.weltatix.jike.util.ColorUtils;
import com.weltatix.jike.util.IconLoader;
import com.weltatix.jike.view.holder.JikeViewHolder;
import com.weltatix.jike.library.widget.view.poptext.PopTextView;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class BaseCommentViewHolder extends JikeViewHolder<CommentBean> {

    @BindView(R.id.iv_comment_avatar)
    public ImageView ivCommentAvatar;
    @BindView(R.id.tv_username)
    public TextView tvUsername;
    @BindView(R.id.tv_comment_time)
    public TextView tvCommentTime;
    @BindView(R.id.tv_comment_like_count)
    public PopTextView tvCommentLikeCount;
    @BindView(R.id.iv_like_icon)
    public ImageView ivLikeIcon;
    @BindView(R.id.lay_like_click_area)
    public View layLikeClickArea;
    /**
     * Menu labels shown to the user. Subclasses add them to action lists and also switch on these
     * same strings when an entry is picked, so changing a label changes both.
     */
    public static final String COPY = "复制";
    public static final String REPLY = "回复";
    public static final String DELETE = "删除";
    public static final String REPORT = "举报";
    public static final String VIEW_CONVERSATION = "查看对话";

    public BaseCommentViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
    }

    @Override
    public void initView() {
        super.initView();
        IconLoader.expandTouchArea(layLikeClickArea, ivLikeIcon);
        c_a_b_clicks();
    }

    /**
     * The area's click calls performClick on the icon, so area taps also pass through the icon's
     * isItemNonNull filter before reaching onLikeClick.
     */
    private void c_a_b_clicks() {
        com.jakewharton.rxbinding.view.RxView.clicks(ivLikeIcon)
                .filter(v -> checkItemNonNull(v))
                .doOnNext(v -> onLikeClick(v))
                .subscribe(new EmptySubscriber<>());
        // forward clicks on the surrounding area to the like icon
        com.jakewharton.rxbinding.view.RxView.clicks(layLikeClickArea)
                .doOnNext(v -> triggerLikeClick(v))
                .subscribe(new EmptySubscriber<>());
    }

    private Boolean checkItemNonNull(Void v) {
        return isItemNonNull();
    }

    /**
     * Without a login only a toast appears. The tracking call fires only when an unliked comment
     * is being liked, not on unlike.
     */
    private void onLikeClick(Void v) {
        if (!RealmHelper.isLoggedIn()) {
            ToastUtils.showLoginRequired();
            return;
        }

        if (!getItem().liked) {
            EventTracker.trackCommentLike(getItem().content);
        }
        // 更新爱心状态
        final CommentBean item = getItem();
        // updateLikeState flips the bean first, so item.liked below is already the requested
        // state. Example: liked=false, likes=3 gives a tinted icon, a count of 4, a bean at
        // true/4, and like(id, true) is sent.
        updateLikeState(item, true);
        CommentApi.like(item.commentId, item.liked)
                .doOnNext(state -> {
                    if (!state) { // revert the like state on failure
                        revertLike(item);
                    }
                })
                .doOnError(e -> revertLike(item))
                .subscribe(new EmptySubscriber<>());
    }

    private void revertLike(CommentBean item) {
        // While the holder still shows the item, a second fake update flips the state back, so both
        // the UI and the item return to their earlier values; else the item alone is flipped back.
        if (item == getItem()) {
            updateLikeState(item, true);
        } else {
            // Example: a bean at true/4 goes back to false/3.
            item.likes += item.liked ? -1 : +1;
            item.liked = !item.liked;
            EventBus.get().post(new CommentUpdateEvent(item));
        }
    }

    private void triggerLikeClick(Void v) {
        ivLikeIcon.performClick();
    }

    @Override
    public void updateView(CommentBean item, int pos) {
        setAvatar(ivCommentAvatar, item.user);
        tvUsername.setText(getScreenName(item.user));
        // fake=false renders the bean as stored and leaves it unchanged.
        updateLikeState(item, false);
        tvCommentTime.setText(item.prettyCreateAt);
    }

    /**
     * With fake=false it only renders. With fake=true it renders the state the bean is about to
     * get, then flips getItem() rather than the parameter, so callers must pass the bound item.
     * The test fake != liked serves both modes: a plain render tints liked comments, and a fake
     * one tints when the comment is about to become liked. Counts of zero or less show as empty
     * text.
     */
    private void updateLikeState(@NonNull CommentBean it, boolean fake) {
        boolean liked = it.liked;
        int likeCount = it.likes;
        if (fake != liked) {
            ivLikeIcon.setColorFilter(ContextCompat.getColor(ivLikeIcon.getContext(), R.color.very_light_red));
        } else {
            ivLikeIcon.clearColorFilter();
        }
        if (fake) {
            int newLikeCount = likeCount + (liked ? -1 : +1);
            tvCommentLikeCount.showText(newLikeCount > 0 ? String.valueOf(newLikeCount) : "", true);
        } else {
            tvCommentLikeCount.setText(likeCount > 0 ? String.valueOf(likeCount) : "");
        }

        if (fake) {
            getItem().liked = !liked;
            getItem().likes += liked ? -1 : +1;
            EventBus.get().post(new CommentUpdateEvent(getItem()));
            if (RealmHelper.isMe(getItem().user)) {
                // Runs on every fake update of the user's own comment, including unlikes and
                // rollbacks.
                ToastUtils.showText("\ud83d\ude0f", 20);
            }
        }
    }

    public void copy(String content) {
        ResourceUtils.copyToClipboard(content);
        ToastUtils.show(R.string.toast_copy_all);
    }

    /**
     * Ids with a delete request in flight. The set belongs to this holder instance, so it only
     * blocks repeats made through this holder.
     */
    private Set<String> pendingDeletes = new HashSet<>();

    /**
     * A second call for the same id is ignored until the first request answers or fails. Either
     * way the id is cleared first. Only a true result posts a CommentRemovedEvent; a false one
     * posts nothing and allows a retry.
     */
    public void delete(CommentBean comment) {
        if (!pendingDeletes.contains(comment.commentId)) {
            pendingDeletes.add(comment.commentId);
            CommentApi.delete(comment.commentId)
                    .doOnNext(deleteSuccess -> removePending(comment))
                    .filter(BaseCommentViewHolder::identity)
                    .doOnNext(deleted -> postDeleteEvent(comment, deleted))
                    .doOnError(error -> removePendingOnError(comment, error))
                    .subscribe(new EmptySubscriber<>());
        }
    }

    private static Boolean identity(Boolean deleted) {
        return deleted;
    }

    /**
     * deleted is always true here because of the identity filter before it. The event carries
     * false as its second argument.
     */
    static void postDeleteEvent(CommentBean comment, Boolean deleted) {
        EventBus.get().post(new CommentRemovedEvent(comment, false));
    }

    private void removePending(CommentBean comment) {
        pendingDeletes.remove(comment.commentId);
    }

    private void removePendingOnError(CommentBean comment, Throwable error) {
        pendingDeletes.remove(comment.commentId);
    }

    /**
     * Without a profile image it draws a letter avatar sized by comment_avatar_size and colored
     * from the username's hash, so one username keeps one color. Otherwise it loads the URL with a
     * 1dp circular border and a circle placeholder.
     */
    public static void setAvatar(ImageView imageView, UserBean user) {
        if (TextUtils.isEmpty(user.profileImageUrl)) {
            imageView.setImageBitmap(createLetterAvatar(getScreenName(user), (int) imageView.getResources().getDimension(R.dimen.comment_avatar_size), Math.abs(user.username.hashCode())));
        } else {
            ImageLoader.load(imageView, user.profileImageUrl, ImageOptions.builder()
                    .transform(new BitmapTransformation[]{new CircleBorderTransformation(imageView.getContext(), DisplayUtils.dpToPx(1.0F), ContextCompat.getColor(imageView.getContext(), R.color.comment_avatar_circle_border))})
                    .placeholder(R.drawable.circle_placeholder)
                    .build());
        }
    }

    public static String getScreenName(UserBean user) {
        // Falls back to the jike_user string when screenName is null or empty.
        return TextUtils.isEmpty(user.screenName) ? ResourceUtils.getString(R.string.jike_user) : user.screenName;
    }

    /**
     * Fills a circle of diameter size with the seeded color, then draws the first character of
     * source, upper-cased with US rules, as white 20sp text. source must be non-empty, since
     * substring(0, 1) throws otherwise. A first character that is not graphic, such as a space,
     * leaves a plain colored circle.
     */
    private static Bitmap createLetterAvatar(String source, int size, int seed) {
        String m = source.toUpperCase(Locale.US).substring(0, 1);
        Bitmap avatar = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(avatar);

        Paint backupPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        backupPaint.setColor(ColorUtils.fromSeed(seed));

        canvas.drawCircle(size / 2, size / 2, size / 2, backupPaint);

        if (TextUtils.isGraphic(m)) {
            Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setTextSize(DisplayUtils.spToPx(20));

            Rect bounds = new Rect();
            textPaint.getTextBounds(m, 0, m.length(), bounds);

            textPaint.setColor(Color.WHITE);
            textPaint.setTextAlign(Paint.Align.CENTER);
            // Align.CENTER centers x. The baseline drops by half the glyph height so the letter
            // sits near the middle: size 96 with a bounds height of 30 gives a baseline of 48 + 15
            // = 63.
            canvas.drawText(m, size / 2, size / 2 + bounds.height() / 2, textPaint);
        }

        return avatar;
    }
}
