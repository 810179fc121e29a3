package app.util;

import android.content.Intent;
import android.net.Uri;

import java.util.Set;

public class IntentUtils {

    /**
     * 把 intent 的 uri 里的 query 参数 copy 到 intent extras 里面
     * @param intent
     * @return
     */
    public static Intent copyQueryParamsToExtras(Intent intent) {
        Uri data = intent.getData();
        if (data != null) {
            Set<String> queryParameterNames = data.getQueryParameterNames();
            if (!queryParameterNames.isEmpty()) {
                for (String key : queryParameterNames) {
                    // Mutates and returns the same intent. A repeated key takes its first value,
                    // stored as a String. It overwrites any extra with the same name.
                    intent.putExtra(key, data.getQueryParameter(key));
                }
            }
        }
        return intent;
    }
}
