// Stand-in for the Meizu push SDK: a status reported to MzPushMessageReceiver.
package com.meizu.cloud.pushsdk.platform.message;

public class SubTagsStatus {
    private String code;
    private String message;
    private String tags;

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public String getTags() { return tags; }
    public void setTags(String value) { this.tags = value; }

    @Override
    public String toString() {
        return "SubTagsStatus{code=" + code + ", message=" + message + ", tags=" + tags + "}";
    }
}
