package app.comment.view;

import androidx.annotation.Nullable;
import app.comment.input.CommentActions;
import app.comment.input.CommentInputOptions;
import app.page.PageNames;
import com.weltatix.jike.library.data.server.meta.type.message.Comment;
import com.weltatix.jike.library.data.server.meta.type.message.CommentsSectionHint;
import comment.ui.CommentAdapter;
import kotlin.Pair;
import lifecycle.DestroyListener;

/**
 * What a comment panel needs to know about the thing being commented on (a message or a story).
 */
public interface CommentOwner {
    /** ref_id and ref_type of the target. */
    Pair<Object, Object> getReference();

    boolean isCommentsEnabled();

    @Nullable
    String getHighlightId();

    @Nullable
    String getTargetId();

    boolean canReply();

    void bindPresenter(CommentInputOptions commentOption);

    default boolean isReplyShown() {
        return true;
    }

    boolean isShowingReplies();

    @Nullable
    DestroyListener createViewHolder(CommentActions host, CommentAdapter adapter);

    PageNames getTrackingInfo();

    @Nullable
    CommentsSectionHint getSectionHint();

    /** Target id first, target type second. */
    Pair<String, String> getTargetPair();

    void onCommentUpdated(int delta, Object sender, Comment comment);
}
