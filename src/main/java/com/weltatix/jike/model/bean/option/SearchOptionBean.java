/*
 * Search options: a target type, keywords and whether the search is scoped to the user.
 * createBuilder fixes the type up front, while keyWords and belongUser are optional and default to
 * null and false. The bean implements Parcelable, so the type is flattened to its ordinal when
 * written.
 */
package com.weltatix.jike.model.bean.option;

import android.os.Parcel;
import android.os.Parcelable;

import com.weltatix.jike.model.bean.base.JikeBean;

/**
 * 搜索选项
 */
public class SearchOptionBean extends JikeBean implements Parcelable {

    public Type type;
    public String keyWords;
    public boolean belongUser;

    /**
     * Used by Builder.build, which then fills in the fields one by one.
     */
    public SearchOptionBean() {

    }

    public static Builder createBuilder(Type type) {
        return new Builder(type);
    }

    public static class Builder {
        private Type type;
        private String keyWords;
        private boolean belongUser;

        Builder(Type type) {
            this.type = type;
        }

        public Builder keyWords(String keyWords) {
            this.keyWords = keyWords;
            return this;
        }

        public Builder belongUser(boolean belongUser) {
            this.belongUser = belongUser;
            return this;
        }

        /**
         * Each call makes a new bean, so one builder can produce several independent copies.
         */
        public SearchOptionBean build() {
            SearchOptionBean bean = new SearchOptionBean();
            bean.type = this.type;
            bean.keyWords = this.keyWords;
            bean.belongUser = this.belongUser;
            return bean;
        }
    }

    public enum Type {
        TOPIC("topic"),
        MESSAGE("message");

        /**
         * Lowercase string form of the constant, for example TOPIC holds "topic".
         */
        public String str;

        Type(String str) {
            this.str = str;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null type is written as -1; otherwise the ordinal is written, so MESSAGE is written as
        // 1.
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeString(this.keyWords);
        dest.writeByte(this.belongUser ? (byte) 1 : (byte) 0);
    }

    protected SearchOptionBean(Parcel in) {
        int tmpType = in.readInt();
        // The ordinal is mapped back through Type.values(), so reordering or inserting constants
        // changes what previously parceled data decodes to.
        this.type = tmpType == -1 ? null : Type.values()[tmpType];
        this.keyWords = in.readString();
        this.belongUser = in.readByte() != 0;
    }

    public static final Parcelable.Creator<SearchOptionBean> CREATOR = new Parcelable.Creator<SearchOptionBean>() {
        @Override
        public SearchOptionBean createFromParcel(Parcel source) {
            return new SearchOptionBean(source);
        }

        @Override
        public SearchOptionBean[] newArray(int size) {
            return new SearchOptionBean[size];
        }
    };
}
