/*
 * Attaches a single headless TransferResultFragment to a FragmentActivity, reusing one already
 * registered under TAG. Intents are forwarded to it, so callers get each result as a Maybe of
 * Bundle.
 */
package app.activityresult

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class TransferResultLauncher(activity: FragmentActivity) {
  private val resultFragment = getOrAddFragment(activity)

  private fun findFragment(activity: FragmentActivity): Fragment? = activity.supportFragmentManager.findFragmentByTag(TAG)

  private fun getOrAddFragment(activity: FragmentActivity): TransferResultFragment {
    return findFragment(activity) as? TransferResultFragment ?: TransferResultFragment().also {
      activity.supportFragmentManager.beginTransaction().add(it, TAG).commit()
      // Runs the add at once so the fragment is attached before startForResult is first called.
      activity.supportFragmentManager.executePendingTransactions()
    }
  }

  fun getResult(intent: Intent) = resultFragment.startForResult(intent)

  companion object {
    private const val TAG = "TransferResult"
  }
}
