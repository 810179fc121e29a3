/*
 * Extends the list fragment binding with the input layout of a notification list: the superclass
 * binds its own views first, then layInput is looked up as an InputLayout, and unbind clears
 * layInput before handing off to the superclass.
 */
package com.weltatix.jike.business.notification.ui;

import android.view.View;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.fragment.RgListFragment_ViewBinding;
import com.weltatix.jike.view.widget.input.InputLayout;

public class BaseNotificationListFragment_ViewBinding extends RgListFragment_ViewBinding {
    private BaseNotificationListFragment target;

  public BaseNotificationListFragment_ViewBinding(BaseNotificationListFragment target,
                                                    View source) {
        super(target, source);

        this.target = target;

        target.layInput = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.lay_input, "field 'layInput'", InputLayout.class);
    }

    @Override
    public void unbind() {
        BaseNotificationListFragment target = this.target;
        this.target = null;
        // A repeated call only skips this reset instead of throwing; super.unbind still runs every
        // time.
        if (target != null) {
            target.layInput = null;
        }
        super.unbind();
    }
}
