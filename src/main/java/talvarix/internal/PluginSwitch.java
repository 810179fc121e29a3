/*
 * Named switch constants, each holding a code; toString returns the name.
 */
package talvarix.internal;

import java.io.Serializable;

/** 内部枚举类型功能开关 */
public final class PluginSwitch implements Serializable {
    /**
     * Declared before the constants so the array exists when their constructors store into it; its
     * size caps the constants at two.
     */
    private static PluginSwitch[] values = new PluginSwitch[2];

    public static final PluginSwitch NONE = new PluginSwitch(0, 0, "EPQB_NONE");

    /**
     * 插件开关
     */
    public static final PluginSwitch PLUGIN_SWITCH = new PluginSwitch(1, 1, "EPQB_PLUGINSWITCH");
    int code;
    private String name = new String();

    private PluginSwitch(int ordinal, int code, String name) {
        this.name = name;
        this.code = code;
        values[ordinal] = this;
    }

    public final String toString() {
        return this.name;
    }
}
