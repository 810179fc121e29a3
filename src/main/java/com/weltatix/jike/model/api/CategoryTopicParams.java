package com.weltatix.jike.model.api;

/**
 * Written for this project from its caller (the older category topic pages): which topics of the categories a
 * page asks for: one category's by its id, or, for the entry of all categories, by the ref it was opened from.
 */
public final class CategoryTopicParams {

    Integer categoryId;
    String ref;
    int page;

    private CategoryTopicParams() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private final CategoryTopicParams params = new CategoryTopicParams();

        public Builder categoryId(int categoryId) {
            params.categoryId = categoryId;
            return this;
        }

        public Builder ref(String ref) {
            params.ref = ref;
            return this;
        }

        public Builder page(int page) {
            params.page = page;
            return this;
        }

        public CategoryTopicParams build() {
            return params;
        }
    }
}
