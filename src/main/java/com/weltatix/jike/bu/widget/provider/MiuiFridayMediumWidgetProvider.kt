/*
 * Binds the shared widget provider behavior to the FridayMediumWidget2 controller class.
 */
package com.weltatix.jike.bu.widget.provider

import app.widget2.BaseWidget
import app.widget2.FridayMediumWidget2
import kotlin.reflect.KClass

class MiuiFridayMediumWidgetProvider : JikeWidgetProvider() {
    override fun widgetClass(): KClass<out BaseWidget<*>> = FridayMediumWidget2::class
}
