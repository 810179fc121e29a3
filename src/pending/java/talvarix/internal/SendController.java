/*
 * Routes each session packet either over HTTP through HttpSender or over TCP through TcpChannel;
 * both are built on one shared AddressCache and SessionInfo. dispatch picks the route from the
 * channel config, the command id, the packet's flags and the TCP channel's state. send implements
 * TcpChannel.HttpFallback, the hook the TCP channel is given, to push a packet over HTTP. Results
 * and failures go to the Listener, and each HTTP send records step 50 with the encoded length
 * before sending and step 52 with the result after.
 */
package talvarix.internal;

import android.content.Context;

public final class SendController implements TcpChannel.HttpFallback {
    Listener listener;
    private HostConfig hostConfig;
    SessionInfo sessionInfo;
    private AddressCache cache;
    private HttpSender sender;
    TcpChannel fallback;

    public SendController(Context context, HostConfig hostConfig, Listener listener, SessionInfo sessionInfo) {
        this.listener = listener;
        this.hostConfig = hostConfig;
        this.sessionInfo = sessionInfo;
        this.cache = new AddressCache(context, hostConfig, this.sessionInfo);
        this.sender = new HttpSender(context, hostConfig, this.cache, this.sessionInfo);
        // fallback stays null without tcpSupported. dispatch reaches its TCP path only after
        // checking tcpSupported, so that path finds fallback set as long as the option has not
        // changed.
        if (this.sessionInfo.channelConfig.options.tcpSupported) {
            this.fallback = new TcpChannel(hostConfig, this.cache, listener, this, this.sessionInfo);
        }
    }

    @Override
    public final void send(final SessionInfo.Packet packet, int failReason) {
        if (packet == null) {
            return;
        }
        // Packets HTTP cannot carry are failed with isTcp true and the caller's failReason passed
        // through unchanged.
        if (!this.sessionInfo.channelConfig.httpEnabled) {
            this.listener.onFailure(true, failReason, packet);
            return;
        }
        if (packet.cmdId == 1024) {
            this.listener.onFailure(true, failReason, packet);
            return;
        }
        if (packet.isInternal()) {
            this.listener.onFailure(true, failReason, packet);
            return;
        }
        packet.viaTcp = false;
        byte[] packetData = this.sessionInfo.encodePacket(packet, false, this.sessionInfo.keyManager.getSessionKey(), this.hostConfig);
        if (packetData == null) {
            // An encoding failure here reports -42000021 as a non-TCP failure.
            this.listener.onFailure(false, -42000021, packet);
            return;
        }
        this.sessionInfo.recordStep(packet, 50, 0, packetData.length);
        this.sender.send(packet, packetData, new HttpTask.Callback(){

            @Override
            public final void onResult(int resultResult, byte[] resultData) {
                SendController.this.sessionInfo.recordStep(packet, 52, resultResult, 0);
                SendController.this.listener.onResult(false, resultResult, resultData, packet);
            }
        });
    }

    public final synchronized void dispatch(final SessionInfo.Packet packet) {
        if (packet == null) {
            return;
        }
        boolean needHttp;
        if (this.sessionInfo.channelConfig.httpEnabled && !packet.isInternal() && packet.cmdId != 1024) {
            TcpChannel curFallBack = this.fallback;
            boolean preferHttp = false;
            if (curFallBack != null) {
                byte state = curFallBack.state;
                boolean preferTcp;
                // State 1 always favours TCP, and state 2 favours it only within 10 s of
                // connectTime. Any other state favours TCP when there is no connect time, the last
                // connect is over 5 minutes old, or the channel is not connected. For example,
                // state 2 with connectTime 12000 ms ago gives preferTcp false, so the packet goes
                // over HTTP.
                if (state == 1) {
                    preferTcp = true;
                } else if (state == 2) {
                    long time = Math.abs(System.currentTimeMillis() - curFallBack.connectTime);
                    preferTcp = curFallBack.connectTime > 0L && time < 10000L;
                } else {
                    preferTcp = curFallBack.connectTime <= 0L || Math.abs(System.currentTimeMillis() - curFallBack.connectTime) > 300000L || !curFallBack.connected;
                }
                preferHttp = !preferTcp;
            }
            if (this.sessionInfo.channelConfig.tcpEnabled && this.sessionInfo.channelConfig.options.tcpSupported) {
                int cmdId = packet.cmdId;
                // Commands 2560, 2048 and 512 and forceHttp packets go over HTTP even when TCP is
                // usable.
                needHttp = cmdId == 2560 || cmdId == 2048 || cmdId == 512 || packet.forceHttp || preferHttp;
            } else {
                needHttp = true;
            }
        } else {
            // Neither route is usable, so the packet fails with -30001400.
            if (!this.sessionInfo.channelConfig.tcpEnabled || !this.sessionInfo.channelConfig.options.tcpSupported) {
                this.listener.onFailure(true, -30001400, packet);
                return;
            }
            needHttp = false;
        }
        if (needHttp) {
            packet.viaTcp = false;
            byte[] packetData = this.sessionInfo.encodePacket(packet, false, this.sessionInfo.keyManager.getSessionKey(), this.hostConfig);
            if (packetData == null) {
                this.listener.onFailure(false, -30000021, packet);
                return;
            }
            this.sessionInfo.recordStep(packet, 50, 0, packetData.length);
            this.sender.send(packet, packetData, new HttpTask.Callback(){

                @Override
                public final void onResult(int resultResult, byte[] resultData) {
                    // A successful HTTP reply while TCP is in state 0 signals the channel with
                    // http_channel_succ.
                    if (resultResult == 0 && SendController.this.fallback != null && SendController.this.fallback.state == 0) {
                        SendController.this.fallback.onEvent("http_channel_succ");
                    }
                    SendController.this.sessionInfo.recordStep(packet, 52, resultResult, 0);
                    SendController.this.listener.onResult(false, resultResult, resultData, packet);
                }
            });
            return;
        }
        packet.viaTcp = true;
        // forceTcp and tcpOnly packets skip the network and state checks and go straight to
        // sendPacket.
        if (packet.forceTcp) {
            this.fallback.sendPacket(packet);
            return;
        }
        if (packet.tcpOnly) {
            this.fallback.sendPacket(packet);
            return;
        }
        TcpChannel curFallBack = this.fallback;
        // With no network, the failure is reported through the channel's own listener.
        if (!NetworkUtils.isNetworkConnected()) {
            curFallBack.listener.onFailure(true, -40220000, packet);
            return;
        }
        TcpChannel.PendingPacket rf = curFallBack.new PendingPacket(packet);
        byte state = curFallBack.state;
        if (state == 1) {
            curFallBack.sendPacket(packet);
            return;
        }
        if (state == 2) {
            // skipWait packets are marked 36 and are neither queued nor sent here.
            if (packet.skipWait) {
                curFallBack.markStep(packet, 36);
                return;
            }
            curFallBack.markStep(packet, 31);
            synchronized (curFallBack.pendingLock) {
                curFallBack.pendingPackets.add(rf);
            }
            return;
        }
        if (state == 0) {
            if (packet.skipWait) {
                curFallBack.markStep(packet, 36);
                return;
            }
            curFallBack.markStep(packet, 32);
            synchronized (curFallBack.pendingLock) {
                curFallBack.pendingPackets.add(rf);
            }
            // State 0 differs from state 2 in that it also starts a connection once the packet is
            // queued.
            curFallBack.connect(2, "send_fp_for_others", 0, 0L);
        }
    }

    /**
     * onResult calls from this class always pass false for isTcp, while the rejections in send
     * pass true.
     */
    public static interface Listener {
        void onFailure(boolean isTcp, int errorCode, SessionInfo.Packet packet);

        void onResult(boolean isTcp, int resultCode, byte[] data, SessionInfo.Packet packet);
    }

}
