/*
 * Query options for topics: topic ids, a ref, a category id, and limit plus skip for the page
 * window. Beans are made through Builder, whose limit starts at Limits.getDefaultLimit() and skip
 * at 0; ref and topicIds start as null and categoryId as 0.
 */
package com.weltatix.jike.model.bean.option;

import app.limit.Limits;
import com.weltatix.jike.model.bean.base.JikeBean;

import android.support.annotation.Nullable;

import java.util.List;

public class TopicOptionBean extends JikeBean {

    public List<String> topicIds;
    public String ref;
    public int limit;
    public int skip;
    public int categoryId;

    /**
     * Package-private, so code outside this package has to go through createBuilder.
     */
    TopicOptionBean() {

    }

    public static Builder createBuilder() {
        return new Builder();
    }

    public static class Builder {
        private List<String> topicIds;
        private String ref;
        /**
         * The default is read once, when the Builder instance is created.
         */
        private int limit = Limits.getDefaultLimit();
        private int skip = 0;
        private int categoryId;

        public Builder topicIds(List<String> topicIds) {
            this.topicIds = topicIds;
            return this;
        }

        public Builder ref(@Nullable String ref) {
            this.ref = ref;
            return this;
        }

        public Builder categoryId(int categoryId) {
            this.categoryId = categoryId;
            return this;
        }

        public Builder limit(int limit) {
            this.limit = limit;
            return this;
        }

        public Builder skip(int skip) {
            this.skip = skip;
            return this;
        }

        public TopicOptionBean build() {
            TopicOptionBean bean = new TopicOptionBean();
            // The list reference is assigned as is, so the bean shares it with whoever passed it
            // to the builder.
            bean.topicIds = this.topicIds;
            bean.limit = this.limit;
            bean.skip = this.skip;
            bean.ref = this.ref;
            bean.categoryId = this.categoryId;
            return bean;
        }
    }
}
