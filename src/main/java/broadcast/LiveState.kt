package broadcast

/** The broadcaster's room: waiting for the room (IDLE), counting down before the show, live, the host away, ended, failed. */
enum class LiveState { IDLE, PREPARE, STREAMING, PAUSED, FINISH, ERROR }
