/*
 * Supplies an agent with the Activity it uses to build views.
 */
package com.weltatix.jike.ui.agent.base;

import android.app.Activity;

public interface AgentHost {

    Activity activity();

}
