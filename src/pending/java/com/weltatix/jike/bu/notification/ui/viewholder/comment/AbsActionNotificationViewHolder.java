/*
 * Fills a notification list row from a Notification. bindItem sets the divider inset and shows
 * either a reference image or reference text. It writes the first acting user's avatar and name
 * followed by the action string, builds the comment body from parsed text plus an optional
 * picture, and prints the update time. styleCommentView switches the comment view between two
 * looks depending on whether the action is valid.
 */
package com.weltatix.jike.bu.notification.ui.viewholder.comment;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.i.x;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.common.list.holder.BaseViewHolder;
import com.weltatix.jike.common.media.preview.MediaPreviewEvent;
import com.weltatix.jike.common.slice.UserSliceBuilder;
import com.weltatix.jike.core.util.ContentParser;
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost;
import com.weltatix.jike.library.data.server.meta.type.notification.Notification;
import com.weltatix.jike.library.data.server.meta.user.User;
import com.weltatix.jike.global.Navigator;
import com.weltatix.jike.helper.ContentUtils;
import com.weltatix.jike.image.avatar.AvatarLoader;
import com.weltatix.jike.glide.request.ImageRequests;
import com.weltatix.jike.widget.view.FollowActions;

import f.g.a.c.a;

import io.belvinor.android.sdk.ktx.resource.ContextColorKt;
import io.belvinor.android.sdk.ktx.resource.ContextSizeKt;
import io.belvinor.android.widget.slicetext.PictureSliceBuilder;
import io.belvinor.android.widget.slicetext.Slice;
import io.belvinor.android.widget.slicetext.SliceTextView;
import io.belvinor.android.widget.slicetext.style.StyledSlice;

import j.b0.l_2;

import kotlin.Unit;

import java.util.List;

public abstract class AbsActionNotificationViewHolder extends BaseViewHolder<Notification> {
    @BindView(R.id.tv_refer)
    TextView tvRefer;
    @BindView(R.id.iv_refer)
    ImageView ivRefer;
    @BindView(R.id.iv_action_avatar)
    ImageView ivActionAvatar;
    @BindView(R.id.stv_action_username)
    SliceTextView stvActionUsername;
    @BindView(R.id.stv_comment_content)
    SliceTextView stvCommentContent;
    @BindView(R.id.tv_comment_time)
    TextView tvCommentTime;
    @BindView(R.id.divider_line)
    View dividerLine;

    public AbsActionNotificationViewHolder(View itemView, RecyclerHost host) {
        super(itemView, host);
    }

    @Override
    protected void bindItem(Notification oldItem, Notification item, int position) {
        // Compares against the adapter's last index: with 20 items, only position 19 counts as
        // last.
        final boolean isLastItem = position == getAdapter().getItems().size() - 1;

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) dividerLine.getLayoutParams();
        // The divider runs edge to edge only under the final row when the adapter reports no more
        // items; every other row, including a last row with more pages still to load, gets a 15dp
        // left inset.
        lp.leftMargin = isLastItem && !getAdapter().hasMore() ? 0 : ContextSizeKt.dp(itemView, 15);

        String referenceImageUrl = getReferenceImageUrl(item);
        // A null or empty URL counts as no image, and the two setVisibility calls keep exactly one
        // of ivRefer and tvRefer visible.
        boolean isReferenceAvailable = !TextUtils.isEmpty(referenceImageUrl);
        ivRefer.setVisibility(isReferenceAvailable ? View.VISIBLE : View.GONE);
        tvRefer.setVisibility(isReferenceAvailable ? View.GONE : View.VISIBLE);
        if (isReferenceAvailable) {
            ImageRequests.with(ivRefer)
                    .b()
                    .load(referenceImageUrl)
                    .d0(2131099794)
                    .into(ivRefer);
        } else {
            tvRefer.setText(getReferenceContent(item));
        }

        User user = getActionUser(item);
        // Only the first acting user is shown. An empty user list clears the avatar and name views.
        if (user != null) {
            AvatarLoader.load(user, ivActionAvatar);
            List<Slice> slices = l_2.l(new Slice[0]);
            UserSliceBuilder userSliceBuilder = new UserSliceBuilder(user);
            userSliceBuilder.setColor(ContextColorKt.color(getContext(), 2131099819));
            slices.addAll(userSliceBuilder.build(stvActionUsername));

            // The leading space separates the action string from the name slices, and the separate
            // style callback lets it take its own color.
            slices.add(new Slice(" " + item.getActionString(), new StyledSlice(this::applyActionTextStyle)));
            stvActionUsername.setSlices(slices);
            a.b(ivActionAvatar).c(unit -> onAvatarClick(user, unit));
        } else {
            // Reset explicitly because the holder's views otherwise keep whatever the previously
            // bound item left in them.
            ivActionAvatar.setImageDrawable(null);
            ivActionAvatar.setOnClickListener(null);
            stvActionUsername.setSlices(l_2.g());
        }

        // Runs before the slices are set, so padding, size and color are already in place for this
        // item.
        styleCommentView(stvCommentContent, item);
        String parsed = ContentParser.parse(item.actionItem.content);
        List<Slice> slices = l_2.c(new Slice[]{new Slice(parsed)});
        List<Slice> picSlices = createPictureSlices(item);
        // A line break goes before the picture only when there is text too: text "ok" plus a
        // picture gives text, newline, picture, while a picture-only comment starts with the
        // picture itself.
        if (!picSlices.isEmpty() && !TextUtils.isEmpty(parsed)) {
            picSlices = l_2.e0(picSlices);
            picSlices.add(0, Slice.newLine());
        }
        slices.addAll(picSlices);
        stvCommentContent.setSlices(slices);

        tvCommentTime.setText(item.updatedAt.formatTime());
    }

    private String getReferenceImageUrl(Notification item) {
        return item.referenceItem.referenceImageUrl;
    }

    private String getReferenceContent(Notification item) {
        return item.referenceItem.content;
    }

    private User getActionUser(Notification item) {
        // Returns null for an empty user list, which bindItem treats as the no-user case.
        return item.actionItem.users.isEmpty() ? null : item.actionItem.users.get(0);
    }

    /**
     * The picture slice is sized to the comment view's current text size in pixels so it lines up
     * with the text; without a picture an empty list is returned and nothing is appended.
     */
    private List<Slice> createPictureSlices(Notification item) {
        if (item.actionItem.hasPic()) {
            PictureSliceBuilder builder = new PictureSliceBuilder(stvCommentContent, 2131230933);
            builder.setSize((int) stvCommentContent.getTextSize());
            builder.onClick(v -> onPictureClick(item, v));
            return builder.build();
        } else {
            return l_2.g();
        }
    }

    /**
     * Always previews pictures.get(0), whatever the number of pictures, and returns Unit.INSTANCE
     * to fit the Kotlin function type that onClick expects.
     */
    private Unit onPictureClick(Notification item, View v) {
        Navigator.openMediaPreview(itemView.getContext(), new MediaPreviewEvent(item.actionItem.pictures.get(0)));
        return Unit.INSTANCE;
    }

    /**
     * Colors only the action-string slice; the user-name slices take the color set on
     * UserSliceBuilder.
     */
    private Unit applyActionTextStyle(StyledSlice.StyleSliceBuilder builder) {
        builder.setTextColor(ContextColorKt.color(getContext(), 2131099821));
        return Unit.INSTANCE;
    }

    @Override
    public void onInitView() {
        super.onInitView();
        // Stores the row's root view under tag_user_context on both slice text views, so code
        // reading that tag from either view gets the row.
        stvActionUsername.setTag(R.id.tag_user_context, this.itemView);
        stvCommentContent.setTag(R.id.tag_user_context, this.itemView);
    }

    /**
     * Reports the click through ContentUtils before opening the user's page with the avatar's
     * context.
     */
    private void onAvatarClick(User user, Unit unit) throws Exception {
        ContentUtils.onUserClick(user);
        Navigator.openUserPage(ivActionAvatar.getContext(), user);
    }

    private void styleCommentView(TextView tv, Notification notification) {
        // An invalid action gets the padded, wrap-content look styled by FollowActions; a valid
        // one gets no padding and full width.
        boolean showReplyButton = !notification.isActionValid();
        if (showReplyButton) {
            int hp = (int) tv.getResources().getDimension(2131165283);
            int vp = (int) tv.getResources().getDimension(2131165284);
            tv.setPadding(hp, vp, hp, vp);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv.getResources().getDimension(2131165383));
            FollowActions.styleFor(2131099820).apply(tv);
        } else {
            tv.setPadding(0, 0, 0, 0);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv.getResources().getDimension(2131165385));
            x.p0(tv, null);
        }
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setMaxLines(10);

        ViewGroup.LayoutParams lp = tv.getLayoutParams();
        lp.width = showReplyButton ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT;

        // clickable is always the negation of showReplyButton, so the padded look always pairs
        // with the second color.
        boolean clickable = notification.isActionValid();
        int c = clickable ? 2131099819 : 2131100013;
        tv.setTextColor(ContextColorKt.color(itemView.getContext(), c));
    }
}
