// Stand-in for Minecraft's packet buffer, over a netty buffer: numbers and item stacks.
package net.minecraft.network;

import java.io.IOException;
import java.io.UncheckedIOException;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class FriendlyByteBuf {
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) {
        this.source = source;
    }

    public FriendlyByteBuf writeInt(int value) {
        source.writeInt(value);
        return this;
    }

    public int readInt() {
        return source.readInt();
    }

    public FriendlyByteBuf m_130130_(int value) {
        while ((value & -128) != 0) {
            source.writeByte(value & 127 | 128);
            value >>>= 7;
        }
        source.writeByte(value);
        return this;
    }

    public int m_130242_() {
        int value = 0;
        int shift = 0;
        byte b;
        do {
            b = source.readByte();
            value |= (b & 127) << shift;
            shift += 7;
        } while ((b & 128) != 0);
        return value;
    }

    /** An item stack: whether there is one, then its item's id, count and tag. */
    public FriendlyByteBuf m_130055_(ItemStack stack) {
        source.writeBoolean(!stack.m_41619_());
        if (!stack.m_41619_()) {
            ByteBufOutputStream out = new ByteBufOutputStream(source);
            try {
                out.writeUTF(ForgeRegistries.ITEMS.getKey(stack.m_41720_()).toString());
                out.writeInt(stack.m_41613_());
                out.writeBoolean(stack.m_41782_());
                if (stack.m_41782_()) {
                    NbtIo.m_128941_(stack.m_41783_(), out);
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return this;
    }

    public ItemStack m_130267_() {
        if (!source.readBoolean()) {
            return ItemStack.f_41583_;
        }
        ByteBufInputStream in = new ByteBufInputStream(source);
        try {
            ItemStack stack = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(in.readUTF())), in.readInt());
            if (in.readBoolean()) {
                stack.m_41751_(NbtIo.m_128928_(in));
            }
            return stack;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
