/*
 * Response body holding a list of Chat messages, which starts as an empty list.
 */
package com.weltatix.jike.data.neo.server.response;

import android.support.annotation.Keep;

import com.weltatix.jike.data.neo.server.meta.secretary.Chat;

import java.util.ArrayList;
import java.util.List;

@Keep
public class ChatResponse {

    public List<Chat> messages = new ArrayList<>();
}
