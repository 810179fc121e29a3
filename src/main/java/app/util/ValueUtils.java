package app.util;

import java.util.Arrays;
import java.util.List;

public class ValueUtils {

    public static boolean listsEqual(List l1, List l2) {
        // Returns false if either list is null, even both. Elements compare in order with equals.
        if (l1 == null || l2 == null) {
            return false;
        }

        return Arrays.equals(l1.toArray(), l2.toArray());
    }

    /**
     * 值为整数的 Number 转成 Long
     */
    public static Object normalizeNumber(Object value) {
        if (value == null) {
            return null;
        }
        if (value instanceof Number) {
            Number num = (Number) value;
            // 3.0 and Integer 5 become Long; 3.5 stays, since 3.5 differs from 3. NaN and
            // values beyond long range also stay.
            boolean canFitInLong = num.doubleValue() == num.longValue();
            if (canFitInLong) {
                value = num.longValue();
            }
        }
        return value;
    }
}
