/*
 * Manages the composer's link attachment as an ObservableValue of LinkInfo. Links chosen in the
 * view pass straight into the relay. A tap opens LinkInputActivity, and the returned "url" goes to
 * updateLink, which only sets the view title and never emits. set shows or clears the view and
 * always emits, including LinkInfo.NONE. checker gates both updateLink and set's showing of a
 * link.
 */
package app.post.compose2

import app.activityresult.TransferResultLauncher
import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import com.weltatix.jike.bu.personalupdate.create.ui.LinkInputActivity
import com.weltatix.jike.library.data.server.meta.LinkInfo
import app.createpost.LinkAttachmentView
import app.createpost.ObservableValue
import io.reactivex.Observable
import app.rxlifecycle.bindObservable
import com.jakewharton.rxrelay2.PublishRelay

class LinkInputPresenter(
        private val linkRefer: LinkAttachmentView,
        private val lifecycleOwner: LifecycleOwner,
        private val checker: () -> Boolean,
        isLinkTipShown: () -> Boolean) : ObservableValue<LinkInfo, LinkInfo?> {

    private val subject = PublishRelay.create<LinkInfo>()

    init {
        linkRefer.observeLink().bindObservable(lifecycleOwner).subscribe(subject::accept)
        linkRefer.observeActivity().bindObservable(lifecycleOwner).subscribe { activity ->
            val intent = Intent(activity, LinkInputActivity::class.java)
            intent.putExtra("data", isLinkTipShown())

            TransferResultLauncher(activity).getResult(intent).toObservable().bindObservable(lifecycleOwner)
                    .subscribe { bundle -> updateLink(bundle.getString("url") ?: "") }
        }
    }


    /**
     * The visibility side effect runs for each subscriber on each non-NONE value; NONE passes
     * through without touching visibility.
     */
    override fun observe(): Observable<LinkInfo> = subject.doOnNext { info -> info.takeIf { it != LinkInfo.NONE }?.let { linkRefer.setVisible(true) } }

    override fun get(): LinkInfo? = linkRefer.link?.takeIf { it != LinkInfo.NONE }


    fun updateLink(link: String) {
        // A missing "url" arrives as an empty string and is ignored here, as is any link when
        // checker returns false.
        val validLink = link.takeIf { it.isNotEmpty() }
        if (validLink != null && checker()) {
            linkRefer.setTitle(link)
            lastLink = validLink
        }
    }

    override fun set(t: LinkInfo) {
        t.takeIf { it != LinkInfo.NONE }?.also {
            if (checker()) {
                linkRefer.setLink(it)
            }
        } ?: linkRefer.clear()

        subject.accept(t)
    }

    companion object {
        // Last link taken by updateLink; isValidLink rejects it when it comes again.
        private var lastLink: String? = null

        /**
         * lastLink lives in the companion, so it is shared by all instances. For example, after
         * updateLink("u"), isValidLink("u") is false and isValidLink("v") is true.
         */
        fun isValidLink(link: String?) = !link.isNullOrEmpty() && link != lastLink

    }


}
