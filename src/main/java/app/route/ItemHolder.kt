/*
 * Wraps a single TypeNeo item so it can be passed as one object.
 */
package app.route

import com.weltatix.jike.library.data.server.meta.type.TypeNeo

class ItemHolder(val item: TypeNeo)
