package tg

/** The online viewers' panel of a live room opened (true) or closed. */
class LiveUsersPanelEvent(val open: Boolean)
