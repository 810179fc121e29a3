/*
 * Shows a recommended collection of personal updates as one feed item, with a small nested list
 * inside the item's container. Bind copies the section's updates into the nested adapter and tags
 * each one with shared read parameters and the section's page name. It replaces the adapter's
 * items only when they differ. The nested list never loads or refreshes on its own, and the
 * parent's partial updates are passed on to its visible children. A menu lets the user dismiss the
 * item, and the "more" area opens the popular list screen.
 */
package com.weltatix.jike.business.personalupdate.ui.viewholder;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.business.personalupdate.ui.BasePersonalUpdateAdapter;
import com.weltatix.jike.business.personalupdate.ui.PersonalUpdateAdapter;
import com.weltatix.jike.business.personalupdate.ui.PopularPersonalUpdateActivity;
import com.weltatix.jike.core.function.Function;
import com.weltatix.jike.core.util.ViewObservables;
import com.weltatix.jike.data.personalupdate.PersonalUpdateDto;
import com.weltatix.jike.data.personalupdate.PersonalUpdateSectionDto;
import com.weltatix.jike.global.ActivityLauncher;
import com.weltatix.jike.lib.framework.ViewHolderHost;
import com.weltatix.jike.lib.util.DisplayUtils;
import com.weltatix.jike.model.api.EventTracker;
import com.weltatix.jike.model.api.FeedbackManager;
import com.weltatix.jike.view.PersonalUpdateListView;
import com.weltatix.jike.view.widget.multistep.MultiStepItem;
import com.weltatix.jike.view.widget.popup.PopupMenu;

import io.reactivex.h_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 合集
 */
public class PersonalUpdateSectionViewHolder extends PersonalUpdateViewHolder {
    @BindView(R.id.lay_container)
    ViewGroup layContainer;
    @BindView(R.id.iv_menu)
    View ivMenu;
    @BindView(R.id.lay_more)
    View layMore;
    /**
     * Pixel offset added to each child's position when visibility is checked in onPartialUpdate;
     * converted once, when the class loads, from 53 dp.
     */
    private static final int sectionHeightPx = DisplayUtils.dpToPx(53.0F);
    /**
     * Shared by every holder and every update it binds: each nested update receives this same map,
     * which marks it as shown inside a section.
     */
    static Map<String, Object> readExtraParams = new HashMap<>();

    static {
        readExtraParams.put("personal_update_section", true);
    }

    PersonalUpdateAdapter adapter;
    private PersonalUpdateListView<PersonalUpdateDto> listView;

    public PersonalUpdateSectionViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
    }

    @Override
    public void onInit() {
        super.onInit();
        adapter = new BasePersonalUpdateAdapter() {
            @Override
            public boolean isEnabled() {
                return false;
            }
        };
        // loadData returns an empty source and refresh is off, so the nested list gets its content
        // only from bind.
        listView = new PersonalUpdateListView<PersonalUpdateDto>(itemView.getContext()) {
            @Override
            protected h_2<List<PersonalUpdateDto>> loadData(int lastId) {
                return ViewObservables.empty();
            }

            @Override
            protected boolean isRefreshEnabled() {
                return false;
            }
        };


        listView.setAdapter(adapter);
        layContainer.addView(listView);
        // Both click subscriptions are made once per holder in onInit, not in bind, so rebinding
        // does not add more.
        ViewObservables.clicks(ivMenu).e(ignored -> onMenuClick(ivMenu));
        ViewObservables.clicks(layMore).e(ignored ->
                ActivityLauncher.start(itemView.getContext(), PopularPersonalUpdateActivity.class));
    }

    @Override
    public void bind(PersonalUpdateDto data, int position) {
        final List<PersonalUpdateDto> personalUpdates = new ArrayList<>(4);
        // The item must be a PersonalUpdateSectionDto or this cast throws ClassCastException; each
        // emitted update is tagged and collected into personalUpdates before the no-argument step
        // runs.
        h_2.a(((PersonalUpdateSectionDto) data).personalUpdates)
                .c(4L)
                .b(personalUpdate -> {
                    personalUpdate.setReadExtraParam(readExtraParams);
                    personalUpdate.setPageName(data.pageName());
                    personalUpdates.add(personalUpdate);
                })
                .a(() -> {
                    // Setting items only when the collected list differs keeps a rebind with the
                    // same updates from resetting the nested list.
                    if (!adapter.getItems().equals(personalUpdates)) {
                        adapter.setItems(personalUpdates);
                    }
                })
                .e();
    }

    @Override
    protected boolean isSwipeEnabled() {
        return false;
    }

    @Override
    public void onPartialUpdate(int index, Object payload) {
        super.onPartialUpdate(index, payload);
        listView.forEachViewHolder(holder -> holder.onPartialUpdateIfVisible(index, payload, new Function<Rect, Boolean>() {
            @Override
            public Boolean apply(Rect rect) {
                // A child counts as visible when the section's visible area is non-empty and the
                // child's top and bottom, shifted by the section's top and sectionHeightPx,
                // overlap it; e.g. with sectionHeightPx 159, section top 500 and rect height 800,
                // a child at top 100 gives 759 < 800 and bottom 300 gives 959 > 0, so it is
                // visible.
                return rect.height() > 0
                        && holder.itemView.getTop() + itemView.getTop() + sectionHeightPx < rect.height()
                        && holder.itemView.getBottom() + sectionHeightPx + itemView.getTop() > 0;
            }
        }));
    }

    private void onMenuClick(View v) {
        MultiStepItem mi = new MultiStepItem(R.drawable.ic_dismiss_recommend_topic, v.getResources().getString(R.string.reduce_this_recommend));
        new PopupMenu(v)
                .addItem(new PopupMenu.Item(mi, (popupWindow, cur) -> {
                    // Removes this item from the host feed at its bound position, then tracks the
                    // dislike event with its feed type and records the dislike with
                    // FeedbackManager.
                    getHostAdapter().removeItem(getBindPosition());
                    EventTracker.track(getItem(), "recommend_message_dislike", new Object[]{"feed_type", "PERSONAL_UPDATE_SECTION"});
                    FeedbackManager.getInstance().recordDislike();
                }))
                .show();
    }
}
