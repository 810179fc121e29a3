// Stand-in for the vivo push SDK: thrown when the app's manifest lacks the push entries.
package com.vivo.push.util;

public class VivoPushException extends Exception {
    public VivoPushException(String message) {
        super(message);
    }
}
