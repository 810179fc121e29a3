/*
 * Shows the headers and body of one captured HTTP exchange, either the request side or the
 * response side depending on the "is_request" argument. The HttpCapture itself is read from the
 * host activity's intent extra "data", not from the fragment arguments. The inflated view is
 * cached in rootView, and bindCapture reruns on every onCreateView, so the text is refilled each
 * time. The body is normalized and formatted through an Rx chain, and a toolbar search view drives
 * a SearchQueryHandler over the body text, which it reads from the bodyView that onCreateView
 * sets.
 */
package com.weltatix.jike.watcher.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.appcompat.widget.SearchView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltatix.jike.core.util.StringUtils;
import app.util.RxUtils;
import com.weltatix.jike.watcher.R;
import com.weltatix.jike.watcher.global.util.BodyFormatter;
import com.weltatix.jike.watcher.global.util.SearchQueryHandler;
import com.weltatix.jike.watcher.global.room.domain.httpcapture.HttpCapture;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

/**
 * 用于展示 http capture 的 header 和 body
 */
public class HttpCaptureDetailFragment extends Fragment {

    private TextView headerView;
    private TextView bodyView;
    /**
     * Kept across onCreateView calls so a recreated fragment view reuses the same inflated layout
     * and header/body TextViews.
     */
    private View rootView;

    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.watcher_fragment_detail, container, false);
            headerView = (TextView) rootView.findViewById(R.id.jwatcher_tv_header);
            bodyView = (TextView) rootView.findViewById(R.id.jwatcher_tv_body);
        }
        bindCapture();
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the fragment's onCreateOptionsMenu is never called and the search item does
        // not appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.watcher_search, menu);

        MenuItem searchItem = menu.findItem(R.id.menu_action_search);
        final SearchView searchView = (SearchView) searchItem.getActionView();
        if (searchView != null) {
            // The handler is attached to bodyView only, so searches cover the body text and never
            // the headers.
            SearchQueryHandler searchQueryHandler = new SearchQueryHandler().attach(bodyView);
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    searchQueryHandler.search(query);
                    searchView.clearFocus();
                    // Returning true marks the submit as handled by this listener.
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // An empty query clears the previous search; returning false leaves other
                    // text-change handling in place.
                    if (TextUtils.isEmpty(newText)) {
                        searchQueryHandler.clear();
                    }
                    return false;
                }
            });
            // stay in the search view when close query text
            ImageView searchCloseButton = (ImageView) searchView.findViewById(R.id.search_close_btn);
            // Clearing the text through setQuery sends the empty string to onQueryTextChange,
            // which then clears the search.
            searchCloseButton.setOnClickListener((v) -> searchView.setQuery("", true));
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    private void bindCapture() {
        Bundle arguments = getArguments();
        assert arguments != null;
        // getBoolean returns false when the key is missing, so the response side is shown by
        // default.
        boolean isRequest = arguments.getBoolean("is_request");
        Intent intent = getActivity().getIntent();
        HttpCapture entity = (HttpCapture) intent.getParcelableExtra("data");
        // With no capture in the intent, the header and body views keep whatever text they already
        // had.
        if (entity != null) {
            String header;
            String body;
            if (isRequest) {
                header = entity.getRequestHeadersString();
                body = entity.requestBody;
            } else {
                header = entity.getResponseHeaderString();
                body = entity.responseBody;
            }
            // The header string is parsed as HTML, so markup in it is rendered rather than shown
            // literally.
            headerView.setText(Html.fromHtml(header));
            // normalize runs on the calling thread while the Observable is built; formatting and
            // the setText callbacks follow the scheduling of ioTransformer, an error puts its
            // message in bodyView, and the empty error callback keeps RxJava from raising an
            // unhandled-error exception.
            Observable.just(StringUtils.normalize(body))
                    .map((Function<String, String>) BodyFormatter::format)
                    .compose(RxUtils.<String>ioTransformer())
                    .doOnNext((Consumer<String>) s -> bodyView.setText(s))
                    .doOnError((Consumer<Throwable>) e -> bodyView.setText(e.getMessage()))
                    .subscribe(s -> { }, e -> { });
        }
    }
}
