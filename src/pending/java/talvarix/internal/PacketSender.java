/*
 * Sends a Jce request under a request id and command id and returns a three-part PacketResult.
 */
package talvarix.internal;

public interface PacketSender
{
    PacketResult<Long, Integer, JceStruct> sendPacket(final long requestId, final int commandId, final JceStruct request);
}
