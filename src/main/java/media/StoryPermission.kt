/*
 * Pairs each permission that the story feature requests with a readable label; three shared
 * constants cover camera, microphone and storage.
 */
package media

import app.permission3.Permission

data class StoryPermission(val permission: Permission, val name: String) {

    companion object {
        val CAMERA = StoryPermission(Permission.CAMERA, "相机访问权限")
        val AUDIO = StoryPermission(Permission.AUDIO, "麦克风访问权限")
        val STORAGE = StoryPermission(Permission.STORAGE, "存储权限")
    }
}
