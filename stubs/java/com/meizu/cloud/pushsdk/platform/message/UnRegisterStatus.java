// Stand-in for the Meizu push SDK: a status reported to MzPushMessageReceiver.
package com.meizu.cloud.pushsdk.platform.message;

public class UnRegisterStatus {
    private String code;
    private String message;
    private boolean isUnRegisterSuccess;

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public boolean isUnRegisterSuccess() { return isUnRegisterSuccess; }
    public void setUnRegisterSuccess(boolean value) { this.isUnRegisterSuccess = value; }

    @Override
    public String toString() {
        return "UnRegisterStatus{code=" + code + ", message=" + message + ", isUnRegisterSuccess=" + isUnRegisterSuccess + "}";
    }
}
