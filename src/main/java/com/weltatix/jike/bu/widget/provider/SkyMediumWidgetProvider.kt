/*
 * Binds the shared widget provider behavior to the SkyWidget controller class.
 */
package com.weltatix.jike.bu.widget.provider

import app.widget2.BaseWidget
import app.widget2.SkyWidget
import kotlin.reflect.KClass

class SkyMediumWidgetProvider : JikeWidgetProvider() {
    override fun widgetClass(): KClass<out BaseWidget<*>> = SkyWidget::class
}
