package app.lanlatia

class LanlaTiaInfo(
    val channel: String,
    private val extras: Map<String, String>
)
