/*
 * At application start, registers the MediaPicker object in ServiceRegistry as the implementation
 * looked up under ShareOptionsProvider.
 */
package app.media2

import android.app.Application
import app.init.ApplicationInitializer
import app.init.ServiceRegistry
import app.share3.ShareOptionsProvider

class PictureModuleInitializer : ApplicationInitializer {

    override fun initialize(application: Application) {
        ServiceRegistry.register(ShareOptionsProvider::class, MediaPicker)
    }

}
