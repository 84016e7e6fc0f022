package app.reflect.call;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import java.util.Map;

/**
 * Implementations receive the argument map, two Function2 values and a Continuation context.
 */
public interface ParameterCaller {
    Object callDefault(
        Map arguments,
        Function2 callFunction,
        Function2 callBy,
        Continuation context
    );
}
