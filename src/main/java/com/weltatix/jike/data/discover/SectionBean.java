/*
 * Named section bean whose jid is its name.
 */
package com.weltatix.jike.data.discover;

import com.weltatix.jike.data.JsonType;
import com.weltatix.jike.data.base.JBean;

@JsonType
public class SectionBean extends JBean {
    public String name;

    /**
     * Leaves name null, so jid returns null until name is set.
     */
    public SectionBean() {
    }

    public SectionBean(String name) {
        this.name = name;
    }

    @Override
    public String jid() {
        return name;
    }
}
