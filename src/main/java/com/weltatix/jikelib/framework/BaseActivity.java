/*
 * Base activity that copies the query parameters of an incoming intent's data URI into string
 * extras. It also tracks whether instance state has been saved or the activity destroyed, and
 * posts delayed work on a handler whose pending callbacks are removed in onDestroy. onCreate must
 * run before postDelayed, because onCreate creates the handler.
 */
package com.weltatix.jikelib.framework;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import androidx.appcompat.app.AppCompatActivity;

import java.util.HashSet;
import java.util.Set;

public class BaseActivity extends AppCompatActivity {

  private Handler handler;
  private Set<Runnable> pendingRunnables;
  /**
   * Set in onSaveInstanceState and cleared in onResume; while it is true,
   * notAllowFragTransactionExec reports true.
   */
  private boolean stateSaved = false;
  protected boolean destroyed = false;

  public BaseActivity() {
    pendingRunnables = new HashSet<>();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    handler = new Handler();
    // Setting the launch intent again sends it through the final setIntent, so its URI query
    // parameters become extras.
    setIntent(getIntent());
  }

  public void initData(final Intent intent) {
  }

  public void setupView() {
  }

  public void bindData() {
  }

  @Override
  protected void onResume() {
    super.onResume();
    stateSaved = false;
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();

    destroyed = true;
    for (final Runnable runnable : pendingRunnables) {
      handler.removeCallbacks(runnable);
    }
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    stateSaved = true;
  }

  public boolean isOnDestroyInvoked() {
    return destroyed;
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    setIntent(intent);
  }

  public boolean notAllowFragTransactionExec() {
    return isFinishing() || stateSaved;
  }

  @Override
  public final void setIntent(Intent newIntent) {
    super.setIntent(copyQueryParamsToExtras(newIntent));
  }

  private Intent copyQueryParamsToExtras(Intent intent) {
    final Uri data = intent.getData();
    if (data != null) {
      final Set<String> queryParameterNames = data.getQueryParameterNames();
      if (!queryParameterNames.isEmpty()) {
        for (String key : queryParameterNames) {
          intent.putExtra(key, data.getQueryParameter(key));
        }
      }
    }
    return intent;
  }

  public void postDelayed(Runnable runnable, long delayMillis) {
    pendingRunnables.add(runnable);
    handler.postDelayed(runnable, delayMillis);
  }
}
