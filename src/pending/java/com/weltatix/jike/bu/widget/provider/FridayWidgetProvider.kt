package com.weltatix.jike.bu.widget.provider

import com.weltatix.jike.bu.widget.FridayWidget
import com.weltatix.jike.bu.widget.JikeWidget
import kotlin.reflect.KClass

/**
 * widgetClass ties this provider to FridayWidget.
 */
class FridayWidgetProvider : JikeWidgetProvider() {
	override val widgetClass: KClass<out JikeWidget<*>>
		get() = FridayWidget::class
}
