package com.weltatix.jike.data.base;

/**
 * Base of the server Dto models: identity by {@link #jid()}, as {@link JBean} gives the beans.
 */
public abstract class BaseDto {

    public BaseDto() {
    }

    /**
     * Defaults to the identity hash, so distinct instances are equal only when a subclass
     * overrides this.
     */
    public String jid() {
        return String.valueOf(super.hashCode());
    }

    /**
     * The id that keeps a list row stable across reloads; the jid unless a subclass gives another.
     */
    public String stableId() {
        return jid();
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof BaseDto) {
            BaseDto dto = (BaseDto) o;
            return jid() != null ? jid().equals(dto.jid()) : super.equals(o);
        }
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        return 31 * 17 + (jid() != null ? jid().hashCode() : 0);
    }
}
