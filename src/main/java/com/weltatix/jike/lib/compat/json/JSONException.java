/*
 * Checked exception that carries only a message, handed to its Exception superclass.
 */
package com.weltatix.jike.lib.compat.json;

public class JSONException extends Exception {
    public JSONException(String s) {
        super(s);
    }
}
