/*
 * Binds the category picture, name, mask and title layout by id into CategoryViewHolder's fields
 * and nulls them on unbind. Each lookup is optional, so an absent id yields a null field; picture
 * and name are cast to their declared types.
 */
package com.weltatix.jike.view.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weltatix.jike.R;

public class CategoryViewHolder$$ViewBinder<T extends CategoryViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.picture, null);
    target.picture = finder.castView(view, R.id.picture, "field 'picture'");
    view = finder.findOptionalView(source, R.id.name, null);
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findOptionalView(source, R.id.mask, null);
    target.mask = view;
    view = finder.findOptionalView(source, R.id.lay_title, null);
    target.layTitle = view;
  }

  @Override public void unbind(T target) {
    target.picture = null;
    target.name = null;
    target.mask = null;
    target.layTitle = null;
  }
}
