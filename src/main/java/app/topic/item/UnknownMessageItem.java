/*
 * Renders UnknownMessage entries with one fixed layout and ListItemHolder, reports fullSpan as
 * true, and takes its item margin from the divider-height resource through StringResUtils.
 */
package app.topic.item;

import com.weltatix.jike.R;
import com.weltatix.jike.library.data.server.meta.type.message.UnknownMessage;

import app.feed.menu.NestedItemAdapter;
import app.list.ListItemHolder;
import app.util.StringResUtils;

import feed2.SectionAdapter;

public class UnknownMessageItem extends SectionAdapter {
    public UnknownMessageItem() {
        registerType(UnknownMessage.class, new NestedItemAdapter(R.layout.list_item_unknown_message, ListItemHolder::new));
    }

    @Override
    protected boolean fullSpan() {
        return true;
    }

    @Override
    public int getItemMargin() {
        return StringResUtils.getColorById(R.dimen.divider_height);
    }
}
