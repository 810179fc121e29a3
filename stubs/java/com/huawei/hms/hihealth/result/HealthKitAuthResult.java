// Stand-in for the Huawei HMS SDK (not on Maven Central): HMS Core is absent, so every request fails.
package com.huawei.hms.hihealth.result;

public final class HealthKitAuthResult {
    private final int status;

    public HealthKitAuthResult(int status) {
        this.status = status;
    }

    public boolean isSuccess() {
        return status == 0;
    }

    public int getStatus() {
        return status;
    }
}
