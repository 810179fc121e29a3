/*
 * Contract for a step that runs setup against the Application.
 */
package app.init

import android.app.Application

interface ApplicationInitializer {
    fun initialize(application: Application)
}
