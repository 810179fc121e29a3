// Stand-in for the King-card SDK's card manager (dualsim.common, vendor AAR not on Maven).
// No carrier service answers here: the result stays null and listeners are only kept.
package dualsim.common;

import android.app.Activity;
import android.webkit.WebView;

import java.util.concurrent.CopyOnWriteArrayList;

public class KingCardManager implements IKingCardInterface {
    private final CopyOnWriteArrayList<OnChangeListener> listeners = new CopyOnWriteArrayList<>();

    @Override
    public OrderCheckResult getResult() {
        return null;
    }

    @Override
    public void registerOnChangeListener(OnChangeListener listener) {
        listeners.add(listener);
    }

    /** The carrier's activation page can't be had: the viewer holds an empty web view. */
    @Override
    public IKcActivationViewer generateActivationView(Activity activity) {
        final WebView webView = new WebView(activity);
        return new IKcActivationViewer() {
            @Override
            public WebView getWebView() {
                return webView;
            }

            @Override
            public void startLoad() {
            }

            @Override
            public void onDestroy() {
                webView.destroy();
            }
        };
    }
}
