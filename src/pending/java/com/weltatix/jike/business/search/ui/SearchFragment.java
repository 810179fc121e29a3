/*
 * A list fragment that first shows a search-history panel and, once a query runs, hands the list
 * to a SearchController that is built on first use. parseIntent reads the SearchParams from the
 * arguments. setupViews builds the history panel, attaches the controller to the container and
 * runs any history refresh requested before the views existed. The controller supplies the
 * recycler view, adapter and empty view, and is destroyed with the view. performSearch hides the
 * panel and searches; showHistory shows it again, cancels and clears the controller, and reloads
 * the history.
 */
package com.weltatix.jike.business.search.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.business.search.domain.SearchParams;
import com.weltatix.jike.business.search.ui.widget.SearchHistoryFlowLayout;
import com.weltatix.jike.business.search.ui.widget.SearchHistoryView;
import com.weltatix.jike.core.function.ActionCallback;
import com.weltatix.jike.ui.adapter.JAdapter;
import com.weltatix.jike.ui.fragment.JListFragment;
import com.weltatix.jike.view.JRecyclerView;
import com.weltatix.jike.view.widget.refresh.RefreshLayout;

public class SearchFragment extends JListFragment implements Searchable {

    @BindView
    protected ViewGroup mLayHistoryContainer;

    protected SearchParams searchOption;
    private SearchController controller;
    protected SearchHistoryView historyLayout;
    /**
     * Holds one deferred history refresh. refreshHistory sets it while historyLayout is still
     * null, and setupViews runs it and then clears it; a second call before that replaces the
     * first.
     */
    private ActionCallback pendingAction;

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_search, container, false);
    }

    @Override
    public void parseIntent(Intent intent) {
        // If the bundle has no "searchOption" entry, searchOption is null and getSearchText falls
        // back to the base text.
        withArguments(bundle -> searchOption = bundle.getParcelable("searchOption"));
    }

    @Override
    protected boolean hasSearchBar() {
        return true;
    }

    @Override
    public void setupViews(View rootView, Bundle savedInstanceState) {
        super.setupViews(rootView, savedInstanceState);
        setupHistory(rootView, savedInstanceState);
        getController().attach(mContainer);
        // historyLayout now exists, so the deferred refresh can run; nulling it afterwards keeps
        // it from running again.
        if (pendingAction != null) {
            pendingAction.call();
            pendingAction = null;
        }
    }

    /**
     * Subclasses override this to put other content in mLayHistoryContainer. The default makes a
     * SearchHistoryFlowLayout, fed with searchOption, the container's only child.
     */
    protected void setupHistory(View rootView, Bundle savedInstanceState) {
        historyLayout = new SearchHistoryFlowLayout(getContext());
        historyLayout.setSearchParams(searchOption);

        mLayHistoryContainer.removeAllViews();
        // historyLayout is typed by the SearchHistoryView interface, so it must be cast before it
        // can be added as a View.
        if (historyLayout instanceof View) {
            mLayHistoryContainer.addView((View) historyLayout);
        }
    }

    void refreshHistory() {
        if (historyLayout != null) {
            historyLayout.refresh();
        } else {
            // the history view is not created yet, refresh it once the views are set up
            pendingAction = () -> historyLayout.refresh();
        }
    }

    /**
     * Creates the controller with the current searchOption, so parseIntent must have run before
     * the first call. After onDestroyView nulls the controller, the next call builds a fresh one.
     */
    private SearchController getController() {
        if (controller == null) {
            controller = new SearchController(this, searchOption);
        }
        return controller;
    }

    @Override
    protected RefreshLayout createRefreshHeader() {
        return null;
    }

    @Override
    protected boolean hasFilter() {
        return true;
    }

    @Override
    protected JRecyclerView createRecyclerView() {
        return getController().getRecyclerView();
    }

    @Override
    protected JAdapter createAdapter() {
        return getController().getAdapter();
    }

    @Override
    protected View createEmptyView(FrameLayout layout) {
        return getController().createEmptyView(layout);
    }

    public void performSearch(String query, boolean maintainTitle) {
        // A query made before the view is ready is dropped, not queued as history refreshes are.
        if (isViewReady()) {
            mLayHistoryContainer.setVisibility(View.GONE);
            getController().search(query, maintainTitle);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the controller after destroy() makes any later getController() build a new
        // controller instead of reusing a destroyed one.
        if (controller != null) {
            controller.destroy();
            controller = null;
        }
    }

    @Override
    protected boolean isPagingEnabled() {
        return false;
    }

    boolean isHistoryHidden() {
        // isShown is also false when an ancestor is hidden or the view is detached, so this is not
        // just the container's own visibility.
        return mLayHistoryContainer != null && !mLayHistoryContainer.isShown();
    }

    void showHistory() {
        mLayHistoryContainer.setVisibility(View.VISIBLE);
        // The controller's search is cancelled and its results cleared before history is reloaded
        // behind the panel.
        getController().cancel();
        getController().clear();
        if (historyLayout != null) {
            historyLayout.loadHistory();
        }
    }

    @Override
    public String getSearchText() {
        // Falls back to the base class text when no SearchParams were passed.
        return searchOption == null ? super.getSearchText() : searchOption.getSearchText();
    }
}
