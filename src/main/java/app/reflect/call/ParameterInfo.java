package app.reflect.call;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.reflect.KClass;

public interface ParameterInfo {
    KClass getType();

    Boolean isOptional();

    Double getPriority();

    Object resolve(Continuation context);

    abstract class DefaultResolver {
        /**
         * Default implementation of {@link ParameterInfo#resolve}.
         */
        public static Object resolveDefault(ParameterInfo parameterInfo, Continuation callContext) {
            // Ignores both arguments, so every parameter resolves to the same Unit.INSTANCE value whatever
            // the context.
            return Unit.INSTANCE;
        }
    }
}
