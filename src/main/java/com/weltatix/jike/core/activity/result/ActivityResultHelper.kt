package com.weltatix.jike.core.activity.result

import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import io.reactivex.Completable
import java.util.UUID

/**
 * Written for this project from its caller (the debug build list): starts a screen from [activity] and completes
 * when the user comes back from it, whatever it answers.
 */
class ActivityResultHelper(private val activity: FragmentActivity) {

    fun start(intent: Intent): Completable = Completable.create { emitter ->
        val registry = activity.activityResultRegistry
        var launcher: androidx.activity.result.ActivityResultLauncher<Intent>? = null
        launcher = registry.register("result-" + UUID.randomUUID(), ActivityResultContracts.StartActivityForResult()) {
            launcher?.unregister()
            emitter.onComplete()
        }
        launcher.launch(intent)
    }
}
