package com.weltatix.jike.bu.widget.provider

import com.weltatix.jike.bu.widget.FridayMiuiWidget
import com.weltatix.jike.bu.widget.JikeWidget
import kotlin.reflect.KClass

/**
 * widgetClass ties this provider to FridayMiuiWidget.
 */
class FridayMiuiWidgetProvider : JikeWidgetProvider() {
	override val widgetClass: KClass<out JikeWidget<*>>
		get() = FridayMiuiWidget::class
}
