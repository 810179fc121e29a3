/*
 * Holds one Respect value, fixed at construction, with no other state.
 */
package app.user2

import com.weltatix.jike.library.data.server.meta.user.Respect

class RespectWrapper(val respect: Respect)
