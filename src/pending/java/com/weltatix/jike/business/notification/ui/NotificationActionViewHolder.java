/*
 * Base row for notifications in which another user acted on a referenced item. bind shows that
 * item as an image when it has an image URL and as text otherwise. It then renders the acting
 * user's avatar and a three-part name line, the comment text styled as normal or deleted, and the
 * update time. Subclasses supply the action text, the comment text, the deleted flag and the
 * acting user, and they may add an extra user through getExtraInfo. initColors sets the three span
 * styles used to draw the name line's three items, so the span order and the item order in bind
 * must agree.
 */
package com.weltatix.jike.business.notification.ui;

import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.weltatix.fastglide.request.FastGlide;
import com.weltatix.jike.R;
import com.weltatix.jike.business.core.viewholder.JViewHolder;
import com.weltatix.jike.data.notification.NotificationDto;
import com.weltatix.jike.data.user.UserDto;
import com.weltatix.jike.global.Navigator;
import com.weltatix.jike.lib.util.DensityUtil;
import com.weltatix.jike.lib.util.RoundRectHelper;
import com.weltatix.jike.lib.framework.ViewHolderHost;
import com.weltatix.jike.core.rx.RxViews;
import com.weltatix.jike.ui.image.AvatarLoader;
import com.weltatix.jike.view.widget.ColorClickTextView;

public abstract class NotificationActionViewHolder<T extends NotificationDto> extends JViewHolder<T> {
    @BindView(R.id.tv_refer)
    TextView tvRefer;
    @BindView(R.id.iv_refer)
    ImageView ivRefer;
    @BindView(R.id.iv_comment_avatar)
    ImageView ivCommentAvatar;
    @BindView(R.id.tv_comment_username)
    ColorClickTextView tvCommentUsername;
    @BindView(R.id.tv_comment_content)
    TextView tvCommentContent;
    @BindView(R.id.tv_comment_time)
    TextView tvCommentTime;
    @BindView(R.id.divider_line)
    View dividerLine;

    public NotificationActionViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
    }

    @Override
    public void initColors() {
        super.initColors();
        int usernameColor = ContextCompat.getColor(itemView.getContext(), R.color.notification_username);
        int actionColor = ContextCompat.getColor(itemView.getContext(), R.color.notification_action);

        // Spans one and three use the username color with the true flag and span two uses the
        // action color, matching the user, action text and extra item that bind passes to
        // setItems.
        tvCommentUsername.setSpanInfoList(
                new ColorClickTextView.SpanInfo(usernameColor, true),
                new ColorClickTextView.SpanInfo(actionColor),
                new ColorClickTextView.SpanInfo(usernameColor, true));
    }

    @Override
    public void bind(T dto, int position) {
        //最后一项且无 footer 时分隔线不缩进
        ((LinearLayout.LayoutParams) dividerLine.getLayoutParams()).leftMargin = (position == getHost().getDataList().size() - 1) && !getHost().hasFooter() ?
                0 : DensityUtil.dp2px(15.0F);
        //图片或文本
        String referImageUrl = getReferImageUrl(dto);
        // A null or empty URL counts as no image; afterwards exactly one of the image view and the
        // text view is visible.
        boolean hasReferImage = !TextUtils.isEmpty(referImageUrl);
        ivRefer.setVisibility(hasReferImage ? View.VISIBLE : View.GONE);
        tvRefer.setVisibility(hasReferImage ? View.GONE : View.VISIBLE);
        if (hasReferImage) {
            // The placeholder color shows until the picture loads.
            FastGlide.with(ivRefer.getContext()).newRequest()
                    .url(referImageUrl).placeholder(R.color.image_placeholder).into(ivRefer);
        } else {
            tvRefer.setText(getReferContent(dto));
        }

        //评论用户头像的事件
        UserDto commentUser = getCommentUser(dto);
        // The avatar, the name line and the avatar click are set up only when a comment user is
        // returned.
        if (commentUser != null) {
            AvatarLoader.load(commentUser, ivCommentAvatar);
            Object extraInfo = getExtraInfo(dto);
            // A null extra becomes an empty string, so the third span still has an item; the
            // leading space separates the action from the name, so an action X displays as the
            // name followed by " X".
            tvCommentUsername.setItems(commentUser, " " + getActionText(dto), extraInfo == null ? "" : extraInfo);
            // A new click subscription is made on each bind; tapping the avatar opens that user's
            // profile.
            RxViews.clicks(ivCommentAvatar).b(o -> Navigator.openUser(ivCommentAvatar.getContext(), commentUser)).e();
        }

        boolean deleted = isContentDeleted(dto);
        // Both style branches set padding, color, size and background, so a reused row that
        // switches between deleted and normal content is fully restyled.
        setTextStyle(tvCommentContent, !deleted);
        tvCommentContent.setText(getCommentContent(dto));
        // updatedAt must be non-null.
        tvCommentTime.setText(dto.updatedAt.toDisplayText());
    }

    /**
     * Normal text gets no padding, the comment color, the normal size and no background; deleted
     * text gets padded white text on a gray rounded background with 4dp corners. Sizes are read as
     * pixels and set with COMPLEX_UNIT_PX so they are not scaled twice.
     */
    private void setTextStyle(TextView textView, boolean isNormal) {
        if (isNormal) {
            textView.setPadding(0, 0, 0, 0);
            textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.notification_comment_color));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getResources().getDimension(R.dimen.list_item_notification_text_size));
            ViewCompat.setBackground(textView, null);
        } else {
            // getDimension returns pixels as a float and the cast truncates it, so 7.5 becomes 7.
            int paddingLeftRight = (int) (textView.getResources().getDimension(R.dimen.delete_text_padding_left_right));
            int paddingTopBottom = (int) (textView.getResources().getDimension(R.dimen.delete_text_padding_top_bottom));
            textView.setPadding(paddingLeftRight, paddingTopBottom, paddingLeftRight, paddingTopBottom);
            textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.white));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getResources().getDimension(R.dimen.list_item_notification_delete_text_size));
            RoundRectHelper.setRoundBackground(textView, ContextCompat.getColor(textView.getContext(), R.color.gray_bf), DensityUtil.dp2px(4.0f));
        }
    }

    /**
     * Both reference getters require referenceItem to be non-null.
     */
    private String getReferContent(T dto) {
        return dto.referenceItem.content;
    }

    private String getReferImageUrl(T dto) {
        return dto.referenceItem.referenceImageUrl;
    }

    protected abstract String getActionText(T dto);

    /**
     * The default is no extra user, which bind turns into an empty third item; subclasses override
     * this to show one.
     */
    protected UserDto getExtraInfo(T dto) {
        return null;
    }

    protected abstract String getCommentContent(T dto);

    protected abstract boolean isContentDeleted(T dto);

    protected abstract UserDto getCommentUser(T dto);
}
