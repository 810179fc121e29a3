// Stand-in for the Huawei HMS SDK (not on Maven Central): HMS Core is absent, so every request fails.
package com.huawei.hms.hihealth.data;

public final class Value {
    private final double value;

    public Value(double value) {
        this.value = value;
    }

    public double asDoubleValue() {
        return value;
    }
}
