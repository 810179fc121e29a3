/*
 * Base holder for feed messages. It owns the collapsible body text, an optional collect button and
 * an optional overflow menu. setupActions runs once to wire clicks and the collapse listener.
 * bindMessage sets the collect state and then the body through the overridable bindContent. Each
 * menu click builds a fresh item list from the current message: collect toggle first, then
 * subclass extras, then a dislike entry when the host supplies reasons. Choosing a dislike reason
 * asks the adapter to drop this row, or this row and its section header, and reports the reason.
 */
package com.weltatix.jike.business.feed.ui.neo;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.weltatix.jike.business.collection.CollectionHelper;
import com.weltatix.jike.business.feed.helper.DislikeMenu;
import com.weltatix.jike.business.feed.helper.FeedViewBinder;
import com.weltatix.jike.core.util.RxUtil;
import com.weltatix.jike.data.message.Payload;
import com.weltatix.jike.data.neo.client.common.DislikeProvider;
import com.weltatix.jike.library.data.server.meta.DislikeReason;
import com.weltatix.jike.library.data.server.meta.section.SectionHeader;
import com.weltatix.jike.library.data.server.meta.type.message.Message;
import com.weltatix.jike.lib.framework.ViewHolderHost;
import com.weltatix.jike.model.api.DislikeTracker;
import com.weltatix.jike.model.api.Analytics2;
import com.weltatix.jike.view.widget.CollapseTextView;
import com.weltatix.jike.view.widget.popup.MenuPopup;
import com.weltatix.jike.widget.view.ConvertView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class MessageViewHolder<T extends Message> extends TypeViewHolder<T> {

    @BindView
    CollapseTextView ctvContent;

    @BindView
    ConvertView ivCollect;

    @BindView
    protected ImageView ivMenu;

    public MessageViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
    }

    @Override
    public void setupActions() {
        super.setupActions();

        // ivCollect and ivMenu are optional bindings and are null in layouts that lack them, so
        // both are checked before wiring; ctvContent is required and used without a check.
        if (ivCollect != null) {
            FeedViewBinder.setupCollect((TypeViewHolder) this, ivCollect, (ConvertView.Action[]) null);
        }

        if (ivMenu != null) {
            RxUtil.clicks(ivMenu)
                    .a(o -> hasItem())
                    .e(o -> {
                        new MenuPopup(ivMenu)
                                .setItems(buildMenuItems(getItem()))
                                .show();
                    });
        }

        ctvContent.setLineLimit(14, 7);
        ctvContent.enableCollapse();
        // Analytics are sent only when the listener gets false and an item is bound; a true value
        // tracks nothing.
        ctvContent.setOnCollapseChangeListener(expanded -> {
            if (!expanded) {
                if (hasItem()) {
                    Analytics2.track(getItem(), "view_full_text");
                }
            }
        });
    }

    protected boolean isCollapsible() {
        return true;
    }

    protected boolean isContentVisible(T message) {
        return true;
    }

    public void collapseContent() {
        ctvContent.collapse();
    }

    @Override
    public void bindMessage(T message, int position) {
        // The collect state is bound before the content so the button matches the message even if
        // a subclass's bindContent hides the body.
        CollectionHelper.bindCollectState(message, ivCollect);
        bindContent(message);
    }

    protected void bindContent(T message) {
        // setContent is called only for visible content, so a hidden body is not given the
        // message's text.
        boolean contentVisible = isContentVisible(message);
        ctvContent.setVisibility(contentVisible ? View.VISIBLE : View.GONE);
        if (contentVisible) {
            ctvContent.setContent(itemView, message);
        }
    }

    private List<MenuPopup.MenuItem> buildMenuItems(T message) {
        List<MenuPopup.MenuItem> result = new ArrayList<>();

        // The item label follows the message's collected flag as it is when the menu opens. The
        // adapter is passed to toggleCollect along with the message.
        result.add(CollectionHelper.buildMenuItem(message.collected, () -> {
            CollectionHelper.toggleCollect(message, null, null, getAdapter());
            Analytics2.track(message, "collect_content");
        }));

        result.addAll(getExtraMenuItems(message));

        // hasDislikeReasons builds the reason list once, and getDislikeReasons builds it again
        // here for the menu.
        if (hasDislikeReasons()) {
            result.add(DislikeMenu.buildMenuItem(getDislikeReasons(), reason -> {
                // When this item is alone in its section, the header above it goes too
                if (isAtSectionEdge()) {
                    // For an item at position 5 this calls canMove(4, 2), which starts one row
                    // earlier to take the header row with it. Otherwise only position 5 is passed
                    // to isSpanFull.
                    getAdapter().canMove(getItemPosition() - 1, 2);
                } else {
                    getAdapter().isSpanFull(getItemPosition());
                }

                Payload payload = reason.payload;
                DislikeTracker.report(payload, message.sourcePageName()).g();
                // The reason's payload is reported with the message's source page name, and the
                // dislike is logged with the message id and the reason text.
                DislikeMenu.logDislike(payload, message.id, reason.text, message.sourcePageName());
            }));
        }

        return result;
    }

    private boolean isAtSectionEdge() {
        int position = getItemPosition();
        // First in the section means the entry just before this position is a SectionHeader.
        boolean isFirstInSection = matchesPrevious(position, o -> o instanceof SectionHeader);

        int index = getAdapter().indexOfEntry(this);
        // This holds when index + 1 equals size − 1; for example, with 10 items it is true only at
        // index 8.
        boolean isLastInSection = index + 1 == getAdapter().getItems().size() - 1;

        boolean isLastInList = matchesNext(position, o -> o instanceof SectionHeader);
        // The item counts as an edge only when it directly follows a header and either index test
        // above or a following header also holds.
        return isFirstInSection && (isLastInSection || isLastInList);
    }

    protected List<MenuPopup.MenuItem> getExtraMenuItems(T message) {
        return Collections.emptyList();
    }

    /**
     * The reasons come from the host data only when it is a DislikeProvider; otherwise the list is
     * empty. A new list is built on every call, so callers may change it.
     */
    protected List<DislikeReason> getDislikeReasons() {
        List<DislikeReason> dislikeReasons = new ArrayList<>();
        Object obj = getHostData();
        if (obj instanceof DislikeProvider) {
            DislikeProvider provider = (DislikeProvider) obj;
            dislikeReasons.addAll(provider.dislikeReasons());
        }

        return dislikeReasons;
    }

    protected boolean hasDislikeReasons() {
        return !getDislikeReasons().isEmpty();
    }

}
