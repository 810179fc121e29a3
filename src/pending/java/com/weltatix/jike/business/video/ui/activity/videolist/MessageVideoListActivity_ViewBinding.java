/*
 * Butter Knife binding that, after the parent binding sets up the inherited views, looks up
 * lay_tip_stub as a ViewStub and assigns it to the target's mLayTipStub, failing if the view is
 * absent.
 */
package com.weltatix.jike.business.video.ui.activity.videolist;

import android.view.View;
import android.view.ViewStub;

import butterknife.internal.Utils;

import com.weltatix.jike.R;

public final class MessageVideoListActivity_ViewBinding extends VideoListActivity_ViewBinding {
    private MessageVideoListActivity target;

    public MessageVideoListActivity_ViewBinding(MessageVideoListActivity target, View source) {
        super(target, source);
        this.target = target;

        target.mLayTipStub = Utils.findRequiredViewAsType(source, R.id.lay_tip_stub, "field 'mLayTipStub'", ViewStub.class);
    }
}
