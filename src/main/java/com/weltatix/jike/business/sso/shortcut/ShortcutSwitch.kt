package com.weltatix.jike.business.sso.shortcut

/**
 * Posted (sticky) when a card's share button is long-pressed: the card screen that opens then
 * saves its picture straight into a new post instead of waiting for an option.
 */
class ShortcutSwitch
