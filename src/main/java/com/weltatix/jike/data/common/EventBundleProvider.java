package com.weltatix.jike.data.common;

import android.os.Bundle;

/**
 * An item that carries extra event values as a Bundle.
 */
public interface EventBundleProvider {
    Bundle getEventBundle();
}
