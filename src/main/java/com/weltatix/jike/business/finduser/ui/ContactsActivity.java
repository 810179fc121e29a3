/*
 * Activity whose only job is to host a ContactsFragment, handed to BaseActivity through
 * createFragment.
 */
package com.weltatix.jike.business.finduser.ui;

import com.weltatix.jike.ui.activity.BaseActivity;
import com.weltatix.jike.ui.fragment.JFragment;

public class ContactsActivity extends BaseActivity{

    @Override
    protected JFragment createFragment() {
        return new ContactsFragment();
    }
}
