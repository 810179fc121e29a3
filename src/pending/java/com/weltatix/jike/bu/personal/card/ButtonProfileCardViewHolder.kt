/*
 * Binds a profile card that shows one labelled button. Each item change writes the card's
 * buttonText onto the button. View binding gives the button a click animation and shadow, and
 * rounds the container's corners. It also wires clicks so the item passes UrlPresentFilter, then
 * opens its url and goes to CardBinder.handleClick.
 */
package com.weltatix.jike.bu.personal.card

import android.view.View
import android.widget.TextView
import butterknife.BindView
import com.weltatix.jike.R
import com.weltatix.jike.card.CardBinder
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost
import com.weltatix.jike.data.server.meta.personal.ButtonProfileCard
import com.weltatix.jike.global.Router
import com.weltatix.jike.rx.mapItem
import com.weltatix.jike.widget.anim.ClickCallback
import com.weltatix.jike.widget.anim.ViewAnimations
import com.weltatix.jike.widget.view.ShadowHelper
import g.d.a.c.b
import i.b.l0.i_2
import i.b.u
import io.belvinor.android.sdk.ktx.context.dp
import io.belvinor.android.sdk.ktx.view.roundCorner

class ButtonProfileCardViewHolder(itemView: View, host: RecyclerHost<*>) : ProfileCardViewHolder<ButtonProfileCard>(itemView, host) {
    @BindView(R.id.btnCard)
    lateinit var btnCard: TextView
    @BindView(R.id.layContainer)
    lateinit var layContainer: View

    override fun onItemChanged(card: ButtonProfileCard?, newItem: ButtonProfileCard, position: Int) {
        super.onItemChanged(card, newItem, position)
        // Rewritten on every item change, so a reused holder never keeps the previous card's
        // label.
        btnCard.text = newItem.buttonText
    }

    override fun onBindViews() {
        super.onBindViews()

        ViewAnimations.bind(btnCard, ClickCallback())

        ShadowHelper.create(R.color.card_shadow)
                .radius(Float.MAX_VALUE)
                .attach(btnCard)

        // Clicks on the whole item and on the button share one path, so both open the same url.
        u.k0(itemView.b(), btnCard.b())
                .mapItem { item() }
                .P(UrlPresentFilter)
                .c {
                    Router.openUrl(context, url = it.url)
                    CardBinder.handleClick(it, itemView)
                }

        // Rounded with the same 6 dp radius that AnyStoryCardViewHolder gives its background
        // image.
        layContainer.roundCorner(context.dp(6F))
    }

    /**
     * Cards with an empty url are dropped, so neither navigation nor CardBinder.handleClick runs
     * for them.
     */
    private object UrlPresentFilter : i_2<ButtonProfileCard> {
        override fun a(it: ButtonProfileCard) = it.url.isNotEmpty()
    }

}
