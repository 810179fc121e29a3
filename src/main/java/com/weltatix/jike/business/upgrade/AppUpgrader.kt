package com.weltatix.jike.business.upgrade

import android.app.Activity
import io.reactivex.Completable
import update.VersionUtil

/**
 * The older about screen's update check, written from its caller (no version holds it): it hands on to the built
 * update check (update.VersionUtil), which asks the server and hands its upgrade to the update prompt.
 */
object AppUpgrader {

    /** [manual]: the user asked, so "no update" and a failed check are told too. */
    @JvmStatic
    fun check(activity: Activity, manual: Boolean): Completable = Completable.fromAction { VersionUtil.checkUpdate(manual) }
}
