/*
 * Shows one row of the location picker: bind writes the name, shows a capital-letter heading when
 * the item starts a letter group, and sends taps on the row to the hosting
 * LocationChooserActivity.
 */
package com.weltatix.jike.business.city.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.business.city.model.LocationItem;
import com.weltatix.jike.business.core.viewholder.JViewHolder;
import com.weltatix.jike.core.util.ActivityUtils;
import com.weltatix.jike.core.util.RxUtil;
import com.weltatix.jike.lib.framework.ViewHolderHost;

public class LocationChooserViewHolder extends JViewHolder<LocationItem> {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.lay_choose)
    View layChoose;
    @BindView(R.id.tv_letter_title)
    TextView tvLetterTitle;

    public LocationChooserViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
    }

    @Override
    public void bind(LocationItem data, int position) {
        tvName.setText(data.name);
        // The lambdas check that the holder still has an item and that the context resolves to a
        // LocationChooserActivity. Only then do they cast it and pass the current item to
        // showLocation, which moves the picker a level deeper or ends it.
        RxUtil.clicks(layChoose)
                .a(o -> hasItem() && ActivityUtils.findActivity(layChoose.getContext()) instanceof LocationChooserActivity)
                .c(o -> (LocationChooserActivity) ActivityUtils.findActivity(layChoose.getContext()))
                .b(activity -> activity.showLocation((LocationItem) getItem()))
                .g();
        tvLetterTitle.setVisibility(data.showLetter ? View.VISIBLE : View.GONE);
        if (data.showLetter) {
            // The heading is the first character of sortKey in upper case, so a sortKey of
            // guangzhou shows G.
            tvLetterTitle.setText(String.valueOf(data.sortKey.substring(0, 1).toUpperCase()));
        }
    }
}
