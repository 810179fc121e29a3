/*
 * A final class with no fields or methods, so it carries no state or behavior.
 */
package com.weltatix.jike.bu.web.hybrid.handler;

public final class HybridHandlerHolder {
}
