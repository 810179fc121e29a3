/*
 * Pairs the query parameters to add with the encrypted request body bytes.
 */
package app.interceptor

class EncryptResult(val queryMap: Map<String, String>, val result: ByteArray)
