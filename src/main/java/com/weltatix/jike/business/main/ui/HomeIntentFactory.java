package com.weltatix.jike.business.main.ui;

import android.content.Context;
import android.content.Intent;

import com.weltatix.jike.bu.main.ui.MainActivity;

/**
 * The intent that opens the home screen.
 */
public class HomeIntentFactory {

    public static Intent create(Context context) {
        return new Intent(context, MainActivity.class);
    }
}
