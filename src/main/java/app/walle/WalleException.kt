package app.walle

class WalleException(message: String) : Exception(message)
