/*
 * Holds the text of one decoded scan, never null.
 */
package scan

class ScanResult(val text:String)
