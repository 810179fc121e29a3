/*
 * Base for items that wrap one entity under a type string. The id and the retain step both defer
 * to that entity.
 */
package com.weltatix.jike.data.base;

import com.weltatix.jike.model.bean.base.Retainable;

public abstract class MultiTypeDto extends BaseDto implements Retainable {
    public static final String TYPE_UNKNOWN = "UNKNOWN";

    public String type;

    {
        type = "";
    }

    public abstract BaseDto entity();


    @Override
    public String jid() {
        // Example: type "POST" and entity id "7" give "POST7". With no entity, the base id follows
        // the type.
        return String.format("%s%s", type, entity() != null ? entity().jid() : super.jid());
    }

    @Override
    public void retain(Object source) {
        if (source instanceof MultiTypeDto) {
            MultiTypeDto msgDto = (MultiTypeDto) source;
            // Retain is passed on only when both entities are Retainable; other sources are
            // ignored.
            if (entity() instanceof Retainable && msgDto.entity() instanceof Retainable) {
                ((Retainable) entity()).retain(msgDto.entity());
            }
        }
    }
}
