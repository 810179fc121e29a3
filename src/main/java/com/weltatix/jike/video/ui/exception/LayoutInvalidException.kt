/*
 * Unchecked exception that carries only a message string.
 */
package com.weltatix.jike.video.ui.exception

class LayoutInvalidException(msg: String) : RuntimeException(msg)
