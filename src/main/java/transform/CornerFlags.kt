/*
 * Stores a set of rounded corners as bit flags and turns them into a Path whose chosen corners
 * have one shared radius. The with methods change this object in place and return it for chaining.
 * The companion presets are single shared instances, so calling with on one of them alters it for
 * every user. To get a different set, build it from a new CornerFlags(). toString returns the bit
 * value, for example 15 for ALL.
 */
package transform

import android.graphics.Path
import android.graphics.Rect
import kotlin.math.min

class CornerFlags() {
	private var flags = 0

	fun withTopLeft(): CornerFlags {
		flags = flags or 1
		return this
	}

	fun withTopRight(): CornerFlags {
		flags = flags or 2
		return this
	}

	fun withBottomRight(): CornerFlags {
		flags = flags or 4
		return this
	}

	fun withBottomLeft(): CornerFlags {
		flags = flags or 8
		return this
	}

	fun buildRoundRectPath(
		bounds: Rect,
		radius: Float
	): Path {
		val path = Path()
		// The radius is capped at half the shorter side: bounds of 100x40 with radius 30 give 20.
		val clampedRadius = radius.coerceAtMost(min(bounds.width(), bounds.height()).toFloat() / 2f)
		// Corner order of addRoundRect: top-left, top-right, bottom-right, bottom-left, two radii each
		val cornerBits = listOf(1, 2, 4, 8)
		val radii = ArrayList<Float>(cornerBits.size * 2)

		for (cornerFlag in cornerBits) {
			var r = 0f
			// Corners that are not flagged get radius 0, so they stay square.
			if ((cornerFlag and flags) > 0) {
				r = clampedRadius
			}
			radii.add(r)
			radii.add(r)
		}
		path.addRoundRect(
			bounds.left.toFloat(),
			bounds.top.toFloat(),
			bounds.right.toFloat(),
			bounds.bottom.toFloat(),
			radii.toFloatArray(),
			Path.Direction.CCW
		)
		return path
	}

	override fun toString(): String {
		return flags.toString()
	}

	companion object {
		@JvmField
		val TOP = CornerFlags().withTopLeft().withTopRight()
		@JvmField
		val RIGHT = CornerFlags().withTopRight().withBottomRight()
		@JvmField
		val BOTTOM = CornerFlags().withBottomLeft().withBottomRight()
		@JvmField
		val LEFT = CornerFlags().withTopLeft().withBottomLeft()
		@JvmField
		val ALL = CornerFlags().withTopLeft().withTopRight().withBottomLeft().withBottomRight()
	}
}
