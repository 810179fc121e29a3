/*
 * Popular-messages list: each page request calls TopicMessageApi.popularMessages(), and the page
 * number only decides whether a refresh toast is shown. The list is static, has no dividers or
 * pull gesture, and uses load-more.
 */
package com.weltatix.jike.business.feed.ui;

import android.support.v7.widget.RecyclerView;

import com.weltatix.jike.library.data.server.meta.type.TypeNeo;
import com.weltatix.jike.model.api.TopicMessageApi;
import com.weltatix.jike.view.JRecyclerView;

import java.util.List;

public class PopularMessageFragment extends FeedMessageFragment {


    @Override
    protected JRecyclerView createRecyclerView() {
        return new JRecyclerView<TypeNeo>(getContext()) {
            @Override
            protected io.reactivex.l<List<TypeNeo>> requestPage(int page) {
                return TopicMessageApi.popularMessages().b(data -> {
                    // Only the first page (page 0) shows the fixed refresh toast; later pages load
                    // silently.
                    if (page == 0) {
                        snackBar.show("已为你刷新热门榜");
                    }
                });
            }

            @Override
            protected RecyclerView.LayoutManager onCreateLayoutManager() {
                // Reuses the base layout manager so the smooth-scroll offset matches the other
                // feeds.
                return PopularMessageFragment.this.createLayoutManager();
            }

            @Override
            protected boolean isPullEnabled() {
                return false;
            }
        };
    }

    @Override
    protected boolean hasDivider() {
        return false;
    }

    @Override
    protected boolean isStaticList() {
        return true;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }
}
