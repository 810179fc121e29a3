package com.weltatix.jike.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.fragment.SearchHistoryFragment;
import com.weltatix.jike.ui.fragment.SearchResultFragment;

/**
 * Written for this project from its callers (the older search history and results pages, which it
 * holds and which set its query hint): the older search screen, its "type" extra handed to the
 * history page. Typing opens the results; a query sent from the field runs
 * in the tab shown; back returns to the history.
 */
public class SearchActivity extends AppCompatActivity {
    private EditText queryInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_older);
        queryInput = findViewById(R.id.search_query);
        queryInput.setOnEditorActionListener((v, actionId, event) -> onQueryAction(actionId));
        queryInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    showResults();
                }
            }
        });
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            args.putString("type", getIntent().getStringExtra("type"));
            SearchHistoryFragment history = new SearchHistoryFragment();
            history.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.container, history).commit();
        }
    }

    /** The results page, in place of the history (which back shows again). */
    private SearchResultFragment showResults() {
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.container);
        if (shown instanceof SearchResultFragment) {
            return (SearchResultFragment) shown;
        }
        SearchResultFragment results = new SearchResultFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.container, results).addToBackStack(null).commit();
        getSupportFragmentManager().executePendingTransactions();
        return results;
    }

    private boolean onQueryAction(int actionId) {
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            return false;
        }
        SearchResultFragment results = showResults();
        results.searchInTab(queryInput.getText().toString(), Math.max(results.getCurrentTabPosition(), 0));
        return true;
    }

    public void setQueryHint(String hint) {
        queryInput.setHint(hint);
    }
}
