package com.weltatix.jike.core.util;

/** The name other older views give RxUtil: its clicks stream. */
public class RxViews extends RxUtil {
}
