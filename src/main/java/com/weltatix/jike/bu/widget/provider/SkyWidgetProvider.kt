/*
 * widgetClass ties this JikeWidgetProvider to SkyWidget; the Miui variant uses SkyMediumWidget.
 */
package com.weltatix.jike.bu.widget.provider

import app.widget2.BaseWidget
import app.widget2.SkyWidget
import kotlin.reflect.KClass

class SkyWidgetProvider : JikeWidgetProvider() {
	override fun widgetClass(): KClass<out BaseWidget<*>> = SkyWidget::class
}
