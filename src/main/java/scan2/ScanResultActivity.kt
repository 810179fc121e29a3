package scan2

import android.content.Intent
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.util.StatusBarUtils
import com.weltatix.jike.R
import com.weltatix.jike.library.utils.FragmentViewBindingDelegate
import page.BasePage
import ui.binding.FragmentScanTextResultBinding

/**
 * Shows scanned text on a page of its own. onHandleIntent keeps the "data" extra that
 * ScanHelper.handleText sets. onViewReady then puts it into the result TextView, applies the
 * status-bar top margin to the container and makes the text scrollable. The binding is created by
 * a delegate that is tied to the page's view.
 */
class ScanResultActivity : BasePage() {

    private val binding by FragmentViewBindingDelegate(FragmentScanTextResultBinding::class.java)
    private val container: ViewGroup get() = binding.layContainer
    private val resultView: TextView get() = binding.tvResult

    private var scanData: String? = null

    override fun getLayoutId() = R.layout.rest_scan_result

    override fun getPageTitle() = getString(R.string.activity_title_scan_result)

    override fun onHandleIntent(intent: Intent) {
        // Read before the view is ready; it stays null if the extra is missing.
        this.scanData = intent.getStringExtra("data")
    }

    override fun onViewReady(view: View) {
        // A missing value shows as empty text instead of failing.
        resultView.text = scanData.orEmpty()
        StatusBarUtils.applyTopMargin(container)
        // Lets long scanned text scroll inside the TextView.
        resultView.movementMethod = ScrollingMovementMethod()
    }
}
