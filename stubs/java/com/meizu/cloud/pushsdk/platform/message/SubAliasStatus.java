// Stand-in for the Meizu push SDK: a status reported to MzPushMessageReceiver.
package com.meizu.cloud.pushsdk.platform.message;

public class SubAliasStatus {
    private String code;
    private String message;
    private String alias;

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public String getAlias() { return alias; }
    public void setAlias(String value) { this.alias = value; }

    @Override
    public String toString() {
        return "SubAliasStatus{code=" + code + ", message=" + message + ", alias=" + alias + "}";
    }
}
