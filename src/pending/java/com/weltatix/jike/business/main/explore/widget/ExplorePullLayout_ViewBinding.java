/*
 * Looks up seven child views of a pull layout by id inside a source view and stores them on the
 * layout's fields. Unbind later clears those same fields and drops the stored target, so the
 * constructor and unbind must list the same fields.
 */
package com.weltatix.jike.business.main.explore.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.business.main.explore.cardstackview.CardStackView;

public final class ExplorePullLayout_ViewBinding implements Unbinder {
    private ExplorePullLayout target;

    public ExplorePullLayout_ViewBinding(ExplorePullLayout target, View source) {
        this.target = target;

        target.maskView = Utils.findRequiredView(source, R.id.mask_view, "field 'maskView'");
        // The typed lookups cast the found view to the given class and fail if the view is missing
        // or of another type.
        target.layHeader = Utils.findRequiredViewAsType(source, R.id.lay_header, "field 'layHeader'", ExploreToolbarLayout.class);
        target.cardRecyclerView = Utils.findRequiredViewAsType(source, R.id.card_recycler_view, "field 'cardRecyclerView'", CardStackView.class);
        target.laySquare = Utils.findRequiredViewAsType(source, R.id.lay_square, "field 'laySquare'", ExploreSquareLayout.class);
        target.fabTools = Utils.findRequiredViewAsType(source, R.id.fab_tools, "field 'fabTools'", ExploreFAB.class);
        target.fabPrev = Utils.findRequiredViewAsType(source, R.id.fab_prev, "field 'fabPrev'", ExploreFAB.class);
        target.fabNext = Utils.findRequiredViewAsType(source, R.id.fab_next, "field 'fabNext'", ExploreFAB.class);
    }

    @Override
    public void unbind() {
        ExplorePullLayout target = this.target;
        // Reading target into a local and nulling the field first makes a second unbind throw
        // instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.maskView = null;
        target.layHeader = null;
        target.cardRecyclerView = null;
        target.laySquare = null;
        target.fabTools = null;
        target.fabPrev = null;
        target.fabNext = null;
    }
}
