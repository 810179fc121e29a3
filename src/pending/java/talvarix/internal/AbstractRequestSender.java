/*
 * Base for packet senders: its final sendPacket returns null, and subclasses implement only the
 * byte-array sendRequest.
 */
package talvarix.internal;

public abstract class AbstractRequestSender implements PacketSender {
  @Override
  public final TripleResult<Long, Integer, JceStruct> sendPacket(long id, int type, JceStruct request) {
    return null;
  }
  public abstract TripleResult<Long, Integer, byte[]> sendRequest(int type, long id, int flags, byte[] data);
}
