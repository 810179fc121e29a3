/*
 * Keypad debug page that triggers haptic feedback or a vibration from each button.
 * createContentView inflates KeypadBinding and stores it in the lateinit field, so it must run
 * before onViewReady reads binding. Nine buttons each pass a fixed feedback constant to
 * performHaptic. button7 instead reads the number field and hands it to VibrationHelper.
 */
package debug.panel

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.toast.ToastAlert
import app.util.StatusBarUtils
import app.util.ViewBinder
import app.util.VibrationHelper
import ui.binding.KeypadBinding
import com.jakewharton.rxbinding3.view.clicks
import page.BasePage

class VibrationDebugFragment : BasePage() {

    private lateinit var binding: KeypadBinding

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        // With a container, the binding inflates against that parent's context and passes false
        // last; without one it falls back to the fragment's context.
        binding = container?.let {
            ViewBinder.inflate(
                KeypadBinding::class.java, it.context, it, false
            )
        } ?: ViewBinder.inflate(KeypadBinding::class.java, requireContext())
        return binding.root
    }

    /**
     * Each click stream is subscribed directly and calls performHaptic with its own constant.
     */
    @SuppressLint("AutoDispose")
    override fun onViewReady(view: View) {
        StatusBarUtils.applyTopMargin(binding.container)
        binding.button1.clicks().subscribe {
            performHaptic(binding.button1, this, 4)
        }
        binding.button2.clicks().subscribe {
            performHaptic(binding.button2, this, 6)
        }
        binding.button3.clicks().subscribe {
            performHaptic(binding.button3, this, 3)
        }
        binding.button4.clicks().subscribe {
            performHaptic(binding.button4, this, 7)
        }
        binding.button5.clicks().subscribe {
            performHaptic(binding.button5, this, 3)
        }
        binding.button6.clicks().subscribe {
            performHaptic(binding.button6, this, 0)
        }
        binding.button8.clicks().subscribe {
            performHaptic(binding.button8, this, 9)
        }
        binding.button9.clicks().subscribe {
            performHaptic(binding.button9, this, 1)
        }
        binding.button10.clicks().subscribe {
            performHaptic(binding.button10, this, 8)
        }
        binding.button7.clicks().subscribe {
            // Empty or non-numeric text is ignored; otherwise the value is passed as a duration.
            binding.input.text.toString().toLongOrNull()?.let {
                VibrationHelper.vibrate(requireActivity(), it)
            }
        }
    }

    /**
     * Feedback is only requested when the view allows it; i is the feedback constant and 3 the
     * flags. Otherwise a "not support" toast appears using the passed fragment's context.
     */
    private fun performHaptic(view: View, fragment: VibrationDebugFragment, i: Int) {
        if(view.isHapticFeedbackEnabled) {
            view.performHapticFeedback(i, 3)
        } else {
            ToastAlert.showStyled(fragment.requireContext(),"not support")
        }
    }

    override fun getPageTitle() = "调试震动"
}
