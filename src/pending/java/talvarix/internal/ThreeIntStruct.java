/*
 * JceStruct of three ints written and read at indices 0, 1 and 2.
 */
package talvarix.internal;

public final class ThreeIntStruct extends JceStruct {

    public int firstValue = 0;
    public int secondValue = 0;
    public int thirdValue = 0;

    @Override
    public final void writeTo(JceOutputStream os) {
        // Zero fields are not written. For example, values (5, 0, 7) write only indices 0 and 2.
        if (firstValue != 0) {
            os.f(firstValue, 0);
        }
        if (secondValue != 0) {
            os.f(secondValue, 1);
        }
        if (thirdValue != 0) {
            os.f(thirdValue, 2);
        }
    }

    @Override
    public final void readFrom(JceInputStream js) {
        firstValue = js.d(firstValue, 0, false);
        secondValue = js.d(secondValue, 1, false);
        thirdValue = js.d(thirdValue, 2, false);
    }

    @Override
    public final JceStruct newInit() {
        return new ThreeIntStruct();
    }
}
