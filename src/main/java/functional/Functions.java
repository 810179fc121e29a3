package functional;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Shared no-op function instances.
 */

public class Functions {

    private static final Function0<Unit> emptyAction = () -> Unit.INSTANCE;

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
