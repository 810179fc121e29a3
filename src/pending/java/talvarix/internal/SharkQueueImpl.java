/*
 * Implements ISharkQueue on top of the ReportService found through ServiceLocator. Sends, push
 * registrations, push results and the guid are delegated to that service, with listener and
 * callback types adapted in both directions. getPhoneType and getUserInfo build their structs
 * lazily on the first call and keep them in fields. Both encode with StructCodec on every call, so
 * later calls reuse the cached struct with only a few fields refreshed.
 */
package talvarix.internal;

import dualsim.common.Triple;

import tmsdk.common.gourd.vine.ISharkQueue;
import tmsdk.common.gourd.vine.cirrus.ISharkCallBack;
import tmsdk.common.gourd.vine.cirrus.ISharkPushListener;

public final class SharkQueueImpl implements ISharkQueue {
    private IntPair sysInfo;
    private HandlerContext userInfo;
    private String sessionKey = null;
    private String bizKey = null;

    @Override
    public final String getGuid() {
        return ServiceLocator.get(ReportService.class).getGuid();
    }

    @Override
    public final byte[] getPhoneType() {
        // Built once: first is fixed at 2 and second comes from the "sub_platform" config value;
        // the same struct is encoded again on each call.
        if (this.sysInfo == null) {
            this.sysInfo = new IntPair();
            this.sysInfo.first = 2;
            this.sysInfo.second = SdkEnv.getConfigInt("sub_platform");
        }
        IntPair intPair = this.sysInfo;
        if (intPair != null) {
            return StructCodec.encode(intPair);
        }
        return new byte[0];
    }

    @Override
    public final byte[] getUserInfo() {
        // The first call fills every field; later calls take the else branch and refresh only
        // bizKey, sessionKey and idType, and then both paths refresh product and guid.
        if (this.userInfo == null) {
            this.userInfo = new HandlerContext();
            this.userInfo.sessionKey = this.sessionKey;
            this.userInfo.lc = StringUtils.nullToEmpty(SdkEnv.getConfigValue(SdkEnv.getAppContext(), "lc"));
            this.userInfo.channel = StringUtils.nullToEmpty(SdkEnv.getConfigValue(SdkEnv.getAppContext(), "channel"));
            this.userInfo.deviceId = StringUtils.nullToEmpty(DeviceInfo.getDeviceId());
            this.userInfo.product = SdkEnv.getConfigInt("product");
            int configInt = SdkEnv.getConfigInt("pversion");
            int configInt2 = SdkEnv.getConfigInt("cversion");
            int configInt3 = SdkEnv.getConfigInt("hotfix");
            // A zero "pversion" means the versions come from "softversion" split on dots, e.g.
            // "5.2.1" gives 5, 2 and 1. With fewer than three parts the config values stay, and a
            // non-numeric part makes parseInt throw out of this method.
            if (configInt == 0) {
                String[] split = SdkEnv.getConfigValue(SdkEnv.getAppContext(), "softversion").trim().split("[\\.]");
                if (split.length >= 3) {
                    configInt = Integer.parseInt(split[0]);
                    configInt2 = Integer.parseInt(split[1]);
                    configInt3 = Integer.parseInt(split[2]);
                }
            }
            ProtocolStruct protocolStruct = new ProtocolStruct();
            protocolStruct.valueOne = configInt;
            protocolStruct.valueTwo = configInt2;
            protocolStruct.valueThree = configInt3;
            this.userInfo.version = protocolStruct;
            this.userInfo.bizKey = this.bizKey;
            SdkEnv.getAppContext();
            if (SdkEnv.hasPermission()) {
                PermissionHelper.init();
            }
            this.userInfo.extra = StringUtils.nullToEmpty("");
            // idType is 2 only when MessageFooterBinding.getType returns 2 for the subscriber id,
            // and 1 for any other result.
            this.userInfo.idType = MessageFooterBinding.getType(SdkEnv.getAppContext(), DeviceInfo.getSubscriberId()) == 2 ? 2 : 1;
            this.userInfo.mode = 0;
            this.userInfo.subscriberId = DeviceInfo.getSubscriberId();
            this.userInfo.buildNo = 6700;
        } else {
            this.userInfo.bizKey = this.bizKey;
            this.userInfo.sessionKey = this.sessionKey;
            this.userInfo.idType = MessageFooterBinding.getType(SdkEnv.getAppContext(), DeviceInfo.getSubscriberId()) == 2 ? 2 : 1;
        }
        this.userInfo.product = SdkEnv.getConfigInt("product");
        ReportService reportService = ServiceLocator.get(ReportService.class);
        // guid is refreshed only when the service is found; otherwise the previous value stays in
        // the struct.
        if (reportService != null) {
            this.userInfo.guid = reportService.getGuid();
        }
        HandlerContext handlerContext = this.userInfo;
        if (handlerContext != null) {
            return StructCodec.encode(handlerContext);
        }
        return new byte[0];
    }

    @Override
    public final void registerSharkPush(int cmd, final ISharkPushListener pushListener) {
        ServiceLocator.get(ReportService.class).registerPush(cmd, 0, new PushHandler() {
            @Override
            public final Triple<Long, Integer, byte[]> onRecvPush(int cmd, long seqNo, int i2, byte[] buffer) {
                ISharkPushListener sharkPushListener = pushListener;
                if (sharkPushListener == null) {
                    return null;
                }
                tmsdk.common.gourd.model.Triple<Long, Integer, byte[]> onRecvPush = sharkPushListener.onRecvPush(cmd, seqNo, i2, buffer);
                if (onRecvPush != null) {
                    return new Triple<Long, Integer, byte[]>(onRecvPush.first, onRecvPush.second, onRecvPush.third);
                }
                return null;
            }
        });
    }

    @Override
    public final void sendShark(int cmd, byte[] buffer, final ISharkCallBack callBack) {
        ServiceLocator.get(ReportService.class).sendShark(cmd, buffer, 0, new SendCallback() {
            @Override
            public final void onFinish(int cmd, int returnCode, int processCode, int errorCode, byte[] returnBytes) {
                // A null callBack means the result is ignored.
                ISharkCallBack sharkCallBack = callBack;
                if (sharkCallBack == null) {
                    return;
                }
                sharkCallBack.onFinish(cmd, returnCode, processCode, errorCode, returnBytes);
            }
        });
    }

    @Override
    public final void sendSharkPushResult(int cmd, long requestId, int someCode, byte[] returnBytes) {
        // Passes the push reply straight to ReportService.
        ServiceLocator.get(ReportService.class).sendPushResult(cmd, requestId, someCode, returnBytes);
    }

    @Override
    public final void unregisterSharkPush(int cmd) {
        ServiceLocator.get(ReportService.class).unregisterPush(cmd);
    }
}
