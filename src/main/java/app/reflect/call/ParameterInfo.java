package app.reflect.call;

import D4.G_2;

import G4.d_2;

import Y4.a_2;

public interface ParameterInfo {
    a_2 getType();

    Boolean isOptional();

    Double getPriority();

    Object resolve(d_2 context);

    abstract class DefaultResolver {
        /**
         * Default implementation of {@link ParameterInfo#resolve}.
         */
        public static Object resolveDefault(ParameterInfo parameterInfo, d_2 callContext) {
            // Ignores both arguments, so every parameter resolves to the same G_2.a value whatever
            // the context.
            return G_2.a;
        }
    }
}
