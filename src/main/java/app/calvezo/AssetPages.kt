/*
 * Declares the three bundled web pages as release tasks, each pairing a zip asset with the entry
 * path opened after unpacking.
 */
package app.calvezo

object AssetPages {

    val nativeIndex = WebViewAssetsManager.createTask("nativeDist_dd6c57080f0d5fc577bf1dc8ada1925f.zip", "nativeDist/index.html?displayHeader=false")

    val privacyPage = WebViewAssetsManager.createTask("privacy_b0e8a6475895dd9a2708c8225ac630d8.zip", "service-privacy-page/index.html")

    val errorPage = WebViewAssetsManager.createTask("error_574da2816eea9c30987fe945bc841b75.zip", "error.html")
}
