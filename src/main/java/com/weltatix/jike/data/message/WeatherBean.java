/*
 * Weather card data read from JSON: condition text and icon URL, city, temperature text, a
 * description and a date label.
 */
package com.weltatix.jike.data.message;

import com.weltatix.jike.data.JsonType;
import com.weltatix.jike.data.base.JBean;

@JsonType
public class WeatherBean extends JBean {

    public String condition;
    public String conditionImageUrl;
    public String city;
    public String temperature;
    public String description;
    public String dateText;

    /**
     * Builds a bean with fixed sample values.
     */
    public static WeatherBean mock() {
        WeatherBean bean = new WeatherBean();
        bean.condition = "晴天";
        bean.conditionImageUrl = "http://images.example/%E6%99%B4%E5%A4%A9@2x.png";
        bean.city = "北京";
        bean.temperature = "38-42℃";
        bean.description = "温度较高，注意防暑降温";
        bean.dateText = "明天";
        return bean;
    }

    /**
     * Uses the date label as the id, so two beans with the same dateText share a jid, and a null
     * dateText gives a null jid.
     */
    @Override
    public String jid() {
        return dateText;
    }
}
