/*
 * Subtype of ShareChannel that QQ options implement; it adds no members.
 */
package app.share5

interface QqShareChannel : ShareChannel {
}
