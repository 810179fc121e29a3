/*
 * Base for JSON beans whose equality and hash come only from the string returned by jid();
 * subclasses override jid() so that beans with the same key compare equal.
 */
package com.weltatix.jike.data.base;

import com.weltatix.jike.data.JsonType;

/**
 * Json bean
 */
@JsonType
public abstract class JBean {

	public JBean() {
	}

	public String jid() {
		// The default id is the identity hash, so equality stays per-instance unless a subclass
		// overrides jid().
		return String.valueOf(super.hashCode());
	}

	@Override
	public boolean equals(Object o) {
		if (o instanceof JBean) {
			JBean jBean = (JBean) o;
			return jid() != null ? jid().equals(jBean.jid()) : super.equals(o);
		}
		return super.equals(o);
	}

	@Override
	public int hashCode() {
		int result = 17;
		result = 31 * result + (jid() != null ? jid().hashCode() : 0);
		return result;
	}
}
