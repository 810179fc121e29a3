/*
 * Generic response wrapper exposing a list of items that starts out as an empty linked list.
 */
package com.weltatix.jike.model.response;

import java.util.LinkedList;
import java.util.List;

public class ListResponse<T> {

    private List<T> data = new LinkedList<>();

    public List<T> getData() {
        return data;
    }

}
