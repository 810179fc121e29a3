/*
 * Holds weather text and a condition image URL for one day, with a factory that fills a fixed
 * sample.
 */
package com.weltatix.jike.data.message;

import com.weltatix.jike.data.base.BaseDto;

public class WeatherDto extends BaseDto {

    public static WeatherDto mock() {
        WeatherDto weatherDto = new WeatherDto();
        weatherDto.condition = "晴天";
        weatherDto.conditionImageUrl = "http://images.example/%E6%99%B4%E5%A4%A9@2x.png";
        weatherDto.city = "北京";
        weatherDto.temperature = "38-42℃";
        weatherDto.description = "温度较高，注意防暑降温";
        weatherDto.dateText = "明天";
        return weatherDto;
    }

    public String description;
    public String condition;
    public String city;
    public String conditionImageUrl;
    public String temperature;
    public String dateText;

    @Override
    public String jid() {
        // The date label serves as the identifier, so two entries with the same dateText share a
        // jid.
        return this.dateText;
    }
}
