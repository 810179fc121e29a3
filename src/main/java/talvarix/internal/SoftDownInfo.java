/*
 * Plain data record describing a download task: its business tag, URL, package, status, times and
 * file path. create fills in a default task for one URL, and toString prints every field.
 */
package talvarix.internal;

public final class SoftDownInfo {
    /**
     * 业务标示, 例举: kcweb
     */
    public String business;
    public String privData;
    public String pkgName;
    /**
     * 下载连接
     */
    public String downloadUrl;
    public int workflow;
    /**
     * 渠道标识
     */
    public int channel;
    /**
     * 下载状态
     */
    public int status;
    /**
     * 任务创建时间
     */
    public long taskTime;
    public long validTime;
    public long systemTaskId;
    public String filePath;
    public String optData1;
    public String optData2;

    public SoftDownInfo() {
    }

    /**
     * Sets business to "kcweb", workflow to 0, channel to 1 and taskTime to the current epoch
     * milliseconds. privData, pkgName, filePath and both optData fields stay null, while status,
     * validTime and systemTaskId stay 0 until the caller assigns them.
     */
    public static SoftDownInfo create(String url) {
        SoftDownInfo sdi = new SoftDownInfo();
        sdi.business = "kcweb";
        sdi.downloadUrl = url;
        sdi.workflow = 0;
        sdi.channel = 1;
        sdi.taskTime = System.currentTimeMillis();
        return sdi;
    }

    @Override
    public final String toString() {
        // String fields are printed in single quotes and numbers bare, so a null string shows as
        // 'null'.
        return "SoftDownInfo{" +
                "business='" + business + '\'' +
                ", privData='" + privData + '\'' +
                ", pkgName='" + pkgName + '\'' +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", workflow=" + workflow +
                ", channel=" + channel +
                ", status=" + status +
                ", taskTime=" + taskTime +
                ", validTime=" + validTime +
                ", systemTaskId=" + systemTaskId +
                ", filePath='" + filePath + '\'' +
                ", optData1='" + optData1 + '\'' +
                ", optData2='" + optData2 + '\'' +
                '}';
    }
}
