/*
 * Binds the selector activity's layout views by id into its fields, after the base binding has
 * filled the fields it declares.
 */
package com.weltatix.jike.business.picture.ui;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.activity.JActivity_ViewBinding;

public class ImageSelectorActivity_ViewBinding extends JActivity_ViewBinding {

    private ImageSelectorActivity target;

    public ImageSelectorActivity_ViewBinding(ImageSelectorActivity target, View source) {
        super(target, source);
        this.target = target;

        // Each lookup throws when its view is missing or is of the wrong type, so the layout must
        // contain all five ids. mLayFolder is bound as a plain View.
        target.mLayContainer = Utils.findRequiredViewAsType(source, R.id.lay_container, "field 'mLayContainer'", ViewGroup.class);
        target.mTvAction = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_action, "field 'mTvAction'", TextView.class);
        target.mTvFolder = Utils.findRequiredViewAsType(source, R.id.tv_folder, "field 'mTvFolder'", TextView.class);
        target.mListFolder = Utils.findRequiredViewAsType(source, R.id.list_folder, "field 'mListFolder'", RecyclerView.class);
        target.mLayFolder = Utils.findRequiredView(source, R.id.lay_folder, "field 'mLayFolder'");
    }
}
