/*
 * Passes each dispatch call, with its command, argument and both bundles, unchanged to
 * KcBaseService.ipcCallToRemoteCliencts and returns that call's int result.
 */
package talvarix.internal;

import android.os.Bundle;

import tmsdk.common.KcBaseService;

final class IpcCallbackAdapter implements IpcDispatcher {
  IpcCallbackAdapter(IpcServiceFactory factory) {
  }

  @Override
  public final int dispatch(int cmd, int arg, Bundle request,
      Bundle reply) {
    return KcBaseService.ipcCallToRemoteCliencts(cmd, arg, request, reply);
  }
}
