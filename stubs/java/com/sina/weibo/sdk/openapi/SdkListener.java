// Stand-in for the Weibo SDK (com.sina.weibo.sdk): tells the app when IWBAPI.registerApp has finished.
package com.sina.weibo.sdk.openapi;

public interface SdkListener {
    void onInitSuccess();

    void onInitFailure(Exception e);
}
