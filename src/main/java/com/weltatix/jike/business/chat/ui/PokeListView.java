package com.weltatix.jike.business.chat.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.AppContext;

import com.weltatix.jike.R;
import com.weltatix.jike.core.util.ViewFinder;

/**
 * Written from its caller (no version holds it; PokeListActivity, the host of a ConversationsFragment): the
 * ConversationsDelegate of the pokes list, which gives its adapter as createPresenter, its empty state as a
 * picture and a text (getEmptyStateResIds), and a footer.
 */
public interface PokeListView extends ConversationsDelegate {

    ChatAdapter createPresenter();

    /** The empty state's picture and text. */
    int[] getEmptyStateResIds();

    View createFooterView(ViewGroup root);

    @Override
    default ChatAdapter createAdapter() {
        return createPresenter();
    }

    @Override
    default View createEmptyView(ViewGroup parent) {
        int[] res = getEmptyStateResIds();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_empty_view, parent, false);
        ((ImageView) ViewFinder.find(view, R.id.iv_pic)).setImageResource(res[0]);
        ((TextView) ViewFinder.find(view, R.id.tv_title)).setText(res[1]);
        return view;
    }

    @Override
    default int[] getColors() {
        return ThemeColors.of(AppContext.get());
    }
}
