/*
 * Backs the Jenkins debug list: each row shows one JenkinsFile's version, build number, channel
 * and update time, and has a download button. A tap cancels the download tracked in downloadId and
 * deletes the file at UpgradeHelper.apkPath() on the io scheduler. Back on the main thread, it
 * opens the file URL with ACTION_VIEW when the device brand is "google". Otherwise it starts an
 * UpgradeHelper download flagged for a pending install. On Android O and later without install
 * permission, it first opens the unknown-sources settings and downloads only if permission is
 * granted on return.
 */
package com.weltatix.jike.business.debug.ui.jenkins

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.jakewharton.rxbinding2.view.RxView
import com.weltatix.jike.R
import com.weltatix.jike.business.debug.domain.JenkinsFile
import com.weltatix.jike.business.upgrade.UpgradeHelper
import com.weltatix.jike.core.activity.result.ActivityResultHelper
import com.weltatix.jike.core.toast.ToastUtil
import progress.ActivityFinder
import app.util.DateUtils2
import app.util.SdkVersion
import com.weltatix.jike.core.util.ViewInflater
import com.weltatix.jike.ktx.common.setAll
import com.weltatix.jike.widget.view.ViewStyler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File

class JenkinsAdapter : RecyclerView.Adapter<JenkinsAdapter.ViewHolder>() {
    /**
     * The adapter owns this list: only setData changes it, and getItemCount and onBindViewHolder
     * read it.
     */
    private val files = mutableListOf<JenkinsFile>()

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.tv_download)
        lateinit var tvDownload: TextView

        @BindView(R.id.tv_version)
        lateinit var tvVersion: TextView

        @BindView(R.id.tv_build)
        lateinit var tvBuild: TextView

        @BindView(R.id.tv_channel)
        lateinit var tvChannel: TextView


        @BindView(R.id.tv_time)
        lateinit var tvTime: TextView

        init {
            ButterKnife.bind(this, itemView)
            ViewStyler.stroke(R.color.jike_text_dark_gray)
                    .cornerRadius(8f)
                    .strokeWidth(1f)
                    .into(tvDownload)
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = ViewInflater.inflate(parent.context, R.layout.list_debug_jenkins_file)
        return ViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val file = files[position]
        holder.tvVersion.text = "版本: ${file.version}"
        holder.tvBuild.text = "Build号: ${file.versionCode}"
        holder.tvTime.text = "更新时间: ${DateUtils2.format(file.ts, "yyyy-MM-dd HH:mm")}"
        holder.tvChannel.text = "渠道: ${file.channel}"

        // The old download is cancelled before the apk path is deleted, and observeOn moves the
        // deletion to the io scheduler and then back to the main thread for startActivity and
        // toasts. On the first tap, downloadId is still -1L.
        RxView.clicks(holder.tvDownload)
                .doOnNext { UpgradeHelper.cancelDownload(downloadId) }
                .observeOn(Schedulers.io())
                .doOnNext { File(UpgradeHelper.apkPath()).deleteRecursively() }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    if (Build.BRAND == "google") {
                        val intent = Intent()
                        intent.action = Intent.ACTION_VIEW
                        intent.data = Uri.parse(file.url)
                        holder.itemView.context.startActivity(intent)
                    } else {
                        // install is kept as a lambda so that the direct path and the settings
                        // callback run the same steps. pendingInstall is set before the download
                        // starts, and the returned id goes into downloadId so that the next tap
                        // can cancel it.
                        val install = {
                            ToastUtil.show("正在下载，下载完毕后自动弹出安装\n请耐心等待<(▰˘◡˘▰)> ")
                            UpgradeHelper.pendingInstall = true
                            downloadId = UpgradeHelper.download(file.url)
                        }

                        val context = holder.itemView.context
                        // on Android O and later the user has to allow installs from this app first
                        if (SdkVersion.isAtLeastO
                                && !context.packageManager.canRequestPackageInstalls()) {
                            val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES)
                            // The URI points the settings screen at the com.weltatix.jike package.
                            intent.data = Uri.parse(String.format("package:%s", "com.weltatix.jike"))
                            val activity = ActivityFinder.getActivity(context) as FragmentActivity
                            ActivityResultHelper(activity)
                                    .start(intent)
                                    .doOnComplete {
                                        if (context.packageManager.canRequestPackageInstalls()) {
                                            install()
                                        }
                                    }
                                    .subscribe()
                        } else {
                            install()
                        }
                    }
                }
                .subscribe()
    }


    override fun getItemCount() = files.size

    fun setData(files: List<JenkinsFile>) {
        // setAll swaps the contents, and notifyDataSetChanged redraws every row because no diff is
        // computed.
        this.files.setAll(files)
        this.notifyDataSetChanged()
    }

    /**
     * -1L means no download has been started yet. One field serves all rows, so it holds only the
     * most recent download id.
     */
    private var downloadId = -1L
}
