/*
 * Sets backgrounds, shadows and outlines on views through small fluent builders. Each builder
 * records colours as ColorSpec and sizes as DimenSpec, and its applyTo resolves them against the
 * view's context. Fills become tinted round-rect ShapeDrawables, strokes become GradientDrawables,
 * and elevation sets an outline provider plus an elevation value. Fill and outline radii are
 * clamped to half the view height, so for fills the code may wait for the first layout when the
 * height is still zero.
 */
package app.shape

import android.content.Context
import android.graphics.Outline
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.graphics.drawable.shapes.RoundRectShape
import android.view.View
import android.view.ViewOutlineProvider
import androidx.core.view.ViewCompat
import app.theme.dipFloatToPx
import app.theme.dipToPx
import app.theme.color as getThemeColor
import com.weltatix.jike.library.widget.R
import kotlin.math.min

/**
 * 背景形状绘制类。
 * 现在支持：
 * - 圆
 * - 圆角填充，可指定哪些角为圆角
 * - 描边框，并设置填充背景色
 * - 投影
 */
object ShapeBackgrounds {
    @JvmStatic
    fun applyCircle(view: View, color: Int) {
        applyCircleInternal(view, color)
    }

    /**
     * The WithColor factories pass the colour through the theme lookup; the WithAttr ones store
     * the value unchanged, as ColorSpec describes.
     */
    @JvmStatic
    fun fillBuilderWithColor(color: Int) = FillBuilder().withColor(color)
    @JvmStatic
    fun fillBuilderWithAttr(attr: Int) = FillBuilder().withColorAttr(attr)

    @JvmStatic
    fun strokeBuilderWithColor(color: Int) = StrokeBuilder().withStrokeColor(color)
    @JvmStatic
    fun strokeBuilderWithAttr(attr: Int) = StrokeBuilder().withStrokeColorAttr(attr)

    @JvmStatic
    fun newElevationBuilder() = ElevationBuilder()


    /**
     * The colour is a resource id resolved through the theme, and SRC_IN tinting paints the whole
     * oval in that colour.
     */
    private fun applyCircleInternal(view: View, color: Int) {
        val oval = ShapeDrawable(OvalShape())
        oval.setColorFilter(view.context.getThemeColor(color), PorterDuff.Mode.SRC_IN)
        ViewCompat.setBackground(view, oval)
    }

    private fun applyRoundedFillInternal(view: View, builder: FillBuilder) {
        val backgroundColor = builder.color.resolveColor(view.context)
        val shadowRadius = builder.shadowRadius.resolveSize(view.context)

        // 按位标记哪些角需要圆角
        val cornerMask = builder.cornerMask

        // Radii up to 8dp are used unclamped. Larger ones are capped at half the height: if 20dp
        // resolves to 60px, a 48px-tall view gets min(60, 24) = 24px.
        if (shadowRadius <= view.context.dipFloatToPx(8f)) {
            ViewCompat.setBackground(view, buildRoundRect(backgroundColor, shadowRadius, cornerMask))
        } else if (view.height == 0) {
            // 此时view还没有size，需要先用透明色填充
            val colorDrawable = ColorDrawable(view.context.getThemeColor(R.color.transparent))
            ViewCompat.setBackground(view, colorDrawable)
            // The listener swaps out the transparent placeholder once layout has given the view a
            // height.
            view.addOnLayoutChangeListener(FillRefreshListener(colorDrawable, backgroundColor, shadowRadius, cornerMask))
        } else {
            // 有大小，确保shadowRadius不超过h/2
            ViewCompat.setBackground(view, buildRoundRect(backgroundColor, min(shadowRadius, view.height / 2), cornerMask))
        }
    }

    /**
     * Runs once, because it unregisters itself on the first layout change. It replaces the
     * background only if the placeholder is still set, so a background assigned in the meantime is
     * kept.
     */
    private class FillRefreshListener(private val drawable: ColorDrawable, private val color: Int, private val radius: Int,
                                      private val cornerMask: Int) : View.OnLayoutChangeListener {

        override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int,
                                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
            v.removeOnLayoutChangeListener(this)

            if (v.background === drawable) {
                ViewCompat.setBackground(v, buildRoundRect(color, min(radius, v.height / 2), cornerMask))
            }
        }
    }


    // cornerMask的1、2、4、8位依次对应outerRadius中的四组半径
    private fun buildRoundRect(color: Int, radius: Int, cornerMask: Int): ShapeDrawable {
        // Eight floats form four (x, y) pairs in RoundRectShape's order: top-left, top-right,
        // bottom-right, bottom-left. A cleared bit leaves its pair at 0, which gives a square
        // corner.
        val outerRadius = FloatArray(8)
        // cornerMask 3 sets bits 1 and 2, so only the top-left and top-right corners are rounded;
        // the default 15 rounds all four.
        if (cornerMask and 1 > 0) {
            java.util.Arrays.fill(outerRadius, 0, 2, radius.toFloat())
        }
        if (cornerMask and 2 > 0) {
            java.util.Arrays.fill(outerRadius, 2, 4, radius.toFloat())
        }
        if (cornerMask and 4 > 0) {
            java.util.Arrays.fill(outerRadius, 4, 6, radius.toFloat())
        }
        if (cornerMask and 8 > 0) {
            java.util.Arrays.fill(outerRadius, 6, 8, radius.toFloat())
        }
        // Null inset and inner radii give a solid shape with no hole.
        val shapeDrawable = ShapeDrawable(RoundRectShape(outerRadius, null, null))
        shapeDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        return shapeDrawable
    }

    private fun applyElevationInternal(view: View, builder: ElevationBuilder) {
        // The provider reads the view's current size whenever the outline is queried, so the
        // shadow follows later size changes.
        view.outlineProvider = RoundRectOutlineProvider(builder)
        view.elevation = builder.elevation.resolveSize(view.context).toFloat()
    }

    private fun applyStrokeInternal(view: View, builder: StrokeBuilder) {
        val shapeDrawable = GradientDrawable()
        // Unlike fills and outlines, this corner radius is not clamped to the view height.
        shapeDrawable.cornerRadius = builder.cornerRadius.resolveSize(view.context).toFloat()
        // Dash width and gap are dp values; with both at the default 0, the stroke is drawn as a
        // solid line.
        shapeDrawable.setStroke(builder.strokeWidth.resolveSize(view.context), builder.strokeColor.resolveColor(view.context),
            view.context.dipFloatToPx(builder.dashWidth).toFloat(), view.context.dipFloatToPx(builder.dashGap).toFloat())
        // The default fill is the transparent colour resource, so only the border shows unless a
        // fill is set.
        shapeDrawable.setColor(builder.fillColor.resolveColor(view.context))
        ViewCompat.setBackground(view, shapeDrawable)
    }

    private class RoundRectOutlineProvider(private val elevationBuilder: ElevationBuilder) : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(0, 0, view.width, view.height,
                min(elevationBuilder.outlineRadius.resolveSize(view.context), view.height / 2).toFloat())
            // Sets the opacity of the cast shadow; the default is 0.2.
            outline.alpha = elevationBuilder.outlineAlpha
        }
    }

    /**
     * applyTo does nothing here; each subclass calls super and then applies its own drawing.
     */
    abstract class BaseBuilder {
        open fun applyTo(view: View) {}
    }

    class FillBuilder : BaseBuilder() {
        internal var color: ColorSpec = ColorSpec(0, null)
            private set
        /**
         * Despite its name, this value is the corner radius of the fill shape that buildRoundRect
         * receives; it defaults to 4dp.
         */
        internal var shadowRadius: DimenSpec = DimenSpec(4f, null)
            private set
        // 默认四个角都是圆角
        internal var cornerMask = 15
            private set

        fun withColor(color: Int): FillBuilder {
            this.color = ColorSpec(color, null)
            return this
        }

        fun withColorAttr(color: Int): FillBuilder {
            this.color = ColorSpec(0, color)
            return this
        }

        fun withShadowRadius(radius: Float): FillBuilder {
            shadowRadius = DimenSpec(radius, null)
            return this
        }

        fun withShadowRadiusDimen(radiusId: Int): FillBuilder = withShadowRadiusAttr(app.util.StringResUtils.getColorById(radiusId))

        fun withShadowRadiusAttr(radius: Int): FillBuilder {
            shadowRadius = DimenSpec(0f, radius)
            return this
        }

        /**
         * Int.MAX_VALUE px always exceeds 8dp, so the fill takes the height-clamped path and
         * becomes a pill.
         */
        fun withMaxShadowRadius(): FillBuilder {
            shadowRadius = DimenSpec(0f, Int.MAX_VALUE)
            return this
        }

        /**
         * Bits 1, 2, 4 and 8 select corners, and 0 gives a plain rectangle.
         */
        fun withCornerMask(cornerMask: Int): FillBuilder {
            this.cornerMask = cornerMask
            return this
        }

        override fun applyTo(view: View) {
            super.applyTo(view)
            applyRoundedFillInternal(view, this)
        }

    }


    class ElevationBuilder : BaseBuilder() {
        /**
         * Defaults are a 4dp outline radius, 2dp elevation and 0.2 shadow alpha.
         */
        internal var outlineRadius: DimenSpec = DimenSpec(4f, null)
            private set
        internal var elevation: DimenSpec = DimenSpec(2f, null)
            private set
        internal var outlineAlpha = 0.2f
            private set

        fun withOutlineAlpha(alpha: Float): ElevationBuilder {
            this.outlineAlpha = alpha
            return this
        }

        fun withElevation(elevation: Float): ElevationBuilder {
            this.elevation = DimenSpec(elevation, null)
            return this
        }

        fun withOutlineRadius(outlineRadius: Float): ElevationBuilder {
            this.outlineRadius = DimenSpec(outlineRadius, null)
            return this
        }

        fun withMaxOutlineRadius(): ElevationBuilder {
            this.outlineRadius = DimenSpec(0f, Int.MAX_VALUE)
            return this
        }

        override fun applyTo(view: View) {
            super.applyTo(view)
            applyElevationInternal(view, this)
        }
    }


    class StrokeBuilder : BaseBuilder() {
        /**
         * Defaults are a 0.5dp stroke, a 4dp corner radius and no dashes.
         */
        internal var strokeWidth: DimenSpec = DimenSpec(0.5f, null)
            private set
        internal var strokeColor: ColorSpec = ColorSpec(0, null)
            private set
        internal var fillColor: ColorSpec = ColorSpec(R.color.transparent, null)
            private set
        internal var cornerRadius: DimenSpec = DimenSpec(4f, null)
            private set
        internal var dashGap: Float = 0f
            private set
        internal var dashWidth: Float = 0f
            private set

        fun withStrokeWidth(strokeWidth: Float): StrokeBuilder {
            this.strokeWidth = DimenSpec(strokeWidth, null)
            return this
        }

        fun withStrokeWidthAttr(strokeWidth: Int): StrokeBuilder {
            this.strokeWidth = DimenSpec(0f, strokeWidth)
            return this
        }

        fun withStrokeColor(strokeColor: Int): StrokeBuilder {
            this.strokeColor = ColorSpec(strokeColor, null)
            return this
        }

        fun withStrokeColorAttr(strokeColor: Int): StrokeBuilder {
            this.strokeColor = ColorSpec(0, strokeColor)
            return this
        }

        fun withFillColor(fillColor: Int): StrokeBuilder {
            this.fillColor = ColorSpec(fillColor, null)
            return this
        }

        fun withFillColorAttr(fillColor: Int): StrokeBuilder {
            this.fillColor = ColorSpec(0, fillColor)
            return this
        }

        fun withCornerRadius(cornerRadius: Float): StrokeBuilder {
            this.cornerRadius = DimenSpec(cornerRadius, null)
            return this
        }

        fun withCornerRadiusDimen(cornerRadiusId: Int): StrokeBuilder = withCornerRadiusAttr(app.util.StringResUtils.getColorById(cornerRadiusId))

        fun withCornerRadiusAttr(cornerRadius: Int): StrokeBuilder {
            this.cornerRadius = DimenSpec(0f, cornerRadius)
            return this
        }

        /**
         * This Int.MAX_VALUE radius reaches GradientDrawable unclamped, unlike the fill and
         * outline maximums.
         */
        fun withMaxCornerRadius(): StrokeBuilder {
            this.cornerRadius = DimenSpec(0f, Int.MAX_VALUE)
            return this
        }

        override fun applyTo(view: View) {
            super.applyTo(view)
            applyStrokeInternal(view, this)
        }
    }

    // colorAttr不为空时直接作为颜色值使用，否则将colorValue作为颜色资源id解析
    internal class ColorSpec(private val colorValue: Int = 0, private val colorAttr: Int? = null) {
        fun resolveColor(context: Context): Int {
            return colorAttr ?: context.getThemeColor(colorValue)
        }
    }

    internal class DimenSpec(private val sizeDp: Float = 0f, private val sizePx: Int? = null) {
        /**
         * The Attr and Max setters fill sizePx, which is used as pixels unchanged; the Float
         * setters fill sizeDp, which is converted from dp.
         */
        fun resolveSize(context: Context): Int {
            return sizePx ?: context.dipToPx(sizeDp)
        }
    }
}
