// Stand-in for the King-card SDK's activation page holder (dualsim.common, vendor AAR not on Maven).
package dualsim.common;

import android.webkit.WebView;

public interface IKcActivationViewer {
    WebView getWebView();

    void startLoad();

    void onDestroy();
}
