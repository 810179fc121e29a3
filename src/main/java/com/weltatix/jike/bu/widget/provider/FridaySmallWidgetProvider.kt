/*
 * Binds the shared widget provider behavior to the FridaySmallWidget controller class.
 */
package com.weltatix.jike.bu.widget.provider

import app.widget2.BaseWidget
import app.widget2.FridaySmallWidget
import kotlin.reflect.KClass

class FridaySmallWidgetProvider : JikeWidgetProvider() {
    override fun widgetClass(): KClass<out BaseWidget<*>> = FridaySmallWidget::class
}
