/*
 * Wires MediaCardActivity's root view, background image and container from the source view after
 * the parent binding has set its own fields. Each lookup is required, so a layout lacking one of
 * these ids fails while the binding is built.
 */
package com.weltatix.jike.business.media.card;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.activity.RgGenericActivity_ViewBinding;

public final class MediaCardActivity_ViewBinding extends RgGenericActivity_ViewBinding {
    private MediaCardActivity target;

    public MediaCardActivity_ViewBinding(MediaCardActivity target, View source) {
        super(target, source);

        this.target = target;

        // rootView is bound without a class argument, unlike ivBackground and layContainer, which
        // pass ImageView and ViewGroup.
        target.rootView = butterknife.internal.Utils.findRequiredView(source, R.id.root_view, "field 'rootView'");
        // The typed lookup also casts, so a view of another class under this id fails here.
        target.ivBackground = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackground'", ImageView.class);
        target.layContainer = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.lay_container, "field 'layContainer'", ViewGroup.class);
    }
}
