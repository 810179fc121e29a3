/*
 * Assigns the three sync icon views of a SyncShareLayout from the source by id, each required and
 * cast to ImageView, so a missing or mistyped view fails while binding. unbind clears the target
 * reference first and then the fields, which makes repeat calls no-ops.
 */
package com.weltatix.jike.view.widget;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public class SyncShareLayout_ViewBinding implements Unbinder {

    private SyncShareLayout target;

    public SyncShareLayout_ViewBinding(SyncShareLayout target, View source) {
        this.target = target;

        target.mIvSyncJike = Utils.findRequiredViewAsType(source, R.id.iv_sync_jike, "field 'mIvSyncJike'", ImageView.class);
        target.mIvSyncMoment = Utils.findRequiredViewAsType(source, R.id.iv_sync_moment, "field 'mIvSyncMoment'", ImageView.class);
        target.mIvSyncWeibo = Utils.findRequiredViewAsType(source, R.id.iv_sync_weibo, "field 'mIvSyncWeibo'", ImageView.class);
    }

    @Override
    public void unbind() {
        SyncShareLayout target = this.target;
        if (target == null) {
            return;
        }
        this.target = null;

        target.mIvSyncJike = null;
        target.mIvSyncMoment = null;
        target.mIvSyncWeibo = null;
    }
}
