/*
 * Shows a paged list of popular messages in a swipe-back screen. It builds a refresh layout and
 * gives it a recycler view that requests each page from the message API's popular feed. It
 * attaches a message adapter, adds the layout to the container view and asks for a first refresh.
 */
package com.weltatix.jike.ui.activity;

import android.os.Bundle;
import android.view.ViewGroup;

import com.weltatix.jike.R;
import com.weltatix.jike.model.api.MessageApi;
import com.weltatix.jike.model.bean.MessageObject;
import com.weltatix.jike.ui.activity.base.SwipeBackActivity;
import com.weltatix.jike.ui.adapter.MessageAdapter;
import com.weltatix.jike.view.JikeRecyclerView;
import com.weltatix.jike.view.JikeRefreshLayout;

import java.util.List;

import rx.Observable;

public class PopularActivity extends SwipeBackActivity {

  @Override
  protected int getLayoutId() {
    return R.layout.activity_with_action_bar;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    JikeRefreshLayout vipLayout = new JikeRefreshLayout<>(this);
    // The anonymous subclass supplies the per-page request, and the page number passes straight
    // through to getPopular.
    recyclerView = new JikeRecyclerView<MessageObject>(this) {
      @Override
      protected Observable<List<MessageObject>> createRequest(int page) {
        return MessageApi.getInstance().getPopular(page);
      }
    };
    // recyclerView and adapter are inherited fields, not locals, so the base activity can reach
    // them.
    adapter = new MessageAdapter(this, R.layout.list_item_message);
    recyclerView.setAdapter(adapter);

    vipLayout.setRecyclerView(recyclerView);
    ((ViewGroup) findViewById(R.id.container)).addView(vipLayout);
    // The recycler view is attached to the refresh layout before this call, so the first refresh
    // has a list to fill.
    vipLayout.refreshIfIdle();
  }
}
