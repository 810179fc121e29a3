/*
 * Selects which mini program build a share opens; QqShareChannel maps each constant to its own
 * value.
 */
package share2

enum class MiniProgramType {
    PREVIEW, RELEASE,
}
