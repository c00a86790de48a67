// Stand-in for Mojang's vertex format: its name and drawing mode.
package com.mojang.blaze3d.vertex;

public record VertexFormat(String name) {
    public enum Mode {
        QUADS
    }
}
