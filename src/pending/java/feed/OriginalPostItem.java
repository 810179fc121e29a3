/*
 * Turns an OriginalPost into a feed entry: each instance gets a fixed id and no bottom divider,
 * and its insert type is looked up from InsertTypes.
 */
package feed;

import com.weltatix.jike.library.data.server.meta.type.message.OriginalPost;

import app.collections.FeedInsertable;
import app.collections.InsertTypes;

public class OriginalPostItem extends OriginalPost implements FeedInsertable {
    {
        // The instance initializer sets id to "OriginalPostItem", so every instance shares the
        // same id.
        this.id = getClass().getSimpleName();
    }

    @Override
    public boolean hasBottomDivider() {
        return false;
    }

    @Override
    public int insertType() {
        return InsertTypes.insertTypeOf(this);
    }
}
