/*
 * Describes the link attachment area: the current link, setters for the link and title, clearing
 * and visibility, and streams of LinkInfo values and activities.
 */
package app.createpost

import com.weltatix.jike.library.data.server.meta.LinkInfo
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgGenericActivity
import io.reactivex.Observable

interface LinkAttachmentView {

    val link: LinkInfo?

    fun setLink(link: LinkInfo?)

    fun setTitle(title: String)

    fun clear()

    fun setVisible(visible: Boolean)

    fun observeLink(): Observable<LinkInfo>

    fun observeActivity(): Observable<RgGenericActivity<*>>
}
