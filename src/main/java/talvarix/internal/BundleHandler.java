/*
 * Abstract callbacks that subclasses implement to process request and response Bundles.
 */
package talvarix.internal;

import android.os.Bundle;

/** 处理bundle数据的处理类 */
public abstract class BundleHandler {
    public abstract void handleRequest(Bundle bundle);

    public abstract void handleResponse(Bundle bundle);
}
