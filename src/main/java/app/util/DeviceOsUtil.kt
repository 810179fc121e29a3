/*
 * Reads system properties by reflecting on SystemProperties.get, which is resolved once. It
 * reports the device as ANCO when any ancoKeys property is non-empty, and caches that answer after
 * its first computation.
 */
package app.util

import app.logging.LogForest
import app.logging.warn

object DeviceOsUtil {
    /**
     * 用于判断是否为 ANCO 系统的系统属性，任一属性有值即视为 ANCO 系统
     */
    @JvmStatic
    val ancoKeys = arrayOf(
            "ro.product.anco.devicetype", // 设备类型
            "ro.sys.anco.product.software.version", //ANCO 系统版本
            "ro.product.os.dist.anco.apiversion", // ANCO 接口版本
            "ro.product.os.dist.anco.releasetype" //ANCO 发布类型
    )

    private val hasAnco by lazy {
        ancoKeys.any { getSystemProperty(it).isNotEmpty() }
    }

    private val systemPropertiesGetter by lazy {
        runCatching {
            Class.forName("android.os.SystemProperties").getMethod("get", String::class.java, String::class.java)
        }.onFailure {
            LogForest.warn("DeviceOsUtil: 反射 SystemProperties 失败 $it")
        }.getOrNull()
    }

    /**
     * A failed reflection, a thrown invoke or a null result all become the empty string, so an
     * unset property and an unreadable one look the same.
     */
    @JvmStatic
    fun getSystemProperty(key: String): String = runCatching {
        systemPropertiesGetter?.invoke(null, key, "") as String?
    }.onFailure {
        LogForest.warn("DeviceOsUtil: 读取系统属性 $key 失败 $it")
    }.getOrNull() ?: ""

    @JvmStatic
    fun isAnco() = hasAnco
}
