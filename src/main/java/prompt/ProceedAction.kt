package prompt

/** The user's answer to the update prompt: download or install, close it for now, or ignore this version. */
enum class ProceedAction {
    Update,
    Cancel,
    Ignore
}
