/*
 * Base bean whose equality and hash both follow the jid string; by default jid is the Object
 * identity hash, so subclasses override jid to compare by content.
 */
package com.weltatix.jike.model.bean.base;

import java.io.Serializable;

public abstract class JikeBean implements Serializable {

    public String jid() {
        return String.valueOf(super.hashCode());
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof JikeBean) {
            JikeBean b = (JikeBean) o;
            if (b.jid() != null) {
                return b.jid().equals(jid());
            }
        }
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        int result = jid() != null ? jid().hashCode() : 0;
        // The fixed offset 31*17 keeps the hash a function of jid alone, so equal jid strings give
        // equal hash codes.
        result = 31 * 17 + result;
        return result;
    }
}
