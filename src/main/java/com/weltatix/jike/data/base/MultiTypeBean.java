/*
 * Wrapper bean that pairs a type string with one inner entity; its id joins the two, and retain()
 * passes through to the entity.
 */
package com.weltatix.jike.data.base;

import com.weltatix.jike.model.bean.base.Retainable;

import com.weltatix.jike.data.JsonType;

@JsonType
public abstract class MultiTypeBean extends JBean implements Retainable {

	public static final String TYPE_UNKNOWN = "UNKNOWN";

	public String type;

	@Override
	public String jid() {
		// Example: type "A" with entity id "42" gives "A42"; with no entity, the identity-based id
		// follows the type, and a null type prints as "null".
		return String.format("%s%s", type, entity() != null ? entity().jid() : super.jid());
	}

	public abstract JBean entity();

	@Override
	public void retain(Object o) {
		// Does nothing unless the other object is a MultiTypeBean and both entities are
		// Retainable.
		if (o instanceof MultiTypeBean) {
			MultiTypeBean bean = (MultiTypeBean) o;
			if (entity() instanceof Retainable && bean.entity() instanceof Retainable) {
				((Retainable) entity()).retain(bean.entity());
			}
		}
	}
}
