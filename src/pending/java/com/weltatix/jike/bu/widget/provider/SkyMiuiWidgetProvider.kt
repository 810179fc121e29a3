package com.weltatix.jike.bu.widget.provider

import com.weltatix.jike.bu.widget.JikeWidget
import com.weltatix.jike.bu.widget.SkyMiuiWidget
import kotlin.reflect.KClass

/**
 * widgetClass ties this provider to SkyMiuiWidget.
 */
class SkyMiuiWidgetProvider : JikeWidgetProvider() {
	override val widgetClass: KClass<out JikeWidget<*>>
		get() = SkyMiuiWidget::class
}
