package app.permission3

import android.Manifest

/**
 * 定义应用内的权限常量。
 */
enum class Permission(
    val manifestName: String,
    val label: String
) {
    /** 精确定位权限（ACCESS_FINE_LOCATION）。 */
    LOCATION(Manifest.permission.ACCESS_FINE_LOCATION, "位置信息"),

    /** 相机权限（CAMERA）。 */
    CAMERA(Manifest.permission.CAMERA, "相机"),

    /** 读写外部存储权限（WRITE_EXTERNAL_STORAGE）。 */
    STORAGE(Manifest.permission.WRITE_EXTERNAL_STORAGE, "读写存储"),

    /** 录音权限（RECORD_AUDIO）。 */
    AUDIO(Manifest.permission.RECORD_AUDIO, "麦克风")
}
