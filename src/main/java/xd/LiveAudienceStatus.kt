package xd

/** Where a viewer's live room stands: loading, playing, the host away, ended, or failed. */
enum class LiveAudienceStatus {
    IDLE,
    PREPARE,
    STREAMING,
    PAUSED,
    FINISH,
    ERROR
}
