/*
 * JCE-serialized message carrying an optional ConfigRequest at tag 0, a payload at tag 1 and a
 * signature at tag 2. readFrom reads all three as optional fields, using the shared defaultInfo as
 * the template struct. writeTo omits any field that is null, so a partly filled message is written
 * without empty entries.
 */
package talvarix.internal;

/** 数据传输 */
public final class SignedBlobMessage extends JceStruct {
  static ConfigRequest defaultInfo;
  static byte[] zeroByteOne;

  static byte[] zeroByteTwo;
  public byte[] payload = null;

  public byte[] signature = null;

  public ConfigRequest info = null;

  @Override
  public final JceStruct newInit() {
    return new SignedBlobMessage();
  }

  @Override
  public final void readFrom(JceInputStream input) {
    this.info = ((ConfigRequest) input.readStruct(defaultInfo, 0, false));
    this.payload = input.readBytes(1, false);
    this.signature = input.readBytes(2, false);
  }

  @Override
  public final void writeTo(JceOutputStream output) {
    if (this.info != null) {
      output.writeStruct(this.info, 0);
    }
    if (this.payload != null) {
      output.writeBytes(this.payload, 1);
    }
    if (this.signature != null) {
      output.writeBytes(this.signature, 2);
    }
  }

  static {
    zeroByteOne = new byte[1];
    zeroByteOne[0] = 0;
    zeroByteTwo = new byte[1];
    zeroByteTwo[0] = 0;
    defaultInfo = new ConfigRequest();
  }
}
