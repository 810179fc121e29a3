package com.weltatix.jike.data.server.meta.type.message;

import androidx.annotation.Keep;

import com.weltatix.jike.library.data.server.meta.type.message.UnknownMessage;

/**
 * A message of type OFFICIAL_MESSAGE (the debug video screen opens one in the video message page). Adds no fields of
 * its own: read id, read type, dislike reasons and stable id are UnknownMessage's.
 */
@Keep
public class OfficialMessage extends UnknownMessage {
}
