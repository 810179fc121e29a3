/*
 * Shows the category list screen: a CategoryFragment placed in the layout's container, under an
 * action bar with a search item. Choosing that item opens search with a URL from an INTEGRATE-type
 * builder; other items go to the base activity.
 */
package com.weltatix.jike.business.category.ui;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.weltatix.jike.R;
import app.core.JikeRouter;
import highlight.UrlBuilder;
import com.weltatix.jike.ui.activity.JActivity;

public class CategoryActivity extends JActivity
{

    @Override
    protected int getLayoutId()
    {
        return R.layout.layout_container_with_action_bar_right_text;
    }


    @Override
    public void onCreateWithLayout(Bundle savedInstanceState)
    {
        fragment = new CategoryFragment();
        // replace swaps out whatever is in lay_container, so the container ends with only this
        // fragment.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.lay_container, fragment)
                .commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.search, menu);
        tintMenuIcons(menu);
        // Returning true lets Android show the inflated menu.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            case R.id.menu_search:
                JikeRouter.openSearch(this, UrlBuilder.createBuilder(UrlBuilder.SearchType.INTEGRATE).build(), -1);
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }
}
