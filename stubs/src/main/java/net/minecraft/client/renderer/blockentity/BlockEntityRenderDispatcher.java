// Stand-in for Minecraft's block entity render dispatcher: the stand-in draws no block entities.
package net.minecraft.client.renderer.blockentity;

public class BlockEntityRenderDispatcher {
}
