/*
 * Holds one application string, which is empty by default.
 */
package com.weltatix.jike.bu.web.hybrid.handler

import androidx.annotation.Keep

@Keep
class HybridPayloadApp(val application: String = "")
