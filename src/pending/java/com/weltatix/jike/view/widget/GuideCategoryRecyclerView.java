/*
 * Supplies fixed settings to BaseGridRecyclerView through two overridden hooks: a span count of 3
 * and a maximum item count of 10.
 */
package com.weltatix.jike.view.widget;

import android.content.Context;
import android.util.AttributeSet;

public class GuideCategoryRecyclerView extends BaseGridRecyclerView {

    public GuideCategoryRecyclerView(Context context) {
        super(context);
    }

    public GuideCategoryRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GuideCategoryRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getSpanCount() {
        return 3;
    }

    @Override
    protected int getMaxItems() {
        return 10;
    }
}
