/*
 * Records one HTTP exchange from OkHttp as flat, parcelable fields. A caller fills it in stages:
 * wrapperRequest stamps the start time, URL parts, method, headers and request body metadata, and
 * wrapperResponse adds the status, message, headers and response body metadata. Duration, bodies,
 * error and type are set directly on the public fields. Headers are stored as JSON strings of
 * HttpHeader lists and decoded again when read. getStatus works out the capture's state from
 * whether error and statusCode have been filled in.
 */
package com.weltatix.jike.watcher.global.room.domain.httpcapture;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.reflect.TypeToken;
import com.weltatix.jike.core.domain.DomainModel;
import com.weltatix.jike.core.log.Logger;
import app.util.DateUtils2;
import com.weltatix.jike.watcher.global.util.GsonHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

@Keep
public class HttpCapture implements DomainModel {

    /**
     * Byte cap passed to peekBody, so a recorded response length never exceeds 250000 even when
     * the body is larger.
     */
    public static final long MAX_CONTENT_LENGTH = 250000L;
    /**
     * 正常的http请求
     */
    public static final String TYPE_NORMAL = "NORMAL";
    /**
     * 图片请求
     */
    public static final String TYPE_IMAGE = "IMAGE";
    /**
     * 视频请求
     */
    public static final String TYPE_VIDEO = "VIDEO";

    public enum CaptureStatus {
        Requested, Complete, Failed
    }

    /**
     * A random UUID is assigned on creation; the parcel constructor overwrites it, so an instance
     * keeps its id after parcelling.
     */
    public String id = UUID.randomUUID().toString();

    public long requestTime;

    public String url;

    public String host;

    public String path;

    public String method;

    /**
     * JSON array of HttpHeader name/value pairs, in OkHttp's order; repeated header names stay as
     * separate entries.
     */
    public String requestHeaders;

    public String responseHeader;

    public String requestContentType;

    public String responseContentType;

    public int statusCode;

    public String message;

    public long duration;

    /**
     * Stays 0 when there is no body or the body reports -1, meaning an unknown length.
     */
    public long requestContentLength;

    public long responseContentLength;

    public String responseBody;

    public String requestBody;

    public String error;

    public String type;

    public HttpCapture() {
    }

    /**
     * Splits the URL into a host and a path that also carries the query string, e.g. path /a with
     * query k=1 becomes "/a?k=1"; with no query the path is used as it is.
     */
    private void wrapperUrl(String url) {
        this.url = url;
        Uri uri = Uri.parse(this.url);
        this.host = uri.getHost();
        this.path = uri.getPath() + (uri.getQuery() != null ? "?" + uri.getQuery() : "");
    }

    public void wrapperRequest(Request request) {
        this.requestTime = System.currentTimeMillis();
        this.method = request.method();
        this.wrapperUrl(request.url().toString());
        RequestBody body = request.body();
        boolean hasRequestBody = body != null;

        // Headers are serialized once here; getRequestHeaders parses this string again on every
        // call.
        this.requestHeaders = GsonHelper.gson().toJson(this.toHttpHeaderList(request.headers()));

        if (hasRequestBody) {
            try {
                if (body.contentType() != null) {
                    this.requestContentType = body.contentType().toString();
                }

                // A failure from contentLength is only logged, and the length keeps its previous
                // value.
                if (body.contentLength() != -1L) {
                    this.requestContentLength = body.contentLength();
                }
            } catch (IOException e) {
                Logger.e(e.toString());
            }
        }
    }

    /**
     * Storing a nonzero status code here is what lets getStatus report Complete instead of
     * Requested.
     */
    public void wrapperResponse(Response response) {
        this.statusCode = response.code();
        this.message = response.message();
        this.responseHeader = GsonHelper.gson().toJson(this.toHttpHeaderList(response.headers()));

        final ResponseBody responseBody = response.body();
        boolean hasResponseBody = responseBody != null;
        if (hasResponseBody) {
            try {
                if (responseBody.contentType() != null) {
                    this.responseContentType = responseBody.contentType().toString();
                }

                if (responseBody.contentLength() != -1L) {
                    // The recorded length comes from a peeked copy, not the declared length:
                    // peekBody buffers at most MAX_CONTENT_LENGTH bytes without consuming the real
                    // body, so a 1 MB body is recorded as 250000.
                    this.responseContentLength = response.peekBody(MAX_CONTENT_LENGTH).contentLength();
                }
            } catch (IOException e) {
                Logger.e(e.toString());
            }
        }
    }

    public String getRequestStartTimeString() {
        return DateUtils2.format(this.requestTime, "yyyy-MM-dd HH:mm:ss");
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getDurationString() {
        // Plain millisecond count, e.g. 742 gives "742ms".
        return String.format(Locale.CHINA, "%dms", duration);
    }

    /**
     * True for 2xx and 3xx codes, so 304 counts as valid and 404 does not.
     */
    public boolean isValidStatusCode() {
        return this.statusCode >= 200 && this.statusCode < 400;
    }

    /**
     * Strictly over 500 ms; exactly 500 does not warn.
     */
    public boolean overtimeWarning() {
        return this.duration > 500;
    }

    /**
     * An error takes priority: a capture with both a status code and error text reports Failed.
     */
    public CaptureStatus getStatus() {
        if (!TextUtils.isEmpty(this.error)) {
            return CaptureStatus.Failed;
        }

        // 0 is the int default, so no response code has been stored yet.
        if (statusCode == 0) {
            return CaptureStatus.Requested;
        }
        return CaptureStatus.Complete;
    }

    /**
     * One HttpHeader per header line, so a name that appears several times gets one entry each
     * time.
     */
    private List<HttpHeader> toHttpHeaderList(Headers headers) {
        List<HttpHeader> list = new ArrayList<>();
        for (int i = 0, count = headers.size(); i < count; i++) {
            list.add(new HttpHeader(headers.name(i), headers.value(i)));
        }
        return list;
    }

    public String getRequestHeadersString() {
        return GsonHelper.toJsonString(getRequestHeaders());
    }

    public List<HttpHeader> getRequestHeaders() {
        return GsonHelper.gson().fromJson(requestHeaders, new TypeToken<List<HttpHeader>>() {
        }.getType());
    }

    public String getResponseHeaderString() {
        return GsonHelper.toJsonString(getResponseHeaders());
    }

    public List<HttpHeader> getResponseHeaders() {
        return GsonHelper.gson().fromJson(responseHeader, new TypeToken<List<HttpHeader>>() {
        }.getType());
    }

    /**
     * The field order here must match the parcel constructor exactly; a new field goes in the same
     * position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeLong(this.requestTime);
        dest.writeString(this.url);
        dest.writeString(this.host);
        dest.writeString(this.path);
        dest.writeString(this.method);
        dest.writeString(this.requestHeaders);
        dest.writeString(this.responseHeader);
        dest.writeString(this.requestContentType);
        dest.writeString(this.responseContentType);
        dest.writeInt(this.statusCode);
        dest.writeString(this.message);
        dest.writeLong(this.duration);
        dest.writeLong(this.requestContentLength);
        dest.writeLong(this.responseContentLength);
        dest.writeString(this.responseBody);
        dest.writeString(this.requestBody);
        dest.writeString(this.error);
        dest.writeString(this.type);
    }

    protected HttpCapture(Parcel in) {
        this.id = in.readString();
        this.requestTime = in.readLong();
        this.url = in.readString();
        this.host = in.readString();
        this.path = in.readString();
        this.method = in.readString();
        this.requestHeaders = in.readString();
        this.responseHeader = in.readString();
        this.requestContentType = in.readString();
        this.responseContentType = in.readString();
        this.statusCode = in.readInt();
        this.message = in.readString();
        this.duration = in.readLong();
        this.requestContentLength = in.readLong();
        this.responseContentLength = in.readLong();
        this.responseBody = in.readString();
        this.requestBody = in.readString();
        this.error = in.readString();
        this.type = in.readString();
    }

    public static final Parcelable.Creator<HttpCapture> CREATOR = new Parcelable.Creator<HttpCapture>() {
        @Override
        public HttpCapture createFromParcel(Parcel source) {
            return new HttpCapture(source);
        }

        @Override
        public HttpCapture[] newArray(int size) {
            return new HttpCapture[size];
        }
    };
}
