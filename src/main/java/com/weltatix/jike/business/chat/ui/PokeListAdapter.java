package com.weltatix.jike.business.chat.ui;

/**
 * Written from its caller (no version holds it; PokeListActivity): the pokes list's rows, each a poke's
 * conversation in the conversation row (ConversationViewHolder: a poke shows a dot, not a count).
 */
public class PokeListAdapter extends ChatAdapter {
}
