/*
 * Holds a plain Button as the whole item view, with no other state.
 */
package debug.panel

import android.widget.Button
import androidx.recyclerview.widget.RecyclerView

class ButtonViewHolder(button: Button) : RecyclerView.ViewHolder(button)
