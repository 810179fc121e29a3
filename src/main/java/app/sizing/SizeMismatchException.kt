/*
 * An IllegalArgumentException whose message records the width, height and Configuration involved.
 */
package app.sizing

import android.content.res.Configuration

class SizeMismatchException(private val width: Int, private val height: Int, private val conf: Configuration) : IllegalArgumentException("width: " + width + ", height: " + height + ", configuration: " + conf)
