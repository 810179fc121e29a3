/*
 * Base for updates that add a comment above an embedded item: the comment goes into a collapsible
 * text, and the embedded item goes into a ReferLayout typed by T. Subclasses supply the comment
 * model through buildMenuItems and the embedded item through getReferData, and onBindContent calls
 * both on every bind. setupViews wires refer-click tracking and long-press copy of the comment.
 */
package com.weltatix.jike.business.personalupdate.ui.viewholder;

import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.analytics.tracker.EventTracker;
import com.weltatix.jike.business.personalupdate.model.ReferContentModel;
import com.weltatix.jike.data.CollapsibleContent;
import com.weltatix.jike.data.base.ReferableData;
import com.weltatix.jike.data.personalupdate.PersonalUpdateDto;
import com.weltatix.jike.lib.framework.ViewHolderHost;
import com.weltatix.jike.util.ClipboardUtil;
import com.weltatix.jike.view.refer.ReferLayout;
import com.weltatix.jike.view.widget.CollapseTextView;

public abstract class PersonalUpdateReferViewHolder<P extends PersonalUpdateDto, T extends ReferableData> extends PersonalUpdateBaseViewHolder {

    /**
     * Cached comment model; subclasses keep it while it still wraps an equal update and replace it
     * otherwise.
     */
    protected ReferContentModel referModel;

    @BindView(R.id.ct_action_content)
    CollapseTextView ctActionContent;
    @BindView(R.id.lay_refer)
    ReferLayout<T> personalUpdateRefer;

    public PersonalUpdateReferViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
    }

    @Override
    public void setupViews() {
        super.setupViews();

        // Same 8 and 4 line limits as the original-post body.
        ctActionContent.setLineLimits(8, 4);
        ctActionContent.enableCollapse();

        personalUpdateRefer.setClickAction(() -> {
            if (hasItem()) {
                EventTracker.track(getItem(), "personal_update_source_detail");
            }
        });

        // 长按复制正文
        com.c.a.b.b_2.g(itemView)
                .a((v) -> hasItem())
                .b(v -> {
                    String text = ctActionContent.getText();
                    if (!TextUtils.isEmpty(text)) {
                        ClipboardUtil.copyText(itemView.getContext(), text);
                    }
                })
                .e();
    }

    @Override
    protected boolean isActionVisible() {
        return true;
    }

    @Override
    protected void onBindContent(PersonalUpdateDto data) {
        CollapsibleContent menuModel = buildMenuItems(data);
        // An empty collapsible text hides the comment view, but the refer layout below is still
        // filled.
        boolean hasContent = !TextUtils.isEmpty(menuModel.getCollapsibleContent());
        ctActionContent.setVisibility(hasContent ? View.VISIBLE : View.GONE);

        if (hasContent) {
            ctActionContent.setContent(itemView, menuModel);
        }

        // Casts to the subclass DTO type P before extracting, and passes the deleted flag so the
        // layout can render a removed target.
        personalUpdateRefer.setData(getReferData((P) data), data.isTargetDeleted());
    }

    @Override
    public void onUpdate(int key, Object value) {
        super.onUpdate(key, value);

        // Forwarding is skipped while the refer view is null.
        if (personalUpdateRefer != null) {
            personalUpdateRefer.update(key, value);
        }
    }

    /**
     * Public so code outside the bind cycle can reset the comment's collapse state.
     */
    public void resetActionContent() {
        ctActionContent.reset();
    }

    protected abstract CollapsibleContent buildMenuItems(PersonalUpdateDto data);

    protected abstract T getReferData(P data);
}
