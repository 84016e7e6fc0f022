package app.reflect.call;

import O4.o_2;

import G4.d_2;

import java.util.Map;

/**
 * Implementations receive the argument map, two o_2 values and a d_2 context.
 */
public interface ParameterCaller {
    Object callDefault(
        Map arguments,
        o_2 callFunction,
        o_2 callBy,
        d_2 context
    );
}
