package app.sharecard

import android.view.View

/**
 * The views of a share-card screen that [ShareCardAnimator] moves: the scroll view, the card
 * container inside it, the app bar and the bottom menu.
 */
class ShareCardAnimViewContainer(
    val scrollView: View,
    val cardContainer: View,
    val appBar: View,
    val bottomMenu: View
)
