/*
 * Supplies a new DefaultDataProcessor and a new DefaultCryptor on every call, so no instance is
 * shared.
 */
package talvarix.internal;

public final class ProtocolFactory implements ProtocolComponents {
    @Override
    public final DataProcessor newProcessor() {
        return new DefaultDataProcessor();
    }

    @Override
    public final Cryptor newCryptor() {
        return new DefaultCryptor();
    }
}
