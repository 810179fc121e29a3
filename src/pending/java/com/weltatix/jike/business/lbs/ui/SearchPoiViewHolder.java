/*
 * Shows one place row with its name, an optional address and a check mark for the current choice,
 * and hands a clicked place back to the search screen.
 */
package com.weltatix.jike.business.lbs.ui;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.b.a.b.b_2;
import com.weltatix.jike.R;
import com.weltatix.jike.business.core.viewholder.BaseViewHolder;
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost;
import com.weltatix.jike.core.util.ActivityUtil;
import com.weltatix.jike.library.data.server.meta.Poi;

import io.reactivex.c.f;
import io.reactivex.c.j;

public class SearchPoiViewHolder extends BaseViewHolder<Poi> {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.iv_chosen)
    ImageView ivChosen;

    public SearchPoiViewHolder(View itemView, RecyclerHost host) {
        super(itemView, host);
    }

    @Override
    public void bindClicks() {
        super.bindClicks();
        b_2.c(itemView)
                .a((j<Object>) this::shouldSelect)
                .e((f<Object>) this::onItemClicked);
    }

    /**
     * A click counts only while the row holds a valid item, as judged by isItemValid.
     */
    private boolean shouldSelect(Object o) throws Exception {
        return isItemValid();
    }

    private void onItemClicked(Object o) throws Exception {
        Activity activity = ActivityUtil.findActivity(itemView.getContext());
        // Only a SearchPoiActivity host receives the place; in any other activity the click does
        // nothing.
        if (activity instanceof SearchPoiActivity) {
            ((SearchPoiActivity) activity).returnChosenPoi(getItem());
        }
    }

    @Override
    protected void bindData(Poi oldItem, Poi item, int index) {
        tvName.setText(item.name);
        boolean hasAddress = item.hasAddress();
        // Visibility is set both ways, so a recycled row never keeps another place's address or
        // check mark.
        tvAddress.setVisibility(hasAddress ? View.VISIBLE : View.GONE);
        if (hasAddress) {
            tvAddress.setText(item.formattedAddress);
        }
        ivChosen.setVisibility(item.chosen ? View.VISIBLE : View.GONE);
        // The name's selected state marks the chosen row alongside the check icon.
        tvName.setSelected(item.chosen);
    }
}
