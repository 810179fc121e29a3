/*
 * EditText whose paste action appends text from ClipboardHelper at the end and moves the cursor
 * there, instead of replacing the current selection.
 */
package com.weltatix.jike.core.da.view;

import android.content.Context;
import androidx.appcompat.widget.AppCompatEditText;
import android.util.AttributeSet;

import app.util.ClipboardHelper;

public class DaAppCompatEditText extends AppCompatEditText {

  public DaAppCompatEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public boolean onTextContextMenuItem(int id) {
    if (id == android.R.id.paste) {
      append(ClipboardHelper.text());
      setSelection(getText().length());
      return true;
    }
    return super.onTextContextMenuItem(id);
  }

}
