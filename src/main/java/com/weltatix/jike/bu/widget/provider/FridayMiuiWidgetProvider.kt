package com.weltatix.jike.bu.widget.provider

import app.widget2.BaseWidget
import app.widget2.FridayMediumWidget2
import kotlin.reflect.KClass

/**
 * widgetClass ties this provider to FridayMediumWidget2, the Friday widget of the Miui providers.
 */
class FridayMiuiWidgetProvider : JikeWidgetProvider() {
	override fun widgetClass(): KClass<out BaseWidget<*>> = FridayMediumWidget2::class
}
