// Stand-in for DataFixerUpper's Codec: names how a type is written; the stand-in's data writers encode values themselves.
package com.mojang.serialization;

public interface Codec<A> {
    Codec<Boolean> BOOL = new Codec<>() {
    };
}
