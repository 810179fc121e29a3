// Stand-in for the Huawei HMS SDK (not on Maven Central): HMS Core is absent, so every request fails.
package com.huawei.hms.hihealth.data;

public final class Field {
    public static final Field FIELD_CALORIES_TOTAL = new Field("calories_total");

    private final String name;

    public Field(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
