// Stand-in for Minecraft's tooltip flag: whether advanced tooltips (F3+H) are on.
package net.minecraft.world.item;

public interface TooltipFlag {
    Default f_256752_ = new Default(false);

    boolean m_7050_();

    record Default(boolean m_7050_) implements TooltipFlag {
    }
}
