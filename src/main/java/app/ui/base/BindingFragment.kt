package app.ui.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import page.BasePage

/**
 * A page whose content view is a view binding made by inflate; the binding lives from view
 * creation to onDestroyView.
 */
abstract class BindingFragment<B : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> B,
) : BasePage() {

    private var _binding: B? = null

    val binding: B
        get() = _binding ?: throw IllegalStateException("binding read outside the view lifecycle")

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        val binding = inflate(inflater, container, false)
        _binding = binding
        return binding.root
    }

    override fun onViewReady(rootView: View) {
        binding.setupView()
    }

    /**
     * Called once the view is created, with the binding as receiver.
     */
    protected open fun B.setupView() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
