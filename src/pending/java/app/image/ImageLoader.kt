package app.image

import io.reactivex.android.schedulers.AndroidSchedulers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import app.glide.GlideApp
import app.image2.GlideImageRequest
import app.util.app
import com.bumptech.glide.R
import gy.e0_2
import gy.g0_2
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import i6.a_2
import java.io.File
import k6.q_2
import y6.c_2
import y6.d_2
import z6.j_2

object ImageLoader {

    @JvmStatic
    fun clearIfRunning(request: d_2) {
        // A running request is left as it is.
        if (!request.isRunning) {
            request.j()
        }
    }

    @JvmStatic
    fun loadFile(url: String): Observable<File> {
        // Errors without an exception still emit a q_2 with "load failed". Success emits the file
        // and then completes.
        return Observable.create<File>{
            startFileLoad(url, it)
        }.w0(AndroidSchedulers.mainThread())
    }

    private fun startFileLoad(
            url: String,
            emitter: ObservableEmitter<File>) {

        GlideApp.with(app)
                .asFile()
                .load(url)
                .listener(object : RequestListenerAdapter<File>() {
                    override fun a(e: q_2?, model: Any, target: j_2<File>, isFirstResource: Boolean): Boolean {
                        emitter.onError(e ?: q_2("load failed"))
                        // The adapter returns false, so the event is not consumed.
                        return super.a(e, model, target, isFirstResource)
                    }

                    override fun b(resource: File, model: Any, target: j_2<File>, dataSource: a_2, isFirstResource: Boolean): Boolean {
                        emitter.e(resource)
                        emitter.onComplete()
                        return super.b(resource, model, target, dataSource, isFirstResource)
                    }
                }).submit()
    }

    private fun getTarget(view: View): d_2? {
        // Null when the tag is missing or holds another type.
        val tag = view.getTag(R.id.glide_custom_view_target_tag)
        return tag as? d_2
    }

    @JvmStatic
    fun isLoading(v: View): Boolean {
        return getTarget(v)?.k() ?: false
    }

    @JvmStatic
    fun isNotLoading(v: View): Boolean {
        val target = getTarget(v)
        // Not loading only when there is no target, or both checks are false.
        return target == null || !target.k() && !target.isRunning
    }

    @JvmStatic
    fun loadBitmap(
            url: String,
            operation: GlideImageRequest<Bitmap>.() -> GlideImageRequest<Bitmap> = { this }
    ): e0_2<Bitmap> {
        // submit() starts the load here, before anyone subscribes.
        val target = GlideApp.with(app)
                .asBitmap()
                .load(url)
                .operation()
                .submit()

        return e0_2.h {
            emitBitmap(target, it)
        }
    }

    private fun emitBitmap(target: c_2<Bitmap>, emitter: g0_2<Bitmap>) {
        // The cancel hook is registered before get(), so it is already in place while the result
        // is fetched.
        emitter.c { cancelBitmapTarget(target) }
        emitter.onSuccess(target.get())
    }

    private fun cancelBitmapTarget(target: c_2<Bitmap>) {
        target.cancel(true)
    }

    private fun emitDrawable(target: c_2<Drawable>, emitter: g0_2<Drawable>) {
        emitter.c { cancelDrawableTarget(target) }
        emitter.onSuccess(target.get())
    }

    private fun cancelDrawableTarget(target: c_2<Drawable>) {
        target.cancel(true)
    }

    @JvmStatic
    fun preload(url: String, width: Int = Int.MIN_VALUE, height: Int = Int.MIN_VALUE) {
        GlideApp.with(app)
                .load(url)
                .preload(width, height)
    }

    fun loadDrawable(url: Any, context: Context): e0_2<Drawable> {
        // Uses the given context, not app, so this load is tied to that context.
        val target = GlideApp.with(context)
                .load(url)
                .submit()

        return e0_2.h { emitDrawable(target, it) }
    }
}
