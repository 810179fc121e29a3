/*
 * Response type whose single payload is an AliPayInfo.
 */
package pay2

import com.weltatix.jike.library.data.domain.SingleResponse
import com.weltatix.jike.library.data.server.meta.jcoin.AliPayInfo

class AliPayResponse : SingleResponse<AliPayInfo>()
