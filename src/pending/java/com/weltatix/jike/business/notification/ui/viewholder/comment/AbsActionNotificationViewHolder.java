/*
 * Renders one notification row about an action on a referenced item. onBind fills the
 * referenced-item preview, the acting user's avatar and name line, the action content with an
 * optional picture icon, and the time. styleContent switches the content view between a normal
 * look and a deleted look, based on isActionValid. The picture icon opens the action's first
 * picture. Rows are reused, so every branch of onBind and styleContent sets each property it
 * touches, and nothing carries over from a previous item.
 */
package com.weltatix.jike.business.notification.ui.viewholder.comment;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.business.core.viewholder.BaseViewHolder;
import com.weltatix.jike.business.picture.model.PictureOption;
import com.weltatix.jike.business.user.UserSliceBuilder;
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost;
import com.weltatix.jike.core.util.MessageExtParser;
import com.weltatix.jike.library.data.server.meta.type.notification.Notification;
import com.weltatix.jike.library.data.server.meta.user.User;
import com.weltatix.jike.glide.request.GlideRequests;
import com.weltatix.jike.global.Navigator;
import com.weltatix.jike.ktx.common.ContextExtKt;
import com.weltatix.jike.ui.image.AvatarLoader;
import com.weltatix.jike.widget.view.ViewStyler;
import com.weltatix.jike.widget.view.slicetext.IconSlice;
import io.belvinor.android.widget.slicetext.SliceTextView;
import slicetext.TextSlice;
import com.weltatix.jike.widget.view.slicetext.style.ColorStyle;

import java.util.List;

import kotlin.Unit;
import kotlin.a.l;

public abstract class AbsActionNotificationViewHolder extends BaseViewHolder<Notification> {

    /**
     * tvRefer and ivRefer both preview the referenced item, and onBind makes exactly one of them
     * visible.
     */
    @BindView(R.id.tv_refer)
    TextView tvRefer;
    @BindView(R.id.iv_refer)
    ImageView ivRefer;
    @BindView(R.id.iv_comment_avatar)
    ImageView ivCommentAvatar;
    /**
     * Bound to the stv_comment_username id, it holds the acting user's name slices followed by the
     * action string.
     */
    @BindView(R.id.stv_comment_username)
    SliceTextView stvActionUsername;
    @BindView(R.id.stv_comment_content)
    SliceTextView stvCommentContent;
    @BindView(R.id.tv_comment_time)
    TextView tvCommentTime;
    /**
     * Its left margin is reset on every bind, so a reused row never keeps the last-row margin.
     */
    @BindView(R.id.divider_line)
    View dividerLine;

    public AbsActionNotificationViewHolder(View itemView, RecyclerHost host) {
        super(itemView, host);
    }

    @Override
    public void onRecycle() {
        super.onRecycle();
        // On recycle, the whole row view is stored under the slice_text_root_view tag key on both
        // slice text views.
        stvActionUsername.setTag(R.id.slice_text_root_view, itemView);
        stvCommentContent.setTag(R.id.slice_text_root_view, itemView);
    }

    /**
     * The divider sits flush only on the final row when no more items can load. With 10 items,
     * position 9 and hasMoreItems() false give leftMargin 0. Position 9 with more items to load
     * keeps the inset.
     */
    @Override
    protected void onBind(Notification prev, Notification m, int position) {
        // 调整在 Last 下分隔线的位置
        boolean isLast = position == getAdapter().getItems().size() - 1;
        ((LinearLayout.LayoutParams) dividerLine.getLayoutParams()).leftMargin = isLast && !getAdapter().hasMoreItems() ? 0 : org.jetbrains.anko.b_2.a(itemView, 15);

        // 原内容
        String image = getReferenceImageUrl(m);
        // A null or empty URL counts as no image, so the text preview is shown instead of the
        // image view.
        boolean hasImage = !TextUtils.isEmpty(image);
        ivRefer.setVisibility(hasImage ? View.VISIBLE : View.GONE);
        tvRefer.setVisibility(hasImage ? View.GONE : View.VISIBLE);
        if (hasImage) {
            GlideRequests.with(ivRefer.getContext())
                    .asDrawable()
                    .load(image)
                    .placeholder(R.color.image_placeholder)
                    .into(ivRefer);
        } else {
            tvRefer.setText(getReferenceContent(m));
        }

        // Only the first user in the action's list is shown. With no users, the avatar and name
        // views are cleared.
        User user = getFirstActionUser(m);
        if (user != null) {
            AvatarLoader.load(user, ivCommentAvatar);

            // 设置头像、用户名点击后事件
            List<TextSlice> slices = l.c();
            // The name slices are built against stvActionUsername and colored dark gray. A
            // medium-gray slice, starting with a space, then appends the action text from
            // getActionString().
            UserSliceBuilder builder = new UserSliceBuilder(user);
            builder.setColor(ContextExtKt.color(getContext(), R.color.jike_text_dark_gray));
            slices.addAll(builder.build(stvActionUsername));
            // 操作方式
            slices.add(new TextSlice(" " + m.getActionString(), new ColorStyle(ContextExtKt.color(getContext(), R.color.jike_text_medium_gray))));
            stvActionUsername.setSlices(slices);

            // Avatar clicks go to openUserProfile, using the user captured in this bind.
            com.b.a.b.b_2.c(ivCommentAvatar).b(o -> openUserProfile(user, o)).m();
        } else {
            // The avatar image, its click listener and the name slices are all cleared, so a
            // reused row neither shows nor opens the previous user.
            ivCommentAvatar.setImageDrawable(null);
            ivCommentAvatar.setOnClickListener(null);
            stvActionUsername.setSlices(l.c());
        }

        // Styling changes only padding, size, color, line limit and width, not the text itself.
        styleContent(stvCommentContent, m);
        // 评论内容
        String content = MessageExtParser.parse(m.actionItem.content);
        List<TextSlice> slices = l.d(new TextSlice(content));
        // 图片
        List<TextSlice> picSlices = buildPictureSlices(m);
        // 如果有图且有文字的话 需要加上换行
        if (!picSlices.isEmpty() && !TextUtils.isEmpty(content)) {
            // The line break goes first only when both a picture and text exist, so the icon
            // starts on a new line. Content "nice" with a picture gives "nice", a line break, then
            // the icon. With empty content the icon follows the text slice directly, and with no
            // picture nothing is added.
            picSlices = l.c(picSlices);
            picSlices.add(0, TextSlice.lineBreak());
        }
        slices.addAll(picSlices);
        stvCommentContent.setSlices(slices);

        // 评论时间
        tvCommentTime.setText(m.updatedAt.format());
    }

    /**
     * The click argument is ignored, and the profile opens from the avatar view's context.
     */
    private void openUserProfile(User user, Object o) throws Exception {
        Navigator.openUser(ivCommentAvatar.getContext(), user);
    }

    /**
     * 设置 content 的样式
     */
    private void styleContent(TextView tvContent, Notification m) {
        // 删除状态的样式
        boolean invalid = !m.isActionValid();
        // The deleted look uses padding on all sides from dimension resources, a separate text
        // size, and light gray styling through ViewStyler.
        if (invalid) {
            int paddingHorizontal = (int) tvContent.getResources().getDimension(R.dimen.delete_text_padding_left_right);
            int paddingVertical = (int) tvContent.getResources().getDimension(R.dimen.delete_text_padding_top_bottom);
            tvContent.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);

            tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvContent.getResources().getDimension(R.dimen.list_item_notification_delete_text_size));
            ViewStyler.color(R.color.jike_text_light_gray).apply(tvContent);
        } else {
            // Padding and background are reset here because a reused view may still carry the
            // deleted-look values.
            tvContent.setPadding(0, 0, 0, 0);

            tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvContent.getResources().getDimension(R.dimen.list_item_notification_text_size));
            ViewCompat.setBackground(tvContent, null);
        }

        // 回答最多显示 3 行
        tvContent.setEllipsize(TextUtils.TruncateAt.END);
        // Answer actions are capped at three lines with an end ellipsis. Every other action gets
        // Integer.MAX_VALUE, which lifts any cap left from a previous bind.
        if (m.isAnswerAction()) {
            tvContent.setMaxLines(3);
        } else {
            tvContent.setMaxLines(Integer.MAX_VALUE);
        }

        // Deleted content wraps to its text width, while valid content spans the row.
        tvContent.getLayoutParams().width = invalid ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT;

        boolean valid = m.isActionValid();
        // The final text color is dark gray when the action is valid and white otherwise, and it
        // is applied after the ViewStyler call above.
        tvContent.setTextColor(ContextExtKt.color(itemView.getContext(), valid ? R.color.jike_text_dark_gray : R.color.white));
    }

    private String getReferenceContent(Notification m) {
        return m.referenceItem.content;
    }

    private String getReferenceImageUrl(Notification m) {
        return m.referenceItem.referenceImageUrl;
    }

    private User getFirstActionUser(Notification m) {
        // Returns null for an empty users list, which onBind treats as no user.
        return m.actionItem.users.isEmpty() ? null : m.actionItem.users.get(0);
    }

    /**
     * Returns an icon sized to the content's text size, whose click opens the first picture, or no
     * slices when the action has no picture.
     */
    private List<TextSlice> buildPictureSlices(Notification m) {
        if (m.actionItem.hasPic()) {
            IconSlice slice = new IconSlice(R.drawable.ic_feedback_sendpic);
            slice.setContext(itemView.getContext());
            slice.setSize((int) stvCommentContent.getTextSize());
            slice.setOnClick(view -> openPicture(m, view));
            return slice.toSlices();
        } else {
            return l.a();
        }
    }

    private Unit openPicture(Notification m, View view) {
        // Only the first picture is opened, and this runs only from the icon built when hasPic()
        // is true.
        PictureOption option = new PictureOption(m.actionItem.pictures.get(0));
        Navigator.openPicture(itemView.getContext(), option);
        return Unit.INSTANCE;
    }

}
