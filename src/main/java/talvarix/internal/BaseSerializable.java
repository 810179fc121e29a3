/*
 * Empty abstract base that marks its subclasses as Java Serializable.
 */
package talvarix.internal;

import java.io.Serializable;

public abstract class BaseSerializable implements Serializable {
}
