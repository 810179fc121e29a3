package com.weltatix.jike.business.search.option;

/**
 * What the older screens ask the search to look for: the words, and the flag their builder takes.
 * {@link com.weltatix.jike.global.Navigator#open} opens the search with it.
 */
public class SearchOption {
    public final String keyword;
    public final boolean flag;

    private SearchOption(Builder builder) {
        keyword = builder.keyword;
        flag = builder.flag;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private String keyword;
        private boolean flag;

        public Builder keyword(String keyword) {
            this.keyword = keyword;
            return this;
        }

        public Builder setFlag(boolean flag) {
            this.flag = flag;
            return this;
        }

        public SearchOption build() {
            return new SearchOption(this);
        }
    }
}
