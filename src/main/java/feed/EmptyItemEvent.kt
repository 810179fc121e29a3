package feed

/** Posted on the bus when a post was sent but the server returned no item to insert into the feed. */
class EmptyItemEvent
