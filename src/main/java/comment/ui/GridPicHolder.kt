/*
 * Binds comment pictures through CommentPicHolder, keeping a reference to its CommentViewHolder.
 */
package comment.ui

import com.weltatix.jike.view.widget.grid.GridPicItemView

class GridPicHolder(view: GridPicItemView,
                    private val commentViewHolder: CommentViewHolder) : CommentPicHolder(view) {
}
