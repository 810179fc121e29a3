/*
 * Holds one picture tile, giving its border view the same stroked, slightly rounded divider-color
 * outline as the add tile; the adapter does all image loading and click wiring.
 */
package app.personalupdate.picture

import com.weltatix.jike.R

import androidx.recyclerview.widget.RecyclerView
import app.shape.ShapeBackgrounds
import ui.binding.CircleAvatarBinding

class PictureViewHolder(val binding: CircleAvatarBinding) : RecyclerView.ViewHolder(binding.root) {

    init {
        ShapeBackgrounds.strokeBuilderWithColor(R.color.divider)
                .withStrokeWidth(1f)
                .withCornerRadius(2f)
                .applyTo(binding.vBorder)
    }
}
