/*
 * Holds a single target id and nothing else.
 */
package app.gift2

class GiftTarget(val targetId: String)
