/*
 * Turns one activity launch into an RxJava Maybe. startForResult creates a fresh subject and
 * starts the intent only on subscription. onActivityResult then settles the subject: it emits the
 * extras on RESULT_OK and completes empty otherwise.
 */
package app.activityresult

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import io.reactivex.Maybe
import io.reactivex.subjects.MaybeSubject

class TransferResultFragment : Fragment() {

  private val requestCode = 233
  private lateinit var subject: MaybeSubject<Bundle>

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    if (resultCode == Activity.RESULT_OK) {
      val extras = data?.extras ?: Bundle()
      subject.onSuccess(extras)
    } else {
      subject.onComplete()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Keeps the fragment, and with it the pending subject, across configuration changes.
    retainInstance = true
  }

  /**
   * 转发一次性的Activity来获取它的返回结果
   */
  fun startForResult(intent: Intent): Maybe<Bundle> {
    subject = MaybeSubject.create()
    return subject.doOnSubscribe {
      startActivityForResult(intent, requestCode)
    }
  }
}
