/*
 * Base screen that builds its view in a fixed order, sets up an optional toolbar, reports resume
 * and pause to DailyTracker, and offers helpers for the fragment back stack and for scrolling a
 * list to its top. onCreate inflates the layout from getLayoutId, binds views and sets up the
 * toolbar, then calls initData, setupView and bindData, so subclasses plug in by overriding these
 * hooks. A subclass that assigns recyclerView gets scroll-to-top on toolbar taps, and one that
 * assigns adapter has it unregistered from EventCenter on destroy.
 */
package com.weltatix.jike.ui.activity.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.weltatix.jike.R;
import com.weltatix.jike.model.tracking.DailyTracker;
import com.weltatix.jike.ui.adapter.ListAdapter;
import com.weltatix.jike.view.JikeRecyclerView;
import com.weltatix.jikelib.framework.BaseActivity;
import com.weltatix.jikelib.framework.EventCenter;

public class JikeActivity extends BaseActivity {

    /**
     * Nullable because a layout may have no view with the toolbar id, in which case onCreate skips
     * toolbar setup.
     */
    @Nullable
    @Bind(R.id.toolbar)
    protected Toolbar mToolbar;
    /**
     * Stays null unless a subclass assigns it; quickReturn checks for that.
     */
    protected JikeRecyclerView recyclerView;
    protected ListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int contentView = getLayoutId();
        // The default getLayoutId returns 0, which skips all view setup, so a subclass must
        // override getLayoutId for its layout, toolbar and data hooks to run.
        if (contentView != 0) {
            setContentView(contentView);
            // Binding must follow setContentView, since both ButterKnife and findViewById search
            // the view that was just set.
            if (useButterKnife()) {
                ButterKnife.bind(this);
            } else {
                mToolbar = (Toolbar) findViewById(R.id.toolbar);
            }
            if (mToolbar != null) {
                setupToolbar(mToolbar);
            }
            // Intent data is read before the views are set up and bound last, so setupView can use
            // fields that initData filled.
            initData(getIntent());
            setupView();
            bindData();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        DailyTracker.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        DailyTracker.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only when a subclass has assigned adapter.
        if (adapter != null) {
            EventCenter.getInstance().unregister(adapter);
        }
    }

    /**
     * 切换到新的fragment
     */
    protected void replaceFragment(Fragment newFrag, String tag) {
        // Does nothing when notAllowFragTransactionExec reports true.
        if (notAllowFragTransactionExec()) {
            return;
        }
        // The transaction goes on the back stack under tag, so popBackStack2 with the same name
        // can return to this point.
        getSupportFragmentManager()
                .beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .replace(R.id.fragment_container, newFrag)
                .addToBackStack(tag).commit();
    }

    /**
     * 弹出fragment 回退栈
     *
     * @param name             标签
     * @param inclusiveOrTrans 是否一并弹出该标签
     */
    protected void popBackStack2(String name, boolean inclusiveOrTrans) {
        if (notAllowFragTransactionExec()) {
            return;
        }
        // A null or empty name pops only the top entry; a name pops back to that entry, and with
        // inclusiveOrTrans true that entry is removed as well.
        if (!TextUtils.isEmpty(name)) {
            getSupportFragmentManager().popBackStackImmediate(name, inclusiveOrTrans ? FragmentManager
                    .POP_BACK_STACK_INCLUSIVE : 0);
        } else {
            getSupportFragmentManager().popBackStackImmediate();
        }
    }

    /**
     * 弹出fragment 回退栈
     */
    protected void popFragment() {
        popBackStack2(null, false);
    }

    protected int getLayoutId() {
        return 0;
    }

    protected void setupToolbar(@NonNull Toolbar toolbar) {
        setSupportActionBar(toolbar);
        // showHomeAsUp controls the up arrow, and onOptionsItemSelected turns a tap on it into
        // finish.
        getSupportActionBar().setDisplayHomeAsUpEnabled(showHomeAsUp());
        getSupportActionBar().setTitle(getTitle());

        // Any tap on the toolbar scrolls the list to its top through quickReturn.
        toolbar.setOnClickListener(this::onToolbarClick);
    }

    private void onToolbarClick(View v) {
        quickReturn();
    }

    /**
     * 是否使用butter knife来初始化视图
     */
    protected boolean useButterKnife() {
        return true;
    }

    protected boolean showHomeAsUp() {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // After finish runs, the event is still passed on to the superclass.
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Whether the screen is in the foreground (resumed), so an event can show in it at once. */
    protected boolean isInputFocusedForEvent() {
        return getLifecycle().getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED);
    }

    public void refresh() {
    }

    public void toggleEmpty(boolean empty) {
    }

    /**
     * 回到列表顶部
     */
    public void quickReturn() {
        quickReturn(null);
    }

    public void quickReturn(RecyclerView.OnScrollListener listener) {
        // Does nothing when no subclass has set recyclerView.
        if (recyclerView != null) {
            recyclerView.scrollToTop(listener);
        }
    }
}
