/*
 * Builds one settings row for a server-configured entry and appends it to a SettingsLayoutBuilder.
 * The row shows the entry's title and remotely loaded icon, with a horizontal strip on the right
 * holding an optional badge and a tinted arrow. A tap opens the entry URL, records the click in
 * DynamicEntryDatabase, hides the badge at once and sends a tracking event.
 */
@file:JvmName("MeEntryBinder")

package app.agreement

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.image2.ImageLoader
import app.page.TrackBuilder
import route.Navigator
import app.settings2.SettingsLayoutBuilder
import app.shape.ShapeBackgrounds
import app.theme.dipToPx
import app.theme.getColor
import app.util.setTintedImageResource
import com.weltatix.jike.R
import com.weltatix.jike.bu.dynamicentries.room.DynamicEntryDatabase
import com.weltatix.jike.library.data.server.meta.configs.MeEntry
import com.weltatix.jike.library.widget.setting.InflateSettingItemView

fun addMeEntry(builder: SettingsLayoutBuilder, entry: MeEntry) {
    buildMeEntry(builder, entry)
}

/**
 * The lint check is suppressed because the badge text is set from a literal string.
 */
@SuppressLint("SetTextI18n")
private fun buildMeEntry(builder: SettingsLayoutBuilder, entry: MeEntry) {
    val iconView = AppCompatImageView(builder.context).apply {
        setTintedImageResource(R.drawable.arrow_right, R.color
                .jike_color_xunguang_blue)

        // Width and height are both 16dp converted to pixels for this context.
        val widthHeight = dipToPx(context, 16)
        layoutParams = ViewGroup.LayoutParams(widthHeight, widthHeight)
    }

    val newTip = AppCompatTextView(builder.context).apply {
        text = "new"
        textSize = 10f
        setTextColor(getColor(this.context, R.color.jike_color_image))
        ShapeBackgrounds.fillBuilderWithColor(R.color.bg_highlight).withShadowRadius(8f).applyTo(this)
        includeFontPadding = false
        setPadding(dipToPx(context, 5), dipToPx(context, 2), dipToPx(context, 5), dipToPx(context, 2))
        val layout = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The end margin keeps 16dp between the badge and the arrow, which is added after it in
        // the horizontal strip.
        layout.marginEnd = dipToPx(context, 16)
        layoutParams = layout
        // Visibility is decided once, when the row is built.
        visibility = if (entry.showNew()) View.VISIBLE else View.GONE
    }

    val contentLayout = LinearLayout(builder.context).apply {
        orientation = LinearLayout.HORIZONTAL
        addView(newTip)
        addView(iconView)
    }

    val v = InflateSettingItemView(builder.context).apply {
        title = entry.text
        binding.ivIcon.visibility = View.VISIBLE
        ImageLoader.factory.forContext(this.context).load(entry.icon).into(binding.ivIcon)
        addContentView(contentLayout)
        setOnClickListener {
            Navigator.openUrl(context, entry.url)
            DynamicEntryDatabase.markEntryClicked(entry)
            // Hidden directly, so the current row changes without being rebuilt.
            newTip.visibility = View.GONE
            TrackBuilder.createFromContext(context).clickEvent("dynamic_enter_click").contentInfo {
                content = entry.text
                url = entry.url
            }.track()
        }
    }


    builder.addView(v)
}
