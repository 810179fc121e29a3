package com.weltatix.jike.ui.activity;

import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.fragment.SearchHistoryFragment;

/**
 * Written for this project from its callers (the older search history page, which it holds and
 * which sets its query hint): the older search screen, its "type" extra handed to the page.
 */
public class SearchActivity extends AppCompatActivity {
    private EditText queryInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_older);
        queryInput = findViewById(R.id.search_query);
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            args.putString("type", getIntent().getStringExtra("type"));
            SearchHistoryFragment history = new SearchHistoryFragment();
            history.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.container, history).commit();
        }
    }

    public void setQueryHint(String hint) {
        queryInput.setHint(hint);
    }
}
