/*
 * Binds the layout views of ImagePickActivity into its fields by id after the base class binding
 * runs. Each lookup is required, so binding fails if the layout lacks one of these ids.
 */
package com.weltatix.jike.business.picture.ui;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.activity.JActivity_ViewBinding;

public class ImagePickActivity_ViewBinding extends JActivity_ViewBinding {
    private ImagePickActivity target;

    public ImagePickActivity_ViewBinding(ImagePickActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mLayContainer = Utils.findRequiredViewAsType(source, R.id.lay_container, "field 'mLayContainer'", ViewGroup.class);
        target.mTvAction = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_action, "field 'mTvAction'", TextView.class);
        target.mTvFolder = Utils.findRequiredViewAsType(source, R.id.tv_folder, "field 'mTvFolder'", TextView.class);
        target.mListFolder = Utils.findRequiredViewAsType(source, R.id.list_folder, "field 'mListFolder'", RecyclerView.class);
        // The folder bar is kept as a plain View because it is only used for its click stream.
        target.mLayFolder = Utils.findRequiredView(source, R.id.lay_folder, "field 'mLayFolder'");
    }
}
