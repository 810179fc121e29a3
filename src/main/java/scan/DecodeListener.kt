/*
 * Declares the callback that receives a successfully decoded scan.
 */
package scan

interface DecodeListener{
	fun onResult(result:ScanResult)
}
