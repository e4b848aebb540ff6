// Stand-in for DataFixerUpper's MapCodec: reads a value from named fields (here: a block from its properties).
package com.mojang.serialization;

import java.util.function.Function;

public abstract class MapCodec<A> {
    /** Decodes a value from its fields, given here as the one input the codec reads. */
    public abstract A decode(Object input);

    /** A codec that builds its value from one input with the given factory. */
    public static <I, A> MapCodec<A> of(Class<I> inputType, Function<I, A> factory) {
        return new MapCodec<>() {
            @Override
            public A decode(Object input) {
                return factory.apply(inputType.cast(input));
            }
        };
    }
}
