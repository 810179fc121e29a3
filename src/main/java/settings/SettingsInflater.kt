package settings

import android.widget.LinearLayout
import app.settings2.SettingLayouts
import app.settings2.SettingsLayoutBuilder

/**
 * Builds the setting rows described by [builder] and appends them to this layout.
 */
fun LinearLayout.inflateSetting(builder: SettingsLayoutBuilder.() -> Unit) = SettingLayouts.populate(this, builder)
