/*
 * Shifts WGS84 longitude/latitude pairs into GCJ-02 and leaves points outside a fixed bounding box
 * unchanged. transform first checks outOfChina. It then passes offsets from a fixed origin into
 * transformLat and transformLng, which return raw shifts built from a polynomial plus sine series.
 * Those shifts are scaled into degrees using the point's latitude and EE, then added to the input.
 * The object holds no state, so calls need no particular order.
 */
package feed

import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * 坐标系转换工具（WGS84ToGCJ02）
 * 本类将 WGS84 坐标转换为 GCJ-02，中国范围以外的坐标保持不变。
 */
object CoordTransform {

    private const val LAT_OFFSET_0 = -100.0
    private const val LAT_OFFSET_1 = 3.0
    private const val LAT_OFFSET_2 = 0.2
    private const val LAT_OFFSET_3 = 0.1

    private const val LON_OFFSET_0 = 300.0
    private const val LON_OFFSET_1 = 2.0
    private const val LON_OFFSET_2 = 0.1
    private const val LON_OFFSET_3 = 0.1

    private const val PI = 3.1415926535897932384626 // pi
    private const val EE = 0.006693421622965943 // 参考椭球的偏心率平方

    /**
     * WGS84 坐标转 GCJ-02（火星坐标系）
     *
     * @param lng (longitude) WGS84 坐标系经度
     * @param lat (latitude) WGS84 坐标系纬度
     * @return 返回 [lng, lat]
     */
    fun transform(lng: Double, lat: Double): DoubleArray {
        // Points outside the box come back as a new array holding the same values: for example
        // (0.0, 0.0) fails lng < 72.004 and returns [0.0, 0.0].
        if (outOfChina(lng, lat)) return doubleArrayOf(lng, lat)

        // Offsets from (105, 35) drive both series, so lng 116, lat 40 gives x = 11, y = 5; x and
        // y are reused below for the output pair.
        var y = lat - 35.0
        var x = lng - 105.0
        val dLat = transformLat(x, y)
        val dLng = transformLng(x, y)
        val radLat = lat / 180.0 * PI
        val magic = sin(radLat)
        val e = 1 - EE * magic * magic
        val sqrtMagic = sqrt(e)
        // Both raw shifts become degrees here: latitude divides by a term carrying (1 - EE) / (e *
        // sqrtMagic), and longitude by one carrying cos(radLat) / sqrtMagic, so the same raw value
        // gives a larger longitude shift at higher latitudes.
        val dLatitude = (dLat * 180.0) / ((6378245.0 * (1 - EE)) / (e * sqrtMagic) * PI)
        val dLongitude = (dLng * 180.0) / (6378245.0 / sqrtMagic * cos(radLat) * PI)

        y = lat + dLatitude
        x = lng + dLongitude
        return doubleArrayOf(x, y)
    }

    /**
     * 纬度转换算法
     *
     */
    private fun transformLat(x: Double, y: Double): Double {
        // Polynomial part in x and y, where LAT_OFFSET_2 scales both the y*y term and the
        // sqrt(abs(x)) term; abs keeps sqrt defined for points west of 105.
        var lat =
            LAT_OFFSET_0 + 2.0 * x + LAT_OFFSET_1 * y + LAT_OFFSET_2 * y * y + LAT_OFFSET_3 * x * y + LAT_OFFSET_2 * sqrt(
                abs(x)
            )
        // The three sine lines share the 2/3 factor; this one depends on x only and the next two
        // on y only.
        lat += (20.0 * sin(6.0 * x * PI) + 20.0 * sin(2.0 * x * PI)) * 2.0 / 3.0
        lat += (20.0 * sin(y * PI) + 40.0 * sin(y / 3.0 * PI)) * 2.0 / 3.0
        lat += (160.0 * sin(y / 12.0 * PI) + 320 * sin(y * PI / 30.0)) * 2.0 / 3.0
        return lat
    }

    /**
     * 经度转换算法
     *
     */
    private fun transformLng(x: Double, y: Double): Double {
        var lng =
            x + LON_OFFSET_0 + LON_OFFSET_1 * y + LON_OFFSET_2 * x * x + LON_OFFSET_3 * x * y + LON_OFFSET_2 * sqrt(
                abs(x)
            )
        // Same first sine term as transformLat, but here all three sine lines depend on x only.
        lng += (20.0 * sin(6.0 * x * PI) + 20.0 * sin(2.0 * x * PI)) * 2.0 / 3.0
        lng += (20.0 * sin(x * PI) + 40.0 * sin(x / 3.0 * PI)) * 2.0 / 3.0
        lng += (150.0 * sin(x / 12.0 * PI) + 300.0 * sin(x / 30.0 * PI)) * 2.0 / 3.0
        return lng
    }

    /**
     * 判断经纬度是否在中国范围以外
     * 在范围以外返回 true，否则返回 false
     * Lng(经度)>[72.004, 137.8347],
     * Lat(纬度)>[0.8293, 55.8271]
     *
     * @param lng 经度
     * @param lat 纬度
     * @return 是否在中国范围以外
     */
    private fun outOfChina(lng: Double, lat: Double): Boolean {
        // The comparisons are strict, so a value exactly on an edge, such as lng 72.004, counts as
        // inside and gets converted.
        return lng < 72.004 || lng > 137.8347 || lat < 0.8293 || lat > 55.8271
    }
}
