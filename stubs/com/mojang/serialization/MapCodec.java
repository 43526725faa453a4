package com.mojang.serialization;

import java.util.function.Function;

/** Stand-in for DataFixerUpper's map codec; blocks only hand theirs back, so it keeps the factory alone. */
public final class MapCodec<A> {
    private final Function<?, A> factory;

    public MapCodec(Function<?, A> factory) {
        this.factory = factory;
    }

    public Function<?, A> factory() {
        return factory;
    }
}
