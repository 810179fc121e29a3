/*
 * Registers ShareServiceImpl as the ShareActions implementation in ServiceRegistry during
 * application initialization.
 */
package app.share6

import android.app.Application
import app.init.ApplicationInitializer
import app.init.ServiceRegistry
import app.share5.ShareActions

class ShareInitializer : ApplicationInitializer {
    override fun initialize(application: Application) {
        ServiceRegistry.register(ShareActions::class, ShareServiceImpl())
    }
}
