package com.weltatix.jike.business.sso.event;

/** Posted on the bus when the signed-in account's linked (SSO) state may have changed. */
public class SsoAccountChangedEvent {
}
