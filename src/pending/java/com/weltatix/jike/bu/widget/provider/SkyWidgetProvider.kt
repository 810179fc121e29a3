package com.weltatix.jike.bu.widget.provider

import com.weltatix.jike.bu.widget.JikeWidget
import com.weltatix.jike.bu.widget.SkyWidget
import kotlin.reflect.KClass

/**
 * widgetClass ties this provider to SkyWidget.
 */
class SkyWidgetProvider : JikeWidgetProvider() {
	override val widgetClass: KClass<out JikeWidget<*>>
		get() = SkyWidget::class
}
