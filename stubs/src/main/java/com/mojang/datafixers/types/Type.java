// Stand-in for DataFixerUpper's data type, which block entity types are built with (the stand-in converts no data).
package com.mojang.datafixers.types;

public abstract class Type<A> {
}
