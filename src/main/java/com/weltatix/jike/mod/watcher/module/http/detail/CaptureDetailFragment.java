package com.weltatix.jike.mod.watcher.module.http.detail;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weltatix.jike.jwatcher.global.domain.HttpCaptureDto;
import com.weltatix.jike.mod.watcher.R;

/**
 * One tab of the capture detail: the headers and body of the request ("is_request" true) or of the
 * response, read from the capture in the host screen's "data" extra.
 */
public class CaptureDetailFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.watcher_fragment_detail, container, false);
        HttpCaptureDto capture = getActivity().getIntent().getParcelableExtra("data");
        if (capture != null) {
            boolean isRequest = getArguments().getBoolean("is_request");
            ((TextView) rootView.findViewById(R.id.jwatcher_tv_header)).setText(isRequest ? capture.getRequestHeadersString() : capture.getResponseHeaderString());
            ((TextView) rootView.findViewById(R.id.jwatcher_tv_body)).setText(isRequest ? capture.requestBody : capture.responseBody);
        }
        return rootView;
    }
}
