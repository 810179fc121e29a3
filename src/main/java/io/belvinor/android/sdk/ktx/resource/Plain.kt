/*
 * Resolves a color resource for a Context passed as an argument, through Units.
 */
package io.belvinor.android.sdk.ktx.resource

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import io.belvinor.android.sdk.ktx.Units
import android.graphics.drawable.Drawable

fun colorOf(context: Context, id: Int): Int = Units.color(context, id)
