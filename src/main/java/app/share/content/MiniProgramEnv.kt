package app.share.content

/**
 * Which build of a WeChat mini program a share opens, with WXMiniProgramObject's type number.
 */
enum class MiniProgramEnv(val wxType: Int) {
    RELEASE(0), TEST(1), PREVIEW(2),
}
