package broadcast

/** Why the broadcaster's room failed: no room to start (PREPARE_ERROR), or the stream's connection (AGORA_ERROR). */
enum class LiveError { PREPARE_ERROR, AGORA_ERROR }
