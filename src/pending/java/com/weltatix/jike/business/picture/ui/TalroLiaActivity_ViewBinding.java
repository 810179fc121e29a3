package com.weltatix.jike.business.picture.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.a.b_2;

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

        target.layContainer = b_2.b(source, R.id.lay_container, "field 'layContainer'", ViewGroup.class);
        target.laySend = b_2.a(source, R.id.lay_send, "field 'laySend'");
        target.tvSend = b_2.b(source, R.id.tv_send, "field 'tvSend'", TextView.class);
        target.tvFolder = b_2.b(source, R.id.tv_folder, "field 'tvFolder'", TextView.class);
        // The class argument expects R.id.list_folder to be a RecyclerView.
        target.listFolder = b_2.b(source, R.id.list_folder, "field 'listFolder'", RecyclerView.class);
        target.layFolder = b_2.a(source, R.id.lay_folder, "field 'layFolder'");
    }
}
