/*
 * Contract for one picture page: bind with an optional start rect or by index, expose the root
 * view, release resources, and optionally react to page selection.
 */
package picture2

import android.graphics.Rect
import android.view.View
import com.weltatix.jike.library.data.server.meta.Picture

interface PictureHolder {
    fun bindPictureWithRect(selected: Boolean, picture: Picture, rect: Rect?)

    fun getRootView(): View

    fun destroy()

    fun bindPicture(selected: Boolean, picture: Picture, index: Int)

    /**
     * 是否是当前选择的图片
     * @param selected true 选择
     */
    fun setPageSelected(selected: Boolean) {
    }
}
