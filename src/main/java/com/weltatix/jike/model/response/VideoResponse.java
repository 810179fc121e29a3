/*
 * Single-item response whose data field holds one VideoBean.
 */
package com.weltatix.jike.model.response;

import com.weltatix.jike.model.bean.VideoBean;
import com.weltatix.jike.model.response.base.SingleResponse;

public class VideoResponse extends SingleResponse<VideoBean> {
}
