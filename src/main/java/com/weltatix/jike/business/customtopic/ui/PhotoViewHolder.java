/*
 * Binds its image view when built and loads each bound URL into it, with a placeholder colour
 * filling the cell until the picture arrives.
 */
package com.weltatix.jike.business.customtopic.ui;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.weltatix.jike.R;
import com.weltatix.jike.business.core.viewholder.JViewHolder;
import com.weltatix.jike.core.scaffold.recyclerview.ViewHolderHost;

/** A photo of the select-photo grid, loaded from its URL. */
public class PhotoViewHolder extends JViewHolder<String> {

    ImageView ivPhoto;

    public PhotoViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
        // Binding here, in the constructor, sets ivPhoto before the first bindData call needs it.
        new PhotoViewHolder_ViewBinding(this, itemView);
    }

    @Override
    public void bindData(String url, int position) {
        Glide.with(itemView).load(url).placeholder(R.color.image_placeholder).into(ivPhoto);
    }
}
