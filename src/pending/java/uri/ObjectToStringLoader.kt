package uri

import f10.v_2
import request.LoadOptions

class ObjectToStringLoader : ModelLoader<v_2, String> {
    /**
     * Never returns null; the result is whatever toString gives for data.
     */
    override fun buildLoadData(data: v_2, options: LoadOptions): String? {
        return data.toString()
    }

}
