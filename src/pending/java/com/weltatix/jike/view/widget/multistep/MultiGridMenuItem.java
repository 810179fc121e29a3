/*
 * Lays out a menu item's children as a two-column grid of rounded, single-line text buttons, each
 * passing its child item to a callback when clicked. The grid shape is fixed when the view is
 * built, and bindItems adds one view per child, so calling it twice appends a second set.
 */
package com.weltatix.jike.view.widget.multistep;

import android.content.Context;
import android.support.v7.widget.GridLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.weltatix.jike.R;
import com.weltatix.jike.core.callback.BundleCallback;
import com.weltatix.jike.core.da.view.DaTextView;
import com.weltatix.jike.core.util.DisplayUtils;
import com.weltatix.jike.core.util.ResourceUtils;
import com.weltatix.jike.ktx.common.ColorUtils;
import com.weltatix.jike.view.widget.dialog.MenuDialogModel;
import com.weltatix.jike.widget.view.ColorDrawableHelper;

import java.util.ArrayList;
import java.util.List;

public class MultiGridMenuItem extends GridLayout {

    public MultiGridMenuItem(Context context) {
        this(context, null, 0);
    }

    public MultiGridMenuItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupLayout();
    }

    private void setupLayout() {
        setColumnCount(2);
        setOrientation(HORIZONTAL);
        // Padding is set only on the right and bottom edges.
        setPadding(0, 0, ResourceUtils.getDimensionPixelSize(R.dimen.jike_list_common_padding), ResourceUtils.getDimensionPixelSize(R.dimen.jike_list_common_padding));
    }

    public void bindItems(MenuDialogModel.Item menu, BundleCallback<MenuDialogModel.Item> callback) {
        List<MenuDialogModel.Item> list = new ArrayList<>();
        // The click lambdas use this copied list, so later changes to menu.children do not change
        // which item a click reports.
        list.addAll(menu.children);
        for (int i = 0, size = list.size(); i < size; i++) {
            final TextView view = new DaTextView(getContext());
            view.setText(list.get(i).detail.title);
            view.setGravity(Gravity.CENTER);
            view.setSingleLine();
            view.setEllipsize(TextUtils.TruncateAt.END);
            view.setTextColor(ColorUtils.getColor(getContext(), R.color.jike_text_dark_gray));
            final int index = i;
            // An undefined start with weight 1 on both axes, plus a width of 0, makes the two
            // columns split the row width equally whatever the text length.
            LayoutParams parames = new LayoutParams(GridLayout.spec(Integer.MIN_VALUE, 1.0F), GridLayout.spec(Integer.MIN_VALUE, 1.0F));
            parames.height = LayoutParams.WRAP_CONTENT;
            parames.width = 0;
            // Even indices land in the left column and get a right margin, odd ones a left margin,
            // leaving an 11dp gap; indices above 1 are in the second row or later and get a top
            // margin.
            if (i % 2 == 0) {
                parames.rightMargin = DisplayUtils.dpToPx(5.5f);
            } else {
                parames.leftMargin = DisplayUtils.dpToPx(5.5f);
            }
            if (i > 1) {
                parames.topMargin = DisplayUtils.dpToPx(10);
            }
            view.setPadding(DisplayUtils.dpToPx(14), DisplayUtils.dpToPx(8), DisplayUtils.dpToPx(14), DisplayUtils.dpToPx(8));
            ColorDrawableHelper.fromColor(R.color.jike_divider_gray).radius(Float.MAX_VALUE).into(view);
            // index is copied into a final local so each lambda reports its own child.
            RxView.clicks(view).subscribe(o -> callback.call(list.get(index)));
            addView(view, parames);
        }
    }
}
