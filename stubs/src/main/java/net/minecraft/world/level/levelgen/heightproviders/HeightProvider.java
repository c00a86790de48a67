// Stand-in for Minecraft's height provider: a constant height, written {"absolute": Y}.
package net.minecraft.world.level.levelgen.heightproviders;

import com.mojang.serialization.Codec;

public class HeightProvider {
    public static final Codec<HeightProvider> f_161970_ = json -> new HeightProvider(json.getAsJsonObject().get("absolute").getAsInt());
    private final int height;

    private HeightProvider(int height) {
        this.height = height;
    }

    public int height() {
        return height;
    }
}
