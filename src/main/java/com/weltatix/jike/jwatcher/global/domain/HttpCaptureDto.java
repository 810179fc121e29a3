/*
 * Captures one HTTP exchange from OkHttp request and response objects into plain fields that can
 * be shown on screen and passed between Android components as a Parcelable. wrapperRequest stamps
 * the start date and fills the URL parts, method, headers and request body metadata.
 * wrapperResponse then adds status, message, headers and response body metadata, and setTime
 * records the duration. Headers are stored as JSON strings of HttpHeader lists and parsed back by
 * the header getters. Display helpers derive the start time, duration, total size and a three-way
 * status from these same fields.
 */
package com.weltatix.jike.jwatcher.global.domain;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.weltatix.jike.core.log.ActionTracker;
import com.weltatix.jike.jwatcher.global.util.GsonUtils;
import com.weltatix.jike.watcher.global.room.domain.httpcapture.HttpHeader;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;

@Keep
public class HttpCaptureDto implements Parcelable {

    /**
     * Formats the start date with both date and time to the second, in the US locale so the digits
     * don't depend on device settings.
     */
    private static final SimpleDateFormat TIME_ONLY_FMT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    /**
     * Upper bound in bytes on how much of the response body peekBody buffers when wrapperResponse
     * measures its size.
     */
    public static final long MAX_CONTENT_LENGTH = 250000L;

    public enum Status {Requested, Complete, Failed}

    private Date requestDate;
    public String url;
    public String host;
    public String path;
    public String method;
    public String requestHeaders;
    public String requestContentType;
    /**
     * Null when there is no body or OkHttp reports an unknown length; getTotalSizeString counts
     * null as zero, and the same holds for responseContentLength.
     */
    private Long requestContentLength;
    public String requestBody;
    public int statusCode;
    public String message;
    public String responseHeader;
    public String responseContentType;
    private Long responseContentLength;
    public String responseBody;
    /**
     * Set from outside through setTime; getDurationString labels it in milliseconds.
     */
    private Long time;
    public String error;

    private void wrapperUrl(String originUrl) {
        url = originUrl;
        Uri uri = Uri.parse(url);
        host = uri.getHost();
        // Keeps the query on the path so it shows with the path, e.g. path /v1/items with query
        // page=2 becomes /v1/items?page=2; with no query only the path is kept.
        path = uri.getPath() + (uri.getQuery() != null ? "?" + uri.getQuery() : "");
    }

    public void wrapperRequest(Request request) {
        // Taken when the request is wrapped, so the start time is the moment this method runs.
        requestDate = new Date();
        method = request.method();
        wrapperUrl(request.url().toString());
        boolean hasRequestBody = request.body() != null;
        // Headers are turned into JSON at once, and a repeated header name stays as separate
        // entries in its original order.
        requestHeaders = GsonUtils.gson().toJson(toHttpHeaderList(request.headers()));

        if (hasRequestBody) {
            try {
                if (request.body().contentType() != null) {
                    requestContentType = request.body().contentType().toString();
                }
                // -1 is OkHttp's marker for an unknown length, and in that case the field stays
                // null.
                if (request.body().contentLength() != -1) {
                    requestContentLength = request.body().contentLength();
                }
            } catch (IOException e) {
                ActionTracker.error(e.toString());
            }
        }
    }

    public void wrapperResponse(Response response) throws IOException {
        statusCode = response.code();
        message = response.message();
        responseHeader = GsonUtils.gson().toJson(toHttpHeaderList(response.headers()));
        boolean hasResponseBody = response.body() != null;
        if (hasResponseBody) {
            try {
                if (response.body().contentType() != null) {
                    responseContentType = response.body().contentType().toString();
                }
                if (response.body().contentLength() != -1) {
                    // peekBody copies at most MAX_CONTENT_LENGTH bytes without consuming the real
                    // body, so the stored size is capped at 250000 even when the declared length
                    // is larger.
                    responseContentLength = response.peekBody(MAX_CONTENT_LENGTH).contentLength();
                }
            } catch (IOException e) {
                ActionTracker.error(e.toString());
            }
        }
    }

    public String getRequestStartTimeString() {
        return requestDate != null ? TIME_ONLY_FMT.format(requestDate) : null;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public String getDurationString() {
        return String.format(Locale.CHINA, "%dms", time);
    }

    public String getTotalSizeString() {
        long sizeRequest = requestContentLength != null ? requestContentLength : 0;
        long sizeResponse = responseContentLength != null ? responseContentLength : 0;
        return formatSize(sizeRequest + sizeResponse);
    }

    private String formatSize(long v) {
        // A zero or negative total prints as the bare string 0 with no unit.
        if (v <= 0)
            return "0";
        final String[] units = new String[]{"B", "kB", "MB", "GB", "TB"};
        // Picks the power of 1024 from the logarithm: 500 gives 0 and prints 500 B, 1536 gives 1
        // and prints 1.5 kB, and 3,000,000 gives 2 and prints 2.9 MB.
        int digitGroups = (int) (Math.log10(v) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(v / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    public boolean isValidStatusCode() {
        // True only for 2xx codes; the default 0, before any response, counts as invalid.
        return statusCode >= 200 && statusCode < 300;
    }

    public boolean overtimeWarning() {
        // Flags durations above 500, and no duration at all never warns.
        return time != null && time > 500;
    }

    public HttpCaptureDto.Status getStatus() {
        // A non-empty error wins over any status code; otherwise code 0, the default before
        // wrapperResponse runs, means Requested, and any other code means Complete.
        return !TextUtils.isEmpty(error) ? HttpCaptureDto.Status.Failed : statusCode == 0 ? HttpCaptureDto.Status.Requested : HttpCaptureDto.Status.Complete;
    }

    private List<HttpHeader> toHttpHeaderList(Headers header) {
        List<HttpHeader> keys = new ArrayList<>();
        for (int i = 0, count = header.size(); i < count; i++) {
            keys.add(new HttpHeader(header.name(i), header.value(i)));
        }
        return keys;
    }

    public String getRequestHeadersString() {
        return GsonUtils.toJson(getRequestHeaders());
    }

    public List<HttpHeader> getRequestHeaders() {
        // Parses the stored JSON on each call, so a new list comes back every time.
        return GsonUtils.gson().fromJson(requestHeaders, new TypeToken<List<HttpHeader>>() {
        }.getType());
    }

    public String getResponseHeaderString() {
        return GsonUtils.toJson(getResponseHeaders());
    }

    public List<HttpHeader> getResponseHeaders() {
        return GsonUtils.gson().fromJson(responseHeader, new TypeToken<List<HttpHeader>>() {
        }.getType());
    }


    public HttpCaptureDto() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The date travels as epoch milliseconds, with -1 standing for null; fields are written in
        // a fixed order that the Parcel constructor must read in exactly the same sequence.
        dest.writeLong(this.requestDate != null ? this.requestDate.getTime() : -1);
        dest.writeString(this.url);
        dest.writeString(this.host);
        dest.writeString(this.path);
        dest.writeString(this.method);
        dest.writeString(this.requestHeaders);
        dest.writeString(this.requestContentType);
        dest.writeString(this.responseHeader);
        dest.writeString(this.responseContentType);
        dest.writeInt(this.statusCode);
        dest.writeString(this.message);
        // writeValue, unlike writeLong, can carry a null Long, so unset sizes and durations stay
        // null after unparceling.
        dest.writeValue(this.time);
        dest.writeValue(this.requestContentLength);
        dest.writeValue(this.responseContentLength);
        dest.writeString(this.responseBody);
        dest.writeString(this.requestBody);
        dest.writeString(this.error);
    }

    protected HttpCaptureDto(Parcel in) {
        long tmpRequestDate = in.readLong();
        // Turns the -1 marker written for a missing date back into null.
        this.requestDate = tmpRequestDate == -1 ? null : new Date(tmpRequestDate);
        this.url = in.readString();
        this.host = in.readString();
        this.path = in.readString();
        this.method = in.readString();
        this.requestHeaders = in.readString();
        this.requestContentType = in.readString();
        this.responseHeader = in.readString();
        this.responseContentType = in.readString();
        this.statusCode = in.readInt();
        this.message = in.readString();
        this.time = (Long) in.readValue(Long.class.getClassLoader());
        this.requestContentLength = (Long) in.readValue(Long.class.getClassLoader());
        this.responseContentLength = (Long) in.readValue(Long.class.getClassLoader());
        this.responseBody = in.readString();
        this.requestBody = in.readString();
        this.error = in.readString();
    }

    public static final Parcelable.Creator<HttpCaptureDto> CREATOR = new Parcelable.Creator<HttpCaptureDto>() {
        @Override
        public HttpCaptureDto createFromParcel(Parcel source) {
            return new HttpCaptureDto(source);
        }

        @Override
        public HttpCaptureDto[] newArray(int size) {
            return new HttpCaptureDto[size];
        }
    };
}
