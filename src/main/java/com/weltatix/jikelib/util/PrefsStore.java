package com.weltatix.jikelib.util;

import java.util.ArrayList;
import java.util.List;

import app.services.ServiceLocator;
import rx.Observable;

/**
 * The older screens' view of the app's key-value store: lists kept under a key, read as an
 * RxJava 1 observable.
 */
public class PrefsStore {

  private static final PrefsStore INSTANCE = new PrefsStore();

  public static PrefsStore getInstance() {
    return INSTANCE;
  }

  /** The value kept under key, or defaultValue when none is kept. */
  public <T> T get(String key, T defaultValue) {
    return ServiceLocator.getStore().get(key, defaultValue);
  }

  public void put(String key, Object value) {
    ServiceLocator.getStore().put(key, value);
  }

  /** The list stored under key, or an empty list when it holds none. */
  public static <T> Observable<List<T>> getList(String key, Class<T> clazz) {
    return Observable.fromCallable(() -> {
      List<T> stored = new ArrayList<>();
      List<T> list = ServiceLocator.getStore().getList(key, clazz);
      if (list != null) {
        stored.addAll(list);
      }
      return stored;
    });
  }
}
