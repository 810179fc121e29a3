/*
 * Binds the shared widget provider behavior to the SkyMediumWidget controller class.
 */
package com.weltatix.jike.bu.widget.provider

import app.widget2.BaseWidget
import app.widget2.SkyMediumWidget
import kotlin.reflect.KClass

class MiuiSkyMediumWidgetProvider : JikeWidgetProvider() {
    override fun widgetClass(): KClass<out BaseWidget<*>> = SkyMediumWidget::class
}
