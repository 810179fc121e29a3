/*
 * Runs ping in a child shell and reduces its output to a short status line. pingHost wraps the
 * hostname in single quotes and passes the command to runShell. runShell starts "sh", writes the
 * command and then "exit" to its stdin, and reads stdout. If stderr has any lines, runShell
 * appends them after a marker. pingHost then checks the combined text in order, so any stderr
 * output wins over a timeout match.
 */
package io.belvinor.android.network.debug

import java.io.BufferedReader
import java.io.DataOutputStream
import java.io.InputStreamReader

/**
 * In the quoting, each ' in the hostname becomes '\'' (close the quote, add an escaped quote,
 * reopen), so a'b is passed as 'a'\''b'.
 */
object PingHelper {
    /**
     * Empty output or stderr text counts as unknown host. Output with "timeout" or full packet
     * loss counts as timeout. Any other output counts as success.
     */
    fun pingHost(hostname: String) = "ping $hostname ${
        // 主机名加单引号，避免被 shell 解析
        runShell("ping -c 2 '${hostname.replace("'", "'\\''")}'").run {
            when {
                this.isEmpty() -> "unknown host or network error"
                this.contains(" exe error: ") -> "unknown host or network error"
                this.contains("timeout") -> "timeout"
                this.contains("100% packet loss") -> "timeout"
                else -> "success"
            }
        }
    }"

    /**
     *
     * 主要是执行单条命令，如果有多条命令,修改writeBytes方法
     *
     *
     * @return 命令执行输出结果字符串
     */
    private fun runShell(command: String): String {
        // Holds all stdout lines, followed by the stderr block if there is one.
        val result = StringBuilder()
        // Any exception from starting the shell or reading a stream is swallowed; whatever was
        // appended so far is returned, and an empty result reads as unknown host.
        runCatching {
            val process = Runtime.getRuntime().exec("sh") ?: return@runCatching

            // 写入命令
            process.outputStream?.let { outputStream ->
                DataOutputStream(outputStream).use {
                    it.write(command.toByteArray(Charsets.UTF_8))
                    it.writeBytes("\n")
                    it.flush()
                    // Sending exit ends the shell after the command, so stdout reaches end of
                    // stream and readLines below can return.
                    it.writeBytes("exit\n")
                    it.flush()
                }
            }

            // 收集执行结果
            process.inputStream?.let { inputStream ->
                BufferedReader(
                    InputStreamReader(inputStream, Charsets.UTF_8), DEFAULT_BUFFER_SIZE
                ).use {
                    // Lines are joined with no separator, so the substring checks in pingHost only
                    // match reliably within a single line.
                    it.readLines().forEach { l ->
                        result.append(l)
                    }
                }
            }

            // 获取执行错误或异常
            process.errorStream?.let { errorStream ->
                BufferedReader(
                    InputStreamReader(errorStream, Charsets.UTF_8), DEFAULT_BUFFER_SIZE
                ).use {
                    it.readLines().apply {
                        if (isNotEmpty()) {
                            // This marker is the " exe error: " text that pingHost looks for.
                            result.append("command: $command exe error: \n")
                            forEach { l ->
                                result.append(l)
                            }
                        }
                    }
                }
            }
        }

        return result.toString()
    }
}
