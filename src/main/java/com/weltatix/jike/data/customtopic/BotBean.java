/*
 * Models one bot setup: a template id plus parameter values and filter inputs. A bean can be built
 * from a search hit, copied from another bean, sent through Android Parcels, or exported as a
 * request parameter map. Parameters are plain Objects and are wrapped as BotObject entries only
 * while parceling. writeToParcel and the Parcel constructor must handle fields in the same order.
 * jid builds an identity string from the bean's contents rather than from a server id.
 */
package com.weltatix.jike.data.customtopic;

import android.os.Parcel;
import android.os.Parcelable;

import app.services.ServiceLocator;
import com.weltatix.jike.data.JsonType;
import com.weltatix.jike.data.base.JBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Action1;

@JsonType
public class BotBean extends JBean implements Parcelable {
    public String name;
    public String botTemplateId;
    public String pictureKey;
    public String pictureUrl;
    public String suggestedTopicName;
    public String suggestedTopicDesc;
    /**
     * Values of any type; they cross a Parcel only through BotObject.convertBotObjects and
     * BotObject.convertObjects.
     */
    public List<Object> parameters = new ArrayList<>();
    /**
     * Several inputs may share one key; getFilterValue collects the value of each match.
     */
    public List<Input> filters = new ArrayList<>();

    public static final Parcelable.Creator<BotBean> CREATOR = new Parcelable.Creator<BotBean>() {
        @Override
        public BotBean createFromParcel(Parcel source) {
            return new BotBean(source);
        }

        @Override
        public BotBean[] newArray(int size) {
            return new BotBean[size];
        }
    };

    public BotBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. Filters are rebuilt from a typed array into
     * the list the field initializer created.
     */
    protected BotBean(Parcel in) {
        this.name = in.readString();
        this.botTemplateId = in.readString();
        this.parameters = BotObject.convertObjects(in.createTypedArrayList(BotObject.CREATOR));
        Input[] inputs = in.createTypedArray(Input.CREATOR);
        filters.addAll(Arrays.asList(inputs));
        this.pictureKey = in.readString();
        this.pictureUrl = in.readString();
        this.suggestedTopicName = in.readString();
        this.suggestedTopicDesc = in.readString();
    }

    /**
     * Filters stay empty and pictureKey stays null, and the hit's pic becomes pictureUrl.
     * Parameter values are added by reference, so both lists hold the same objects.
     */
    public static BotBean fromBotSearchResult(String botTemplateId, BotSearchResultBean result) {
        BotBean bean = new BotBean();
        bean.botTemplateId = botTemplateId;
        bean.name = result.name;
        bean.parameters.addAll(result.parameters);
        bean.pictureUrl = result.pic;
        bean.suggestedTopicName = result.suggestedTopicName;
        bean.suggestedTopicDesc = result.suggestedTopicDesc;
        return bean;
    }

    /**
     * Returns null for null input. Otherwise the new bean gets its own lists, but their elements
     * are the same objects as in other, so changing an Input affects both beans.
     */
    public static BotBean fromOther(BotBean other) {
        if (other == null) {
            return null;
        }
        BotBean bean = new BotBean();
        bean.name = other.name;
        bean.botTemplateId = other.botTemplateId;
        bean.parameters.addAll(other.parameters);
        bean.filters.addAll(other.filters);
        bean.pictureKey = other.pictureKey;
        bean.pictureUrl = other.pictureUrl;
        bean.suggestedTopicName = other.suggestedTopicName;
        bean.suggestedTopicDesc = other.suggestedTopicDesc;
        return bean;
    }

    /**
     * Returns the values in filter order, or an empty list when no key matches. filterKey must not
     * be null, because equals is called on it.
     */
    public List<Object> getFilterValue(String filterKey) {
        List<Object> values = new ArrayList<>();
        for (Input filter : filters) {
            if (filterKey.equals(filter.key)) {
                values.add(filter.value);
            }
        }
        return values;
    }

    /**
     * Refills the existing list in place instead of assigning a new one.
     */
    public void updateFilters(List<Input> filterList){
        this.filters.clear();
        this.filters.addAll(filterList);
    }

    /**
     * Builds the id from each parameter's JSON, then each filter's id, then botTemplateId and
     * name, so beans with equal contents get equal ids. For example, with no parameters or
     * filters, template id T and name N give TN. A null name adds the text null.
     */
    @Override
    public String jid() {
        StringBuffer sb = new StringBuffer();
        Observable.from(parameters).forEach(new Action1<Object>() {

            @Override
            public void call(Object object) {
                sb.append(ServiceLocator.getJson().toJson(object));
            }
        });

        Observable.from(filters).forEach(new Action1<Input>() {
            @Override
            public void call(Input input) {
                sb.append(input.id());
            }
        });
        return sb.append(botTemplateId).append(name).toString();
    }

    /**
     * Only the fields needed to configure the bot go in; name, pictures and suggested topic text
     * are left out. The lists are put by reference.
     */
    public Map<String, Object> exportParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("botTemplateId", botTemplateId);
        params.put("parameters", parameters);
        params.put("filters", filters);
        return params;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.botTemplateId);
        // Parameters are wrapped as BotObject entries before writing, matching how the constructor
        // unwraps them.
        dest.writeTypedList(BotObject.convertBotObjects(parameters));
        dest.writeTypedArray(filters.toArray(new Input[0]), flags);
        dest.writeString(this.pictureKey);
        dest.writeString(this.pictureUrl);
        dest.writeString(this.suggestedTopicName);
        dest.writeString(this.suggestedTopicDesc);
    }

}
