/*
 * Shows a plain list of pictures in a pager with one index label over it. Both binding providers
 * bind to the first child of the content view, so they only work once the layout is set, or the
 * non-null assertion throws. The label shows whatever text the base class passes to showMessage.
 * setProgressVisible switches it between VISIBLE and GONE.
 */
package com.weltatix.jike.business.picture.ui

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.Guideline
import app.delegate.unsafeLazy
import app.picture.binding.PictureBaseBinding
import app.picture.binding.PictureBinding
import app.shape.ShapeBackgrounds
import app.util.ViewBinder
import com.weltatix.jike.business.picture.R
import com.weltatix.jike.library.mod_scaffold.ui.activity.ActivityMarker
import com.weltatix.jike.library.mod_scaffold.widget.viewpager.RgViewPager

class PictureActivity : BasePictureActivity(), ActivityMarker {

    /**
     * Supplies the index label and guideline; the next provider supplies the pager.
     */
    private val binding by unsafeLazy(PictureIndexBindingProvider(this))
    private val pictureBinding by unsafeLazy(PicturePagerBindingProvider(this))

    @LayoutRes
    override fun getLayoutResId(): Int {
        return R.layout.activity_picture
    }

    // Binds to the first child of the activity's content view.
    private class PictureIndexBindingProvider(private val activity: Activity) : () -> PictureBinding {
        override fun invoke(): PictureBinding {
            val rootView = activity.findViewById<View>(android.R.id.content) as? ViewGroup
            val contentView = rootView?.getChildAt(0)
            val activeView = contentView!!

            return ViewBinder.bind(PictureBinding::class.java, activeView)
        }
    }


    private class PicturePagerBindingProvider(private val activity: Activity) : () -> PictureBaseBinding {
        override fun invoke(): PictureBaseBinding {
            val rootView = activity.findViewById<View>(android.R.id.content) as? ViewGroup
            val contentView = rootView?.getChildAt(0)
            val activeView = contentView!!

            return ViewBinder.bind(PictureBaseBinding::class.java, activeView)
        }
    }

    override val guideline: Guideline
        get() = binding.guideline

    override fun initViews() {
        super.initViews()
        // Runs after super.initViews, styling the label with a half-transparent black fill and a
        // 13f shadow.
        ShapeBackgrounds.fillBuilderWithColor(R.color.black_ar50)
            .withShadowRadius(13f)
            .applyTo(binding.picIndexText)
    }


    override val viewPager: RgViewPager
        get() = pictureBinding.pager

    override fun setProgressVisible(visible: Boolean) {
        // GONE rather than INVISIBLE, so the hidden label takes no layout space.
        binding.picIndexText.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun showMessage(text: String) {
        // Unlike the gallery screen, the text is shown exactly as given.
        binding.picIndexText.text = text
    }

}
