package app.calvezo

object AssetPages {

    val nativeIndex = WebViewAssetsManager.createTask("", "nativeDist/index.html?displayHeader=false")

    val privacyPage = WebViewAssetsManager.createTask("", "service-privacy-page/index.html")

    val errorPage = WebViewAssetsManager.createTask("", "error.html")
}
