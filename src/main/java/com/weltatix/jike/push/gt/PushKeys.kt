package com.weltatix.jike.push.gt

/** Where the Getui client id is kept in the app's store (the key that AppCore's push service reads). */
class PushKeys {
    companion object {
        fun clientIdKey() = "gtpushRegId"
    }
}
