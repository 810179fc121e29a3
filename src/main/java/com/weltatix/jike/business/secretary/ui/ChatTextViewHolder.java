/*
 * Shows a text chat message on the right for the current user or on the left for others, with
 * links made tappable. setupViews hides the keyboard on any row tap, copies a bubble's text on
 * long press, and tags each TextView with its container under clickable_root_view. bindData fills
 * the text of the visible side and styles its links. Subclasses supply the content type used in
 * link-click analytics.
 */
package com.weltatix.jike.business.secretary.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.business.secretary.data.ChatStore;
import com.weltatix.jike.core.scaffold.recyclerview.ViewHolderHost;
import app.util.KeyboardUtils;
import com.weltatix.jike.util.span.TextSpanBuilder;
import app.util.ClipboardHelper;
import com.weltatix.jike.util.TextFormatUtils;
import com.weltatix.jike.data.server.meta.secretary.Chat;
import com.weltatix.jike.model.api.Analytics;

public abstract class ChatTextViewHolder extends ChatViewHolder {
    @BindView(R.id.lay_left)
    View layLeft;
    @BindView(R.id.lay_left_container)
    View layLeftContainer;
    @BindView(R.id.lay_right)
    View layRight;
    @BindView(R.id.lay_right_container)
    View layRightContainer;

    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.pb_right)
    View pbRight;

    public ChatTextViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
    }

    @Override
    public void setupViews() {
        super.setupViews();
        itemView.setOnClickListener(KeyboardUtils::hideSoftInput);
        View.OnLongClickListener onLongClick = v -> {
            // The long-pressed view is a bubble container whose first child is cast to TextView,
            // so tv_left and tv_right must stay child 0 of their containers.
            TextView tv = (TextView) ((ViewGroup) v).getChildAt(0);
            ClipboardHelper.copyText(itemView.getContext(), tv.getText().toString());
            return true;
        };
        layLeftContainer.setOnLongClickListener(onLongClick);
        layRightContainer.setOnLongClickListener(onLongClick);

        tvLeft.setTag(R.id.clickable_root_view, layLeftContainer);
        tvRight.setTag(R.id.clickable_root_view, layRightContainer);
    }

    @Override
    public void bindData(Chat chat, int position) {
        if (ChatStore.getInstance().isSelf(chat)) {
            layLeft.setVisibility(View.GONE);
            layRight.setVisibility(View.VISIBLE);
            tvRight.setText(chat.text);
            pbRight.setVisibility(chat.status == 2 ? View.VISIBLE : View.GONE);
            // Own messages only get URL styling in white, with no click tracking.
            TextFormatUtils.applyUrls(new TextSpanBuilder(tvRight
                    , R.color.white)
                    .build());
        } else {
            layLeft.setVisibility(View.VISIBLE);
            layRight.setVisibility(View.GONE);
            tvLeft.setText(chat.text);
            // Messages from others first try applyLinks, whose click callback logs a
            // secretary_guide event with the subclass's content type. When applyLinks returns
            // false, plain URL styling in the accent color is applied instead.
            if (!TextFormatUtils.applyLinks(new TextSpanBuilder(tvLeft, R.color.jike_accent)
                    .onLinkClick((content, link) -> {
                                Analytics.trackClick(Analytics.event("secretary_guide", getGuideContentType())
                                        .with("content", content, "link", link));
                            }
                    ))) {
                TextFormatUtils.applyUrls(new TextSpanBuilder(tvLeft, R.color.jike_accent)
                        .build());
            }
        }
    }

    protected abstract String getGuideContentType();
}
