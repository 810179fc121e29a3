// Stand-in for the Huawei HMS SDK (not on Maven Central): HMS Core is absent, so every request fails.
package com.huawei.hms.hihealth;

import android.content.Intent;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.hihealth.result.HealthKitAuthResult;

public class SettingController {
    public static final String ACTION_AUTH = "com.huawei.hms.hihealth.activity.AUTH";

    public Task<Boolean> getHealthAppAuthorization() {
        return Task.forException(new HmsUnavailableException());
    }

    /** An Intent for the health app's consent screen, which only exists where HMS Core is installed. */
    public Intent requestAuthorizationIntent(String[] scopes, boolean enableHealthAuth) {
        return new Intent(ACTION_AUTH).putExtra("scopes", scopes).putExtra("enableHealthAuth", enableHealthAuth);
    }

    /** Without HMS Core no consent screen ran, so there is no result to read. */
    public HealthKitAuthResult parseHealthKitAuthResultFromIntent(Intent intent) {
        return null;
    }
}
