package com.weltatix.jike.business.secretary.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.b.a.b.b_2;
import com.weltatix.jike.R;
import com.weltatix.jike.business.search.model.SearchParams;
import com.weltatix.jike.core.scaffold.recyclerview.ViewHolderHost;
import com.weltatix.jike.data.server.meta.secretary.Chat;
import com.weltatix.jike.global.Navigator;

import io.reactivex.c.j;

/**
 * Row that opens search for the chat's search content.
 */
public class ChatSearchViewHolder extends ChatViewHolder {
    @BindView(R.id.tv_down)
    TextView tvDown;

    ChatSearchViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
    }

    @Override
    public void setupViews() {
        super.setupViews();
        // The hasItem check guards the getItem cast below.
        b_2.c(tvDown)
                .a((j<Object>) o -> hasItem())
                .b((io.reactivex.c.f<Object>) o -> {
                    SearchParams params = SearchParams.builder().content(((Chat) getItem()).getSearchContent()).build();
                    Navigator.openSearch(tvDown.getContext(), params);
                })
                .g();
    }

    @Override
    public void bindData(Chat chat, int position) {
        // The search content fills %s. A null value is formatted as "null".
        tvDown.setText(String.format("点击查看\"%s\"的搜索结果", chat.getSearchContent()));
    }
}
