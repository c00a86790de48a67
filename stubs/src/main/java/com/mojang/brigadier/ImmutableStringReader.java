// Stand-in for brigadier's read-only view of command text.
package com.mojang.brigadier;

public interface ImmutableStringReader {
    String getString();
}
