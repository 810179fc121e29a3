/*
 * Adapts a list of Poi records into PoiItemHolder rows, registering the holder class and the
 * item_ratio_gradual layout with the base adapter, and reports loading as disabled.
 */
package app.poi;

import android.view.ViewGroup;

import adapter.BaseLoadMoreAdapter;

import com.weltatix.jike.R;
import com.weltatix.jike.library.data.server.meta.Poi;

import app.util.ViewUtils;

public class PoiAdapter extends BaseLoadMoreAdapter<PoiItemHolder, Poi> {
    public PoiAdapter() {
        super(PoiItemHolder.class, R.layout.item_ratio_gradual);
    }

    @Override
    protected boolean isLoadingEnabled() {
        return false;
    }

    @Override
    protected PoiItemHolder createItemViewHolder(ViewGroup parent) {
        // Each holder is given a reference back to this adapter.
        return new PoiItemHolder(ViewUtils.inflateView(parent.getContext(), preloadOffset, parent), this);
    }
}
