package scheduling

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

/** The main-thread scheduler of RxAndroid. */
object MainScheduler {
    fun get(): Scheduler = AndroidSchedulers.mainThread()
}
