package com.weltatix.jike.business.read.task;

import android.view.View;

import com.weltatix.jike.business.read.ReadTask;

/** The read task of an item shown in a view. */
public class ViewReadTaskHost implements ReadTask {
    private final View view;

    public ViewReadTaskHost(View view) {
        this.view = view;
    }
}
