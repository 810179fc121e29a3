package com.weltatix.jikelib.framework;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The handlers that the older screens and lists register for the app's events while they show.
 */
public class EventCenter {

  private static final EventCenter INSTANCE = new EventCenter();

  private final Set<Object> handlers = Collections.synchronizedSet(new LinkedHashSet<>());

  public static EventCenter getInstance() {
    return INSTANCE;
  }

  public void register(Object handler) {
    handlers.add(handler);
  }

  public void unregister(Object handler) {
    handlers.remove(handler);
  }
}
