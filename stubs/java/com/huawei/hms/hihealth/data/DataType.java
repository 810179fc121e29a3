// Stand-in for the Huawei HMS SDK (not on Maven Central): HMS Core is absent, so every request fails.
package com.huawei.hms.hihealth.data;

public final class DataType {
    public static final DataType DT_CONTINUOUS_CALORIES_BURNT = new DataType("com.huawei.continuous.calories.burnt");

    private final String name;

    public DataType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
