/*
 * Classifies the device by its lowercased manufacturer brand, exposed as lazily computed flags
 * that compare it against fixed brand names; the brand is read once and every flag reuses it.
 */
package app.device

import android.os.Build
import java.util.Locale

object DeviceFlags {


    @JvmStatic
    val brand by lazy { Build.BRAND.lowercase(Locale.US) }

    @JvmStatic
    val isHonor by lazy { setOf("", "honor").contains(brand) }

    private val isHonorGroup by lazy { setOf("", "honor").contains(brand) }

    private val isHonorBrand by lazy { brand == "honor" }


    @JvmStatic
    val isBrandUnknown by lazy { brand == "" }

    @JvmStatic
    val isOnePlus by lazy { brand == "oneplus" }

    @JvmStatic
    val isOppoOrRealme by lazy { setOf("oppo", "realme").contains(brand) }
    @JvmStatic
    val isRedmi by lazy { setOf("", "redmi").contains(brand) }
    @JvmStatic
    val isVivo by lazy { brand == "vivo" }
    private val isSamsung by lazy { brand == "samsung" }
}
