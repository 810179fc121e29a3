/*
 * Location list row. bind shows the item's name and, when the item starts a letter group, its
 * upper-cased initial. The listener chain on layChoose hands the bound item to the enclosing
 * LocationChooserActivity.
 */
package com.weltatix.jike.business.location.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.b.a.b.b_2;
import com.weltatix.jike.business.core.viewholder.JViewHolder;
import com.weltatix.jike.business.location.domain.LocationItem;
import com.weltatix.jike.core.scaffold.recyclerview.ViewHolderHost;
import com.weltatix.jike.core.util.ActivityUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

public class LocationChooserViewHolder extends JViewHolder<LocationItem> {
    @BindView
    View layChoose;
    @BindView
    TextView tvLetterTitle;
    @BindView
    TextView tvName;

    public LocationChooserViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
    }

    @Override
    public void initListeners() {
        super.initListeners();

        // The predicate passes only when an item is bound and the host is a
        // LocationChooserActivity, which the cast and the onLocationChosen call after it depend
        // on.
        b_2.c(layChoose).a((Predicate<Object>) o -> hasItem() && ActivityUtils.findActivity(layChoose.getContext()) instanceof LocationChooserActivity)
                .c(o -> (LocationChooserActivity) ActivityUtils.findActivity(layChoose.getContext()))
                .b((Consumer<LocationChooserActivity>) activity -> activity.onLocationChosen(getItem()))
                .g();
    }

    @Override
    public void bind(LocationItem item, int position) {
        tvName.setText(item.name);
        tvLetterTitle.setVisibility(item.showLetterTitle ? View.VISIBLE : View.GONE);

        if (item.showLetterTitle) {
            // Only the first character of sortKey is shown, e.g. "beijing" gives "B"; an empty
            // sortKey would make substring throw.
            tvLetterTitle.setText(String.valueOf(item.sortKey.substring(0, 1).toUpperCase()));
        }
    }
}
