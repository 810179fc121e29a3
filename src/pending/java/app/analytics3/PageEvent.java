/*
 * A page-view analytics event. PageEventBuilder collects the page fields, build() passes them
 * through the Event2 constructor checks, and toParams() writes them into a MapEvent under short
 * keys. fillParams then appends ei and ts. builder() returns a private concrete builder, so
 * callers only see PageEventBuilder<?>.
 */
package app.analytics3;

import analytics.event.MapEvent;

public class PageEvent extends Event2 {
    // page entity:
    private final String title;
    // the data id of page entity:
    private final String dataId;
    // 事件名
    private final String eventName;
    // 客户端版本号
    private final String pageVersion;
    // 页面类型
    private final String pageName;
    private final String sessionId;
    // 进页面的原父页面
    private final String messageSource;
    // 点那种类型进入这个页面
    private final String entryClickType;
    //页面排序索引
    private final int rank;

    /**
     * super(builder) runs the null and empty-id checks first, so an invalid builder fails before
     * any page field is copied.
     */
    protected PageEvent(PageEventBuilder<?> builder) {
        super(builder);

        this.title = builder.title;
        this.dataId = builder.dataId;
        this.eventName = builder.eventName;
        this.pageVersion = builder.pageVersion;
        this.pageName = builder.pageName;
        this.sessionId = builder.sessionId;
        this.messageSource = builder.messageSource;
        this.entryClickType = builder.entryClickType;
        this.rank = builder.rank;
    }

    public static PageEventBuilder<?> builder() {
        return new DefaultPageEventBuilder();
    }

    /**
     * Keys are added as en, ti, di, pv, pn, si, ms, ect, br, and then ei and ts come from
     * fillParams. String fields never set on the builder are passed as null.
     */
    public MapEvent toParams() {
        MapEvent mapEvent = new MapEvent();
        mapEvent.add("en", eventName);
        mapEvent.add("ti", title);
        mapEvent.add("di", dataId);
        mapEvent.add("pv", pageVersion);
        mapEvent.add("pn", pageName);
        mapEvent.add("si", sessionId);
        mapEvent.add("ms", messageSource);
        mapEvent.add("ect", entryClickType);
        // rank goes through addValue as an int rather than add. It is 0 when setRank was never
        // called.
        mapEvent.addValue("br", rank);
        return fillParams(mapEvent);
    }

    public static abstract class PageEventBuilder<T extends PageEventBuilder<T>> extends Event2.Builder<T> {
        private String eventName;
        private String title;
        private String dataId;
        private String pageVersion;
        private String pageName;
        private String sessionId;
        private String messageSource;
        private String entryClickType;
        /**
         * Defaults to 0. The string fields below have no default and stay null until set.
         */
        private int rank = 0;

        public T setRank(int rank) {
            this.rank = rank;
            return self();
        }

        public T setEventName(String eventName) {
            this.eventName = eventName;
            return self();
        }

        public T setTitle(String title) {
            this.title = title;
            return self();
        }

        public T setDataId(String dataId) {
            this.dataId = dataId;
            return self();
        }

        public T setPageVersion(String pageVersion) {
            this.pageVersion = pageVersion;
            return self();
        }

        public T setPageName(String pageName) {
            this.pageName = pageName;
            return self();
        }

        public T setSessionId(String sessionId) {
            this.sessionId = sessionId;
            return self();
        }

        public T setMessageSource(String messageSource) {
            this.messageSource = messageSource;
            return self();
        }

        public T setEntryClickType(String entryClickType) {
            this.entryClickType = entryClickType;
            return self();
        }

        /**
         * Each call creates a new PageEvent from the builder's current values. Repeated builds
         * from one builder share the same eventId and default timestamp.
         */
        public PageEvent build() {
            return new PageEvent(this);
        }
    }

    /**
     * Declared with the raw PageEventBuilder type, so self() can return this without naming a type
     * argument. Chains started from builder() still work because every setter returns self().
     */
    private static class DefaultPageEventBuilder extends PageEventBuilder {

        @Override
        protected Builder self() {
            // Returns this builder; getThis() just hands back the same object.
            return getThis();
        }

        protected DefaultPageEventBuilder getThis() {
            return this;
        }
    }
}
