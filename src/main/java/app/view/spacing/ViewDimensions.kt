/*
 * Immutable value for four edge sizes (left, top, right, bottom), used for both paddings and
 * margins. Equality compares all four values. hashCode folds them with a factor of 31, so
 * (1,2,3,4) gives ((1*31+2)*31+3)*31+4 = 31810.
 */
package app.view.spacing

class ViewDimensions(val left: Int, val top: Int, val right: Int, val bottom: Int) {

    companion object {

        /**
         * Shared instance used as the default and as the no-margin result.
         */
        val ZERO = ViewDimensions(0, 0, 0, 0)
    }

    override fun toString(): String {
        return "ViewDimensions(left=$left, top=$top, right=$right, bottom=$bottom)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ViewDimensions) return false
        if (left != other.left) return false
        if (top != other.top) return false
        if (right != other.right) return false
        if (bottom != other.bottom) return false
        return true
    }

    override fun hashCode(): Int {
        var result = left
        result = 31 * result + top
        result = 31 * result + right
        result = 31 * result + bottom
        return result
    }
}
