// Stand-in for Minecraft's game renderer: the shaders it holds (the stand-in loads none of its own).
package net.minecraft.client.renderer;

public class GameRenderer {
    private static ShaderInstance positionTexShader;

    public static ShaderInstance m_172817_() {
        return positionTexShader;
    }
}
