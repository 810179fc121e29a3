package swipeback

object SwipeDefaults
