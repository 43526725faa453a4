package com.mojang.serialization;

/** Stand-in for DataFixerUpper's map codec; blocks only hand theirs back, so it keeps nothing. */
public final class MapCodec<A> {
}
