// Stand-in for the Meizu push SDK: a status reported to MzPushMessageReceiver.
package com.meizu.cloud.pushsdk.platform.message;

/**
 * Holds a status code, message and push on/off flag, all settable.
 */
public class PushSwitchStatus {
    private String code;
    private String message;
    private boolean isPushOn;

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public boolean isPushOn() { return isPushOn; }
    public void setPushOn(boolean value) { this.isPushOn = value; }

    @Override
    public String toString() {
        return "PushSwitchStatus{code=" + code + ", message=" + message + ", isPushOn=" + isPushOn + "}";
    }
}
