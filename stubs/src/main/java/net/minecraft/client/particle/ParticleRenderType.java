// Stand-in for Minecraft's particle render types: the sheets particles are drawn on, and custom drawing.
package net.minecraft.client.particle;

public record ParticleRenderType(String name) {
    public static final ParticleRenderType f_107430_ = new ParticleRenderType("particle_sheet_opaque");
    public static final ParticleRenderType f_107431_ = new ParticleRenderType("particle_sheet_translucent");
    public static final ParticleRenderType f_107432_ = new ParticleRenderType("particle_sheet_lit");
    public static final ParticleRenderType f_107433_ = new ParticleRenderType("custom");
}
