/*
 * Holds the add-picture tile: it gives the divider view a stroked, slightly rounded border in the
 * divider color and forwards taps anywhere on the tile to the onClick lambda from the adapter.
 */
package app.personalupdate.picture

import com.weltatix.jike.R

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.shape.ShapeBackgrounds
import ui.binding.ImageDividerBinding

class AddPictureViewHolder(private val binding: ImageDividerBinding, private val onClick: () -> Unit) : RecyclerView.ViewHolder(binding.root) {

    init {
        ShapeBackgrounds.strokeBuilderWithColor(R.color.divider)
                .withStrokeWidth(1f)
                .withCornerRadius(2f)
                .applyTo(binding.divider)

        binding.root.setOnClickListener { onAddPictureClicked(it) }
    }

    private fun onAddPictureClicked(view: View) {
        onClick()
    }
}
