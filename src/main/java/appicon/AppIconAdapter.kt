/*
 * Shows a fixed list of AppIcon entries in a RecyclerView through AppIconViewHolder and hands each
 * holder onSelectIcon as its selection callback. When a tapped icon differs from
 * AppIconManager.selectedIcon, it changes the app icon, rebinds every row so the selected dot
 * moves, and tracks a click event carrying the icon's name.
 */
package appicon

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.page.TrackBuilder
import app.util.ViewBinder
import ui.binding.TwoIconBinding
import theme.AppIcon
import app.icon.AppIconManager

class AppIconAdapter(private val appIcons: List<AppIcon>) :
    RecyclerView.Adapter<AppIconViewHolder>() {
    override fun onBindViewHolder(holder: AppIconViewHolder, position: Int) {
        holder.bind(appIcons[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppIconViewHolder {
        return AppIconViewHolder(
            ViewBinder.inflate(TwoIconBinding::class.java, parent.context, parent, false),
            ::onSelectIcon
        )
    }

    override fun getItemCount() = appIcons.size

    @SuppressLint("NotifyDataSetChanged")
    private fun onSelectIcon(context: Context, appIcon: AppIcon) {
        // Tapping the icon that is already selected skips the icon change, the refresh and the
        // tracking event.
        if (AppIconManager.selectedIcon == appIcon) return
        AppIconManager.changeIcon(context, appIcon)
        // A full refresh is needed because the old and new selected rows both need new dots, and
        // the old position is not kept.
        notifyDataSetChanged()
        TrackBuilder.createFromContext(context)
            .clickEvent("choose_icon_click")
            .contentInfo {
                setContent(appIcon.name)
            }
            .track()
    }
}
