/*
 * Holds a username and password pair built only by the companion factories, either both empty or
 * randomly filled.
 */
package com.weltatix.jike.bu.login.domain

import androidx.annotation.Keep
import com.weltatix.jike.util.CountFormatter
import java.util.UUID

@Keep
class AutoUser private constructor() {

    var username = ""
    var password = ""

    /**
     * Checks only the username, so an instance with a name but an empty password is not empty yet
     * still notForLogin.
     */
    val isEmpty get() = this.username.isEmpty()

    // 判断自动生成的用户信息是否不能用于登录
    fun notForLogin() = this.isEmpty || this.password.isEmpty()

    companion object {
        @JvmStatic
        fun ofEmpty() = newEmpty()

        @JvmStatic
        fun ofRandom() = newRandom()

        // 按给定的用户名和密码新建一个自动生成用户
        private fun create(username: String, password: String) = AutoUser().apply {
            this.username = username
            this.password = password
        }

        // 新建一个用户名和密码都为空的自动生成用户
        fun newEmpty() = create("", "")

        // 新建一个随机用户名和密码的自动生成用户
        fun newRandom() = create(UUID.randomUUID().toString(), CountFormatter.randomString(16))
    }

}
