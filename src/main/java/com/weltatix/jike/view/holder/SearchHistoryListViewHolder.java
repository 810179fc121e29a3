/*
 * Shows one search-history entry by writing its text into tvContent. This class does nothing with
 * layClose or ivClose beyond holding them, and any field is null when its id is absent from the
 * layout, which is why bindData checks it first.
 */
package com.weltatix.jike.view.holder;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.weltatix.jike.R;
import com.weltatix.jike.model.bean.SearchHistoryObject;

public class SearchHistoryListViewHolder extends BaseViewHolder<SearchHistoryObject> {
    @Nullable
    @Bind(R.id.tv_content)
    public TextView tvContent;
    @Nullable
    @Bind(R.id.lay_close)
    public View layClose;
    @Nullable
    @Bind(R.id.iv_close)
    public ImageView ivClose;

    public SearchHistoryListViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(SearchHistoryObject data, int pos) {
        if (tvContent != null) {
            tvContent.setText(data.text);
        }
    }
}
