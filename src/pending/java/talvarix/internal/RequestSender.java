/*
 * PacketSender whose send returns a Triple of long, int and JceStruct.
 */
package talvarix.internal;

public interface RequestSender
extends PacketSender {
    public Triple<Long, Integer, JceStruct> send(int cmdId, long sequence, int flags, byte[] data);
}
