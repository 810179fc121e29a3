package app.lanlatia

class LanlaTiaException(message: String) : Exception(message)
