/*
 * Fetches the flash screen list and keeps the splash state in the shared preferences in step with
 * it. The list first passes a flag check and is then handled one screen at a time. Overdue screens
 * lose their cached file. Other screens get their picture cached if it is missing, and may then be
 * saved and chosen as the ad_flash to show.
 */
package app.home

import android.text.TextUtils
import app.api.ConfigApi
import app.image.ImageLoader
import app.services.ServiceLocator
import app.util.FileUtils
import app.util.RxUtils
import com.weltatix.jike.library.data.server.meta.FlashScreen
import io.reactivex.ObservableSource
import io.reactivex.Observable
import java.io.File

object SplashAdManager {
    @JvmStatic
    fun loadFlashScreens() {
        ConfigApi.getFlashScreens()
            .flatMap { updateSplashFlags(it) }
            .doOnNext { showFlashScreen(it) }
            .subscribe()
    }

    private fun updateSplashFlags(flashScreens: List<FlashScreen>): ObservableSource<FlashScreen> {
        // When nothing in the list can still be shown, ad_need_splash is set to false and ad_flash
        // is removed. The screens are emitted either way.
        if (flashScreens.all { it.isOverdue }
                || flashScreens.none { it.isValidShow }
                || flashScreens.isEmpty()) {
            ServiceLocator.sp.put("ad_need_splash", false)
            ServiceLocator.sp.remove("ad_flash")
        }
        return Observable.fromIterable(flashScreens)
    }

    private fun showFlashScreen(flashScreen: FlashScreen) {
        if (!flashScreen.isOverdue) {
            val callback: () -> Unit = {
                if (flashScreen.isValidShow) {
                    //首次出现时保存该广告
                    val key = "ad_flashes_prefix" + flashScreen.id
                    val lastFlash: FlashScreen? = ServiceLocator.sp.get(key, FlashScreen::class.java)
                    // The first-seen copy wins: once it is stored under the per-id key, later
                    // fetches reuse that stored copy, including its displayCount, instead of the
                    // new one.
                    val flashNeedUpdate = lastFlash ?: flashScreen.also {
                        ServiceLocator.sp.put(key, it)
                    }
                    //设置当前应该展示的广告
                    val currentFlash: FlashScreen? = ServiceLocator.sp.get("ad_flash", FlashScreen::class.java)
                    // Swaps only when no ad is set, or when the candidate has displays left, the
                    // current ad has none and their ids differ. For example, current A with 0 and
                    // candidate B with 3 switches to B, while B with 0 keeps A.
                    if (currentFlash == null || (flashNeedUpdate.displayCount > 0 && currentFlash.displayCount <= 0 && !TextUtils.equals(flashNeedUpdate.id, currentFlash.id))) {
                        //更换需要展示的广告
                        ServiceLocator.sp.put("ad_flash", flashNeedUpdate)
                    }
                }
            }
            // The callback runs only once the picture file exists, either right away or after the
            // download and copy finish.
            if (!flashScreen.flashScreenFile.exists()) {
                cacheFitPicture(flashScreen, callback)
            } else {
                callback()
            }
        } else {
            flashScreen.flashScreenFile.deleteRecursively()
        }
    }


    /**
     * cache fit picture as flash screen file
     */
    private fun cacheFitPicture(flashScreen: FlashScreen, callback: () -> Unit) {
        ImageLoader
            .loadFile(flashScreen.fitPicUrl)
            .flatMap { prepareFlashScreen(flashScreen, it) }
            .doOnNext { callback.invoke() }
            .subscribe({ }, { })
    }

    /**
     * 复制文件到比例图。
     */
    private fun prepareFlashScreen(flashScreen: FlashScreen, file: File): ObservableSource<File> {
        return Observable.create<File>{
            FileUtils.copyFile(file, flashScreen.flashScreenFile)
            it.onNext(file)
            it.onComplete()
        }.compose(RxUtils.uiTransformer<File>())
    }
}
