package app.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.weltatix.jike.R

/**
 * An AlertDialog builder in the app's dialog theme.
 */
fun createJDialogBuilder(context: Context): AlertDialog.Builder = AlertDialog.Builder(context, R.style.AppDialog)
