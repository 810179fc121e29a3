/*
 * Assigns the holder's ivPic from id iv_pic in the item view, failing if that view is missing or
 * isn't an ImageView, and clears the field again on unbind.
 */
package com.weltatix.jike.business.category.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public class CategoryHeaderViewHolder_ViewBinding implements Unbinder
{
    private CategoryHeaderViewHolder target;

    public CategoryHeaderViewHolder_ViewBinding(CategoryHeaderViewHolder target, View source)
    {
        this.target = target;

        target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    }

    @Override
    public void unbind()
    {

        target.ivPic = null;
    }
}
