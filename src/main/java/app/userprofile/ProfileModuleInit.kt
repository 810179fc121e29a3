package app.userprofile

import android.app.Application
import app.fragment.result.FragmentResultCallback
import app.init.ApplicationInitializer
import app.init.ServiceRegistry

/**
 * Registers the user profile launcher as a service.
 */
class ProfileModuleInit : ApplicationInitializer {
    override fun initialize(application: Application) {
        // Registered under FragmentResultCallback, so lookups of that type return this profile
        // launcher.
        ServiceRegistry.register(FragmentResultCallback::class, UserProfileLauncher())
    }
}
