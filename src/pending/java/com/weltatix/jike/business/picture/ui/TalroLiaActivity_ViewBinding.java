/*
 * Binds six of TalroLiaActivity's views, covering its container, send and folder views, from
 * source by resource id. This runs after RgGenericActivity_ViewBinding has bound its own fields
 * from the same target and source. The class keeps its target in its own private field and defines
 * no unbind of its own.
 */
package com.weltatix.jike.business.picture.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.activity.RgGenericActivity_ViewBinding;

/**
 * Binds TalroLiaActivity's send and folder views after RgGenericActivity_ViewBinding has run.
 */
public final class TalroLiaActivity_ViewBinding extends RgGenericActivity_ViewBinding {
    private TalroLiaActivity target;

    public TalroLiaActivity_ViewBinding(TalroLiaActivity target, View source) {
        super(target, source);

        this.target = target;

        target.layContainer = Utils.findRequiredViewAsType(source, R.id.lay_container, "field 'layContainer'", ViewGroup.class);
        // laySend is looked up with no expected class, so any view type at R.id.lay_send is
        // accepted, and layFolder below works the same way.
        target.laySend = Utils.findRequiredView(source, R.id.lay_send, "field 'laySend'");
        target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
        target.tvFolder = Utils.findRequiredViewAsType(source, R.id.tv_folder, "field 'tvFolder'", TextView.class);
        // The class argument expects R.id.list_folder to be a RecyclerView.
        target.listFolder = Utils.findRequiredViewAsType(source, R.id.list_folder, "field 'listFolder'", RecyclerView.class);
        target.layFolder = Utils.findRequiredView(source, R.id.lay_folder, "field 'layFolder'");
    }
}
