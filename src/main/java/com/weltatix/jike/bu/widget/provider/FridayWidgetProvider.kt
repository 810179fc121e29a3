package com.weltatix.jike.bu.widget.provider

import app.widget2.BaseWidget
import app.widget2.FridayMediumWidget
import kotlin.reflect.KClass

/**
 * widgetClass ties this provider to FridayMediumWidget (FridayWidget is the abstract base of the Friday widgets).
 */
class FridayWidgetProvider : JikeWidgetProvider() {
	override fun widgetClass(): KClass<out BaseWidget<*>> = FridayMediumWidget::class
}
