/*
 * Builds a plural path for a type name: an underscore-separated name becomes lower camel case
 * using the default locale, then gets a leading slash and a trailing "s".
 */
package app.naming

import java.util.Locale

/**
 * 命名格式化工具
 */
object NameFormatter {
    
    /**
     * 转换为小驼峰命名
     * @param str 输入字符串，可以是下划线命名
     * @return 小驼峰命名字符串
     */
    private fun toCamelCase(str: String): String {
        if (str.isEmpty()) {
            return str
        }
        val builder = StringBuilder()
        // Without underscores the whole string is only lowercased, so "ChatBot" becomes "chatbot",
        // not "chatBot".
        if (!str.contains("_")) {
            return str.lowercase(currentLocale())
        }
        str.split("_").forEach { word ->
            if (word.isEmpty()) {
                // Empty pieces from leading, trailing or doubled underscores are skipped, so
                // "_a__b" splits into "", "a", "", "b" and gives "aB".
                return@forEach
            }
            if (builder.isEmpty()) {
                builder.append(word.lowercase(currentLocale()))
            } else {
                builder.append(word.substring(0, 1).uppercase(currentLocale())).append(word.substring(1).lowercase(currentLocale()))
            }
        }
        return builder.toString()
    }

    private fun currentLocale(): Locale {
        return Locale.getDefault()
    }
    
    /**
     * 获取类型的复数形式路径
     * 
     * @param type 类型名，可以是下划线命名
     * @return 路径，例如 "/bots"
     */
    @JvmStatic
    fun pluralPath(type: String): String {
        // For example "chat_bot" yields "/chatBots".
        return "/${toCamelCase(type)}s"
    }
}
