// Stand-in for the Huawei HMS SDK (not on Maven Central): HMS Core is absent, so every request fails.
package com.huawei.hms.hihealth;

import com.huawei.hmf.tasks.Task;
import java.util.List;

public class ConsentsController {
    public Task<Void> revoke(String appId, List<String> scopes) {
        return Task.forException(new HmsUnavailableException());
    }
}
