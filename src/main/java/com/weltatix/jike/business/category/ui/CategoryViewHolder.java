/*
 * Binds one category row: a title with icon and name, then one topic item per topic view. Ids in
 * the static table use a bundled drawable, others load iconUrl. Tapping the title, once an item is
 * bound, opens the category detail screen with a copy of the host's whole list and this category's
 * position in it.
 */
package com.weltatix.jike.business.category.ui;

import android.util.SparseIntArray;
import android.view.View;

import butterknife.BindView;
import butterknife.BindViews;

import com.weltatix.jike.R;
import com.weltatix.jike.business.core.viewholder.JViewHolder;
import com.weltatix.jike.core.util.RxViews;
import com.weltatix.jike.core.util.StringUtils;
import com.weltatix.jike.data.category.CategoryDto;
import com.weltatix.jike.global.Navigator;
import com.weltatix.jike.core.scaffold.recyclerview.ViewHolderHost;
import com.weltatix.jike.view.widget.CategoryTitleItem;
import com.weltatix.jike.view.widget.CategoryTopicItem;

import java.util.ArrayList;
import java.util.List;

public class CategoryViewHolder extends JViewHolder<CategoryDto>
{
    @BindView
    public CategoryTitleItem layTitle;

    @BindViews
    List<CategoryTopicItem> mTopicViews;

    /**
     * Ids absent from this table read as 0 from SparseIntArray.get.
     */
    private static SparseIntArray iconResByCategoryId = new SparseIntArray();

    static
    {
        iconResByCategoryId.put(17, R.drawable.ic_category_small_science);
        iconResByCategoryId.put(32, R.drawable.ic_category_small_lifestyle);
        iconResByCategoryId.put(12, R.drawable.ic_category_small_sport);
        iconResByCategoryId.put(13, R.drawable.ic_category_small_finance);
        iconResByCategoryId.put(20, R.drawable.ic_category_small_music);
        iconResByCategoryId.put(21, R.drawable.ic_category_small_game);
        iconResByCategoryId.put(16, R.drawable.ic_category_small_news);
        iconResByCategoryId.put(46, R.drawable.ic_category_small_official);
        iconResByCategoryId.put(33, R.drawable.ic_category_small_read);
        iconResByCategoryId.put(8, R.drawable.ic_category_small_movie);
        iconResByCategoryId.put(14, R.drawable.ic_category_small_funny);
    }

    public CategoryViewHolder(View itemView, ViewHolderHost host)
    {
        super(itemView, host);
    }

    @Override
    public void onCreated()
    {
        super.onCreated();
        RxViews.clicks(layTitle)
                .filter(o -> hasItem())
                .doOnNext(o -> {
                    // The position comes from indexOf, so it is -1 if the host's list doesn't
                    // contain this object; the raw list is copied into a new ArrayList of
                    // CategoryDto and passed with the tag "CATEGORIES_MORE".
                    List list = getHost().getItems();
                    Navigator.startCategoryDetail(itemView.getContext(), list.indexOf(getData()),
                            new ArrayList<CategoryDto>(list), "CATEGORIES_MORE");
                })
                .subscribe();
    }

    @Override
    public void bindData(CategoryDto object, int position)
    {
        // set title
        int iconRes = StringUtils.toInt(iconResByCategoryId.get(object.id));
        // A nonzero resource, as for id 17, sets the local icon; for an id not in the table,
        // iconUrl is loaded instead.
        if (iconRes != 0)
        {
            layTitle.setIcon(iconRes);
        }
        else
        {
            layTitle.setIcon(object.iconUrl);
        }
        layTitle.setContent(object.name);
        // set topics
        for (int i = 0; i < mTopicViews.size(); i++)
        {
            // object.topics must have at least as many entries as there are topic views, or get(i)
            // throws.
            mTopicViews.get(i).bind(object.topics.get(i), object.anim);
        }
        // Cleared after binding so a later rebind of the same object doesn't pass anim as true
        // again.
        object.anim = false;
    }

}
