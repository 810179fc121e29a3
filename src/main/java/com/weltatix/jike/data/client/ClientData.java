package com.weltatix.jike.data.client;

/**
 * The base of the data items that the older lists show (JRecyclerView, JActivity).
 */
public class ClientData {
}
