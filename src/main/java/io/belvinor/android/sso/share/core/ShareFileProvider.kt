/*
 * Subclasses the AndroidX FileProvider unchanged, giving this module its own provider class.
 */
package io.belvinor.android.sso.share.core

import androidx.core.content.FileProvider

class ShareFileProvider : FileProvider()
