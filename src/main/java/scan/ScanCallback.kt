/*
 * Declares the callbacks for scanned text and for camera errors.
 */
package scan

import camera2.CameraException

interface ScanCallback{

	fun onText(text:String)
	fun onError(error: CameraException)
}
