/*
 * Section header for the discover list, built empty or with a name; the name also serves as its
 * jid.
 */
package com.weltatix.jike.data.discover;

import com.weltatix.jike.data.base.BaseDto;

/**
 * 发现页面列表的section header数据
 */

public class SectionDto extends BaseDto {
    public String name;

    public SectionDto() {
    }

    public SectionDto(String name) {
        this.name = name;
    }

    @Override
    public String jid() {
        return name;
    }
}
