/*
 * Identifiable item that carries a Topic, a record string and a type string.
 */
package app.feed2;

import com.weltatix.jike.library.data.server.meta.topic.Topic;

public interface TopicItem extends Identifiable {
    Topic getTopic();

    String record();


    String type();

}
