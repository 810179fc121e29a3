package com.weltatix.jike.bu.widget.provider

import app.widget2.BaseWidget
import app.widget2.SkyMediumWidget
import kotlin.reflect.KClass

/**
 * widgetClass ties this provider to SkyMediumWidget, the sky widget of the Miui providers.
 */
class SkyMiuiWidgetProvider : JikeWidgetProvider() {
	override fun widgetClass(): KClass<out BaseWidget<*>> = SkyMediumWidget::class
}
