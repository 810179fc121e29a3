package settings

import android.widget.LinearLayout
import app.settings2.SettingsLayoutBuilder
import app.settings2.populate

/**
 * Builds the setting rows described by [builder] and appends them to this layout.
 */
fun LinearLayout.inflateSetting(builder: SettingsLayoutBuilder.() -> Unit) = populate(this, builder)
