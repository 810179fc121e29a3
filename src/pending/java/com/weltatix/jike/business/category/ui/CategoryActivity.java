package com.weltatix.jike.business.category.ui;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.weltatix.jike.R;
import com.weltatix.jike.business.search.option.SearchOption;
import com.weltatix.jike.global.Navigator;
import com.weltatix.jike.ui.activity.JActivity;

/**
 * Shows the category list in a fragment, with a search action in the toolbar.
 */
public class CategoryActivity extends JActivity
{

    @Override
    protected int getLayoutId()
    {
        return R.layout.layout_container_with_action_bar_right_text;
    }


    @Override
    public void initViews(Bundle savedInstanceState)
    {
        // The fragment is kept in mFragment before the transaction, so the base class can reach
        // it.
        mFragment = new CategoryFragment();
        getSupportFragmentManager()
                .a()
                .b(R.id.lay_container, mFragment)
                .c();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.search, menu);
        applyMenuStyle(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            // Search opens with default options and consumes the click; other items fall through
            // to the base class.
            case R.id.menu_search:
                Navigator.startSearch(this, SearchOption.builder().build());
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }
}
