package com.weltatix.jike.business.customtopic.event;

/** The lab code was accepted: the account may now use custom topics. */
public class LabVerifiedEvent {
}
