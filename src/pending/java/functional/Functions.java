package functional;

import b00.y_2;
import o00.a_2;

/**
 * Shared no-op function instances.
 */

public class Functions {

    private static final a_2 emptyAction = () -> y_2.a;

    /**
     * One shared stateless instance. The unchecked cast never fails in use because the lambda
     * never reads its argument.
     */
    private static final Consumer<Object> emptyConsumerInstance = t -> {
    };

    /**
     * Provides the shared consumer that ignores its value, cast to Consumer<T>.
     *
     * @param <T> the value type
     * @return Consumer instance with cast
     */
    @SuppressWarnings("unchecked")
    public static <T> Consumer<T> emptyConsumer() {
        return (Consumer) emptyConsumerInstance;
    }
}
