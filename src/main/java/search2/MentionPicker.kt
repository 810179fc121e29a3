/*
 * Opens the single-mode search screen set up for picking a user and returns the chosen User as a
 * Single. pickMentionUser supplies the mention hint text and passes it to pickUser. pickUser
 * builds the search option, launches the activity through TransferResultLauncher and maps the
 * returned Bundle to a User.
 */
package search2

import app.activityresult.TransferResultLauncher
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.weltatix.jike.R
import com.weltatix.jike.bu.search.ui.SearchSingleModeActivity
import com.weltatix.jike.bu.search.ui.startpage.mention.PickUserListFragment
import com.weltatix.jike.library.data.server.meta.user.User
import io.reactivex.Single

/**
 * 选择 AT 的用户
 */
object MentionPicker {

    fun pickMentionUser(context: Context): Single<User> {
        val hint = context.getString(R.string.search_mention_user)
        return pickUser(context, hint)
    }

    fun pickUser(context: Context, placeholder: String): Single<User> {
        // Only a FragmentActivity can carry the result transfer; any other context returns Single.never()
        // without launching the search screen.
        if (context !is FragmentActivity) return Single.never()
        val option = PickUserListFragment.createSearchOption(placeholder)
        val intent = Intent(context, SearchSingleModeActivity::class.java)
            .putExtra("searchOption", option)
        // The result Bundle is mapped to its User and converted to a Single, so the caller
        // receives the pick only after the search screen returns.
        return TransferResultLauncher(context)
            .getResult(intent)
            .map { extractUser(it) }
            .toSingle()
    }

    /**
     * Reads the User stored under the "data" key of the returned Bundle.
     */
    private fun extractUser(bundle: Bundle) = bundle.getParcelable<User>("data")
}
