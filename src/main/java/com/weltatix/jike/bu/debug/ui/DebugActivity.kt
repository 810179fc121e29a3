/*
 * Builds a developer debug screen: a grid of buttons that run test actions, plus controls to
 * switch the API host, toggle API headers and open a typed URL. The `buttons` list feeds a
 * two-column RecyclerView, and each ActionItem2 supplies a label and a lambda that the adapter
 * wires to a click listener. A host change is stored in ApiEnvironmentStore and ApiEnvs, and the
 * app restarts one second later. A header toggle is stored and then the header label is rebuilt
 * through a shared updateHeader lambda. The location action builds a text report from permission
 * checks, LocationManager providers and an asynchronous location fix, then shows it in a dialog.
 */
package com.weltatix.jike.bu.debug.ui

import app.account2.AccountHelper
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.PendingIntent
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.view.ViewGroup
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.settings.ApiEnvironmentStore
import envhost.ApiEnvs
import com.weltatix.jike.R
import com.weltatix.jike.bu.main.ui.MainActivity
import com.weltatix.jike.business.picture.ui.StoryAvatarGeneratorActivity
import com.weltatix.jike.databinding.ActivityDebugBinding
import com.weltatix.jike.library.data.server.meta.user.User
import com.weltatix.jike.library.mod_scaffold.ui.binding.RgBindingActivity
import com.weltatix.jike.util.NotificationHelper
import app.util.AndroidUtil
import app.util.StatusBarUtils
import debug.panel.DebugParamsFragment
import debug.panel.DebugToastFragment
import debug.panel.LikeDebugFragment
import debug.panel.VibrationDebugFragment
import animation.DecorationUtils
import animation.ScaleAnimation
import app.device.DeviceFlags
import app.dialog.DialogManager
import app.dialog.DialogUtil
import fullscreen.FullScreenLoginNotCompleteErrorFragment
import xmas.XmasHelper
import app.feed3.SpacingDecoration
import location.LocationProvider
import app.logging.LogForest
import route.Navigator
import app.core.JikeRouter
import xcrash.XCrash
import io.reactivex.android.schedulers.AndroidSchedulers
import app.debug.sports.DebugSportsFragment
import app.theme.dipToPx
import app.theme.getColor
import app.toast.ToastAlert
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.afterTextChangeEvents
import java.util.Random

class DebugActivity : RgBindingActivity<ActivityDebugBinding>(ActivityDebugBinding::inflate) {

    /**
     * Holds the trimmed text of the web input, written on every text change; it stays empty until
     * the user types and is only read when the open button is clicked.
     */
    private var url = ""
    private val refreshRunnable = Runnable { postDebugLog() }

    /**
     * List order is grid order: the adapter indexes this list by position and uses its size as the
     * item count, so appending an ActionItem2 here is all it takes to add a button.
     */
    private val buttons = arrayListOf(
        ActionItem2("") {
            DialogManager.createBuilder(activity).setMessage(userInfo()).show()
        },
        ActionItem2("") { throw IndexOutOfBoundsException("mock crash") },
        ActionItem2("") {
            ToastAlert.show(this, DeviceFlags.brand)

            // Tapping the test notification launches MainActivity with the same extras a real push
            // tap would carry, including the welcome deep link.
            val intent = Intent(activity, MainActivity::class.java)
            intent.putExtra("appLaunchMethod", "tap_notification")
            intent.putExtra("url", this.getString(R.string.welcome_deep_link_url) + "")
            // A random request code gives each test notification its own PendingIntent and,
            // through notifyUser below, its own id, so repeated taps add notifications instead of
            // replacing one.
            val requestCode = Random().nextInt()
            // The sound is a raw resource addressed by an android.resource URI built from this
            // app's package name.
            val notification = NotificationHelper.buildNotification(
                activity,
                "push",
                Uri.parse(String.format("%s://%s/raw/%s", ContentResolver.SCHEME_ANDROID_RESOURCE, activity.packageName, "notification_sound_chat"))
            )
                .setContentTitle("这是一条测试通知")
                .setContentText("")
                .setSubText("")
                .setContentIntent(PendingIntent.getActivity(activity, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
                .setAutoCancel(true)
                .setColor(getColor(this, R.color.ji_ke_yellow))
                .build()
            NotificationHelper.notifyUser(activity, requestCode, notification)
        },
        ActionItem2("Hybrid") {
            Navigator.openUrl(activity, "https://h5-beta.example/sdk-example")
        },
        ActionItem2("") {
            Navigator.openFragment(activity, VibrationDebugFragment::class.java)
        },
        ActionItem2("") {
            Navigator.openFragment(activity, DebugParamsFragment::class.java)
        },
        ActionItem2("") {
            LogForest.flush()
        },
        ActionItem2("测试头像弹框") {
            Navigator.startActivity(this, StoryAvatarGeneratorActivity::class.java)
        },
        ActionItem2("Sports") {
            Navigator.openFragment(activity, DebugSportsFragment::class.java)
        },
        ActionItem2("Like") {
            Navigator.openFragment(activity, LikeDebugFragment::class.java)
        },
        ActionItem2("Toast") {
            Navigator.openFragment(activity, DebugToastFragment::class.java)
        },
        ActionItem2("JIKE TOWN") {
            Navigator.openFullScreenFragment(activity, FullScreenLoginNotCompleteErrorFragment::class.java)
        },
        ActionItem2("TEST NATIVE CRASH") {
            XCrash.testNativeCrash(false)
        },
        ActionItem2("重置2024活动引导") {
            // Both guide flags are cleared before settings open, so the guides show again on their
            // next trigger.
            XmasHelper.resetGuideShown()
            XmasHelper.resetIntroShown()
            JikeRouter.openSettings(this)
        },
        ActionItem2("") {
            showLocationDebug()
        }
    )

    override fun shouldObserveKeyboard(): Boolean {
        return true
    }

    @SuppressLint("AutoDispose")
    override fun ActivityDebugBinding.onBindingCreated() {
        // The list is a two-column grid, and the decoration spacing of 5 dp is converted to pixels
        // for this device.
        StatusBarUtils.applyToolbarInset(layContainer)
        recyclerView.layoutManager = GridLayoutManager(activity, 2)
        recyclerView.addItemDecoration(SpacingDecoration(dipToPx(activity, 5)))
        recyclerView.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val item = buttons[position]
                (holder.itemView as? Button)?.apply {
                    text = item.title
                }
                // The listener is replaced on every bind, so a recycled view runs the action for
                // its current position, not its old one.
                holder.itemView.setOnClickListener {
                    item.onClick.invoke()
                }
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val btn = Button(activity)
                btn.setTextColor(getColor(btn.context, R.color.dialog_text_dark))
                btn.setBackgroundColor(getColor(btn.context, R.color.ji_ke_blue))

                val layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // These margins are raw pixel values, unlike the dp-converted spacing of the
                // decoration.
                layoutParams.setMargins(5, 5, 5, 5)
                btn.layoutParams = layoutParams
                return DebugActivityViewHolder(btn)
            }

            override fun getItemCount(): Int {
                return buttons.size
            }
        }

        // The button label shows the active environment name on its second line.
        backButton.text = "API Host\n${ApiEnvs.currentEnv}"
        backButton.setOnClickListener {
            showApiHostDialog(this@DebugActivity)
        }
        DecorationUtils.animate(backButton, ScaleAnimation())

        // Joins the names of the enabled headers one per line; the lambda goes to the header
        // dialog so each toggle refreshes this label.
        val updateHeader: () -> Unit = {
            val headers = ApiEnvironmentStore.enabledHeaders.joinToString("\n") { it.name }
            titleText.text = "API Header\n" + (if (headers.isEmpty()) "" else headers)
        }
        updateHeader()
        titleText.setOnClickListener {
            showHeaderDialog(this@DebugActivity, updateHeader)
        }
        DecorationUtils.animate(titleText, ScaleAnimation())

        // Each edit stores the trimmed text in `url`, and the open button later reads that value,
        // so the button always uses the latest input.
        etWeb.afterTextChangeEvents().subscribe {
            onUrlChanged(this@DebugActivity, it.editable.toString())
        }
        btnOpenWeb.clicks().subscribe {
            onUrlOpen(this@DebugActivity)
        }
    }

    private fun userInfo(): String {
        // Builds one line per account field from the current user, with extra blank lines at the
        // end.
        val user: User = AccountHelper.instance.me
        return StringBuilder()
            .append(String.format("screenName: %s", user.screenName()))
            .append("\n")
            .append(String.format("username: %s", user.id()))
            .append("\n")
            .append(String.format("", user.userId()))
            .append("\n")
            .append(String.format("mobilePhoneNumber: %s %s", user.areaCode, user.mobilePhoneNumber))
            .append("\n\n\n")
            .toString()
    }

    private fun showApiHostDialog(activity: DebugActivity) {
        // The list is copied so that `which` from the dialog indexes the same names that were
        // shown.
        val hosts = ApiEnvs.envNames.toList()
        DialogUtil.showListItems(activity, hosts, "选择 API Host") { _, which ->
            val name = hosts[which]
            // The choice is persisted first and then applied in memory; the restart queued below
            // reloads the app with the stored host.
            ApiEnvironmentStore.setHost(name)
            ApiEnvs.setCurrentEnv(name)
            ToastAlert.show(activity, "" + name + "")
            // Restart shortly after switching so the new host takes effect
            activity.postDelayed({
                AndroidUtil.restartApp(activity.applicationContext)
            }, 1000L)
        }
    }

    private fun showHeaderDialog(activity: DebugActivity, updateHeader: () -> Unit) {
        // Both arrays come from the same values collection in the same order, so index `which`
        // matches one name in items and its flag in enabled.
        val headers = ApiEnvironmentStore.headerMap.values
        val items = headers.map { it.first.name }.toTypedArray()
        val enabled = headers.map { it.second }.toBooleanArray()
        AlertDialog.Builder(activity)
            .setTitle("选择 API Header")
            .setMultiChoiceItems(items, enabled) { _, which, isChecked ->
                onHeaderChosen(items, updateHeader, which, isChecked)
            }
            .show()
    }

    private fun onHeaderChosen(items: Array<String>, updateHeader: () -> Unit, which: Int, isChecked: Boolean) {
        // The header is toggled by name, and updateHeader then re-reads the enabled set to redraw
        // the label.
        ApiEnvironmentStore.setHeaderEnabled(items[which], isChecked)
        updateHeader()
    }

    private fun onUrlChanged(activity: DebugActivity, url: String) {
        // Trimming drops characters at or below a space at both ends, so "  abc\n" is stored as
        // "abc".
        activity.url = url.trim { it <= ' ' }
    }

    private fun onUrlOpen(activity: DebugActivity) {
        Navigator.openUrl(activity.activity, activity.url)
    }

    private fun permissionState(permission: String): String {
        // Turns a runtime permission check into one of two labels for the report.
        return if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) "" else ""
    }

    @SuppressLint("AutoDispose", "MissingPermission")
    private fun showLocationDebug() {
        val sb = StringBuilder("")
        sb.appendLine("")
        sb.appendLine("FINE: " + permissionState("android.permission.ACCESS_FINE_LOCATION"))
        sb.appendLine("COARSE: " + permissionState("android.permission.ACCESS_COARSE_LOCATION"))
        val locationHelper = LocationProvider
        sb.appendLine("hasLocationPermission: " + locationHelper.canAccessLocation())
        sb.appendLine()
        sb.appendLine("")
        sb.appendLine("" + (if (locationHelper.isLocationServiceEnabled()) "" else ""))
        sb.appendLine()

        // If the system location service can't be obtained, the provider section is left out and
        // only the async fix below is reported.
        val manager = getSystemService(Context.LOCATION_SERVICE) as? LocationManager
        if (manager != null) {
            sb.appendLine("【Provider】")
            // Each of the three standard provider names gets one report line, whether or not the
            // device has that provider.
            val providers = listOf("gps", "network", "passive")
            val hasPermission = locationHelper.canAccessLocation()
            for (provider in providers) {
                val contains = manager.allProviders.contains(provider)
                // A provider counts as enabled only if it exists and isProviderEnabled returns
                // true; an exception from that call counts as disabled.
                val enabled = contains && runCatching { manager.isProviderEnabled(provider) }.getOrDefault(false)
                sb.append(provider + ": " + (if (!contains) "" else if (enabled) "" else ""))
                if (contains && hasPermission) {
                    // The last known fix is only requested when the provider exists and permission
                    // is granted, and a thrown exception is treated as having no fix.
                    val location = runCatching { manager.getLastKnownLocation(provider) }.getOrNull()
                    if (location != null) {
                        // The age is whole seconds; a fix taken 90,500 ms ago shows 90 because
                        // integer division truncates.
                        val seconds = (System.currentTimeMillis() - location.time) / 1000
                        sb.append("" + location.latitude + "," + location.longitude + " (" + seconds + "" + location.accuracy.toInt() + "")
                    } else {
                        sb.append("")
                    }
                }
                sb.appendLine()
            }
            sb.appendLine()
        }
        sb.appendLine("")
        ToastAlert.show(this, "")

        // The start time measures how long getLocation takes and is reported on both success and
        // failure.
        val start = System.currentTimeMillis()
        // Results are moved to the main thread because both callbacks build and show dialogs.
        LocationProvider.getLocation()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                sb.appendLine("" + (System.currentTimeMillis() - start) + "")
                sb.appendLine("" + result.latitude + "," + result.longitude + " (" + result.coordType + ")")
                // On success the report dialog gets a button that opens the fix on a map.
                showLocationResult(sb, result.longitude, result.latitude)
            }, { e ->
                val elapsed = System.currentTimeMillis() - start
                // A LocationException supplies its own reason; any other error is shown by its
                // class simple name.
                val reason = (e as? LocationProvider.LocationException)?.reason ?: e.javaClass.simpleName
                sb.appendLine("" + elapsed + "")
                sb.appendLine("" + reason)
                DialogManager.createBuilder(activity).setMessage(sb.toString()).show()
            })
    }

    private fun showLocationResult(sb: StringBuilder, longitude: Double, latitude: Double) {
        DialogManager.createBuilder(activity)
            .setMessage(sb.toString())
            .setPositiveButton("在高德地图查看") { _, _ ->
                openInAmap(longitude, latitude)
            }
            .show()
    }

    private fun openInAmap(longitude: Double, latitude: Double) {
        // The marker position puts longitude before latitude, so the two must not be swapped when
        // calling this.
        val mapUrl = "https://uri.amap.com/marker?position=$longitude,$latitude"
        // If no app can handle the view intent, startActivity throws; the error is caught and its
        // message shown in a toast.
        runCatching {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(mapUrl)))
        }.onFailure {
            ToastAlert.show(this, "" + it.message)
        }
    }

    private fun postDebugLog() {
        // Writes a log line under the "post" tag.
        LogForest.tag("post").log("")
    }

    /**
     * Minimal holder around the Button created in onCreateViewHolder.
     */
    class DebugActivityViewHolder(button: Button) : RecyclerView.ViewHolder(button)

    /**
     * One grid entry: the button label and the action that runs on click.
     */
    class ActionItem2(val title: String, val onClick: () -> Unit)
}
