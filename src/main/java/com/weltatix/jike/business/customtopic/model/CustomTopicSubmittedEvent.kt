package com.weltatix.jike.business.customtopic.model

/** Posted once a custom topic [id] was created or its changes were submitted. */
class CustomTopicSubmittedEvent(val id: String?)
