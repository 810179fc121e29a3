/*
 * Binds the shared widget provider behavior to the FridayMediumWidget controller class.
 */
package com.weltatix.jike.bu.widget.provider

import app.widget2.BaseWidget
import app.widget2.FridayMediumWidget
import kotlin.reflect.KClass

class FridayMediumWidgetProvider : JikeWidgetProvider() {
    override fun widgetClass(): KClass<out BaseWidget<*>> = FridayMediumWidget::class
}
