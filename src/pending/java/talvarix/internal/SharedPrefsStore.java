/*
 * Wraps one named SharedPreferences file: reads go straight to it, while puts share a single
 * lazily created Editor and are applied at once unless batchMode is set. applyChanges chooses
 * apply or commit by the calling thread.
 */
package talvarix.internal;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

public final class SharedPrefsStore implements KeyValueStore {
  private SharedPreferences prefs;
  private SharedPreferences.Editor editor;
  private boolean batchMode = false;

  public SharedPrefsStore(Context context, String name) {
    this.prefs = context.getSharedPreferences(name, 0);
  }

  /**
   * Synchronized so concurrent puts get the same Editor rather than each creating one.
   */
  private synchronized SharedPreferences.Editor getEditor() {
    if (this.editor == null) {
      this.editor = this.prefs.edit();
    }

    return this.editor;
  }

  // On the main thread the asynchronous apply() is preferred, falling back to commit().
  private static boolean applyChanges(SharedPreferences.Editor editor) {
    // The thread check compares ids; apply is reached by reflection and reported as true, and any
    // reflection failure falls back to the synchronous commit.
    if (Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId() && SdkVersion.getSdkInt() >= 9) {
      try {
        editor.getClass().getMethod("apply").invoke(editor);
        return true;
      } catch (Throwable e) {
        return editor.commit();
      }
    } else {
      return editor.commit();
    }
  }

  @Override
  public final int getInt(String key) {
    // An absent key reads as 300.
    return this.prefs.getInt(key, 300);
  }

  @Override
  public final String getString(String key, String defaultValue) {
    return this.prefs.getString(key, defaultValue);
  }

  @Override
  public final boolean putInt(String key, int value) {
    SharedPreferences.Editor editor = this.getEditor();
    editor.putInt(key, value);
    // In batch mode the change stays pending in the shared Editor and true is returned without
    // writing.
    return this.batchMode ? true : applyChanges(editor);
  }

  @Override
  public final boolean putString(String key, String value) {
    SharedPreferences.Editor editor = this.getEditor();
    editor.putString(key, value);
    return this.batchMode ? true : applyChanges(editor);
  }
}
