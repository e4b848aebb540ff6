// Stand-in for DataFixerUpper's Either: one of two values, read with map.
package com.mojang.datafixers.util;

import java.util.Optional;
import java.util.function.Function;

public abstract class Either<L, R> {
    public abstract <C> C map(Function<? super L, ? extends C> left, Function<? super R, ? extends C> right);

    public Optional<L> left() {
        return map(Optional::of, r -> Optional.empty());
    }

    public Optional<R> right() {
        return map(l -> Optional.empty(), Optional::of);
    }

    public static <L, R> Either<L, R> left(L value) {
        return new Either<>() {
            @Override
            public <C> C map(Function<? super L, ? extends C> left, Function<? super R, ? extends C> right) {
                return left.apply(value);
            }
        };
    }

    public static <L, R> Either<L, R> right(R value) {
        return new Either<>() {
            @Override
            public <C> C map(Function<? super L, ? extends C> left, Function<? super R, ? extends C> right) {
                return right.apply(value);
            }
        };
    }
}
