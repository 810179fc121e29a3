// Stand-in for ExoPlayer's extension-okhttp (com.google.android.exoplayer:extension-okhttp), which the
// build cannot get. Only what app/mp4/VideoSourceLoader calls: Factory(callFactory).setUserAgent(ua)
// .setTransferListener(listener). The data source is a plain GET over the given OkHttp Call.Factory,
// asking the byte range of the DataSpec and reading the response body.
package com.google.android.exoplayer2.ext.okhttp;

import android.net.Uri;
import androidx.annotation.Nullable;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.BaseDataSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * A plain OkHttp GET source: unlike the extension's class it extends only BaseDataSource and not
 * HttpDataSource, so it offers no request properties, response headers or response code.
 */
public class OkHttpDataSource extends BaseDataSource {

    /**
     * The extension's Factory also takes default request properties, cache control and a
     * content-type check, while this one takes only a user agent and a listener.
     */
    public static final class Factory implements DataSource.Factory {
        private final Call.Factory callFactory;
        @Nullable private String userAgent;
        @Nullable private TransferListener transferListener;

        public Factory(Call.Factory callFactory) {
            this.callFactory = callFactory;
        }

        public Factory setUserAgent(@Nullable String userAgent) {
            this.userAgent = userAgent;
            return this;
        }

        public Factory setTransferListener(@Nullable TransferListener transferListener) {
            this.transferListener = transferListener;
            return this;
        }

        @Override
        public OkHttpDataSource createDataSource() {
            OkHttpDataSource source = new OkHttpDataSource(callFactory, userAgent);
            if (transferListener != null) source.addTransferListener(transferListener);
            return source;
        }
    }

    private final Call.Factory callFactory;
    @Nullable private final String userAgent;
    @Nullable private DataSpec dataSpec;
    @Nullable private Response response;
    @Nullable private InputStream stream;
    private long bytesLeft;
    private boolean opened;

    private OkHttpDataSource(Call.Factory callFactory, @Nullable String userAgent) {
        super(true);
        this.callFactory = callFactory;
        this.userAgent = userAgent;
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        this.dataSpec = dataSpec;
        transferInitializing(dataSpec);
        Request.Builder builder = new Request.Builder().url(dataSpec.uri.toString());
        for (Map.Entry<String, String> header : dataSpec.httpRequestHeaders.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        if (userAgent != null) builder.header("User-Agent", userAgent);
        if (dataSpec.position != 0 || dataSpec.length != C.LENGTH_UNSET) {
            String range = "bytes=" + dataSpec.position + "-";
            if (dataSpec.length != C.LENGTH_UNSET) range += dataSpec.position + dataSpec.length - 1;
            builder.header("Range", range);
        }
        Response resp = callFactory.newCall(builder.build()).execute();
        response = resp;
        ResponseBody body = resp.body();
        if (!resp.isSuccessful() || body == null) {
            int code = resp.code();
            closeResponse();
            // The extension throws InvalidResponseCodeException here, carrying the code and
            // headers, while this stub throws a plain IOException with the code only in its text.
            throw new IOException("HTTP " + code + " for " + dataSpec.uri);
        }
        stream = body.byteStream();
        // A server that ignores the range answers 200 with the whole resource: skip to the position.
        long skip = resp.code() == 200 ? dataSpec.position : 0;
        long bodyLength = body.contentLength();
        if (dataSpec.length != C.LENGTH_UNSET) {
            bytesLeft = dataSpec.length;
        } else {
            bytesLeft = bodyLength == -1 ? C.LENGTH_UNSET : bodyLength - skip;
        }
        while (skip > 0) {
            long skipped = stream.skip(skip);
            if (skipped <= 0) {
                closeResponse();
                throw new IOException("cannot skip to " + dataSpec.position + " in " + dataSpec.uri);
            }
            skip -= skipped;
        }
        opened = true;
        transferStarted(dataSpec);
        return bytesLeft;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        if (length == 0) return 0;
        if (bytesLeft == 0) return C.RESULT_END_OF_INPUT;
        int toRead = bytesLeft == C.LENGTH_UNSET ? length : (int) Math.min(length, bytesLeft);
        int read = stream.read(buffer, offset, toRead);
        if (read == -1) return C.RESULT_END_OF_INPUT;
        if (bytesLeft != C.LENGTH_UNSET) bytesLeft -= read;
        bytesTransferred(read);
        return read;
    }

    @Nullable
    @Override
    public Uri getUri() {
        return response == null ? null : Uri.parse(response.request().url().toString());
    }

    @Override
    public void close() {
        closeResponse();
        if (opened) {
            opened = false;
            transferEnded();
        }
    }

    private void closeResponse() {
        if (response != null) {
            response.close();
            response = null;
        }
        stream = null;
    }
}
