/*
 * Models a GeoJSON-style footprint: an optional center feature, a polygon envelope and a
 * collection of point features. Two lazy properties convert the raw data for Mapbox, each computed
 * once on first access: the polygon's first ring becomes a LatLng list, and each FeatureObj
 * becomes a Feature.
 */
package com.weltatix.jike.bu.footprint.data

import androidx.annotation.Keep
import com.google.gson.JsonObject
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.geometry.LatLng

@Keep
class Footprint {
    // 足迹的中心位置（可能没有）
    var center: FeatureObj? = null
    // 足迹所覆盖的区域
    var envelope: Envelope? = null
    // 足迹所覆盖范围内的所有位置
    var featureCollection: FeatureCollection? = null

    @Keep
    class Envelope {
        var type = ""

        var properties: JsonObject? = null

        var geometry: Polygon? = null

        @Keep
        class Polygon {
            var type = ""

            /**
             * 原始的多边形坐标，3维数组；只使用第一个环，其中每个坐标有2个元素，分别为 longitude 和 latitude
             */
            val coordinates: List<List<List<Double>>> = arrayListOf()

            /**
             * 将 [coordinates] 第一个环的坐标换为 [LatLng] 并拿出来给外部用，元素个数不为2的坐标换为默认的 [LatLng]
             */
            val latLngs: List<LatLng> by lazy {
                if (coordinates.isNotEmpty()) {
                    // Each pair is [longitude, latitude], so [116.4, 39.9] becomes LatLng(39.9,
                    // 116.4); a coordinate of any other size becomes LatLng().
                    coordinates.first().map { it: List<Double> ->
                        if (it.size == 2) LatLng(it.last(), it.first()) else LatLng()
                    }
                } else {
                    arrayListOf()
                }
            }
        }
    }

    @Keep
    class FeatureCollection {
        var type = ""

        /**
         * 在指定地点范围内的所有的位置
         */
        var features: List<FeatureObj> = arrayListOf()
    }

    @Keep
    class FeatureObj {
        var type = ""

        var properties: JsonObject? = null

        var geometry: JsonObject? = null

        val feature: Feature by lazy {
            // The geometry JSON is turned back into text so Point.fromJson can parse it as a
            // point.
            Feature.fromGeometry(Point.fromJson(geometry?.toString() ?: ""), properties)
        }
    }
}
