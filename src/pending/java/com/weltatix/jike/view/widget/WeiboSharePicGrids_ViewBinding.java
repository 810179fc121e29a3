/*
 * Fills a WeiboSharePicGrids with its three row views and nine picture cells, each found by id and
 * required, collected in id order into lists. The grid's code relies on this order: row_1 to row_3
 * become indices 0 to 2, and pic_1 to pic_9 become indices 0 to 8. unbind clears the target
 * reference and then both lists, so later calls return early.
 */
package com.weltatix.jike.view.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public class WeiboSharePicGrids_ViewBinding implements Unbinder {

    private WeiboSharePicGrids target;

    public WeiboSharePicGrids_ViewBinding(WeiboSharePicGrids target, View source) {
        this.target = target;

        // The rows are matched only as plain views, with no type check.
        target.mRows = Utils.listOf(Utils.findRequiredView(source, R.id.row_1, "field 'mRows'"), Utils.findRequiredView(source, R.id.row_2, "field 'mRows'"), Utils.findRequiredView(source, R.id.row_3, "field 'mRows'"));
        target.mIvs = Utils.listOf(Utils.findRequiredViewAsType(source, R.id.pic_1, "field 'mIvs'", WeiboShareLayout.class), Utils.findRequiredViewAsType(source, R.id.pic_2, "field 'mIvs'", WeiboShareLayout.class), Utils.findRequiredViewAsType(source, R.id.pic_3, "field 'mIvs'", WeiboShareLayout.class), Utils.findRequiredViewAsType(source, R.id.pic_4, "field 'mIvs'", WeiboShareLayout.class), Utils.findRequiredViewAsType(source, R.id.pic_5, "field 'mIvs'", WeiboShareLayout.class), Utils.findRequiredViewAsType(source, R.id.pic_6, "field 'mIvs'", WeiboShareLayout.class), Utils.findRequiredViewAsType(source, R.id.pic_7, "field 'mIvs'", WeiboShareLayout.class), Utils.findRequiredViewAsType(source, R.id.pic_8, "field 'mIvs'", WeiboShareLayout.class), Utils.findRequiredViewAsType(source, R.id.pic_9, "field 'mIvs'", WeiboShareLayout.class));
    }

    @Override
    public void unbind() {
        WeiboSharePicGrids target = this.target;
        if (target == null) {
            return;
        }
        this.target = null;

        target.mRows = null;
        target.mIvs = null;
    }
}
