/*
 * Binds mContainer to the lay_container view, throwing if it is absent, and sets it back to null
 * on unbind so the fragment no longer holds that view.
 */
package com.weltatix.jike.business.category.ui;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public class CategoryTopicFragment_ViewBinding implements Unbinder
{
    private CategoryTopicFragment target;

    public CategoryTopicFragment_ViewBinding(CategoryTopicFragment target, View source)
    {
        this.target = target;

        target.mContainer = Utils.findRequiredViewAsType(source, R.id.lay_container, "field 'mContainer'", ViewGroup.class);
    }

    @Override
    public void unbind()
    {

        target.mContainer = null;
    }
}
