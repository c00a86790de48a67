// Stand-in for Minecraft's NBT reading and writing: a compound tag as bytes (for packets).
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class NbtIo {
    /**
     * Writes no root type id or name before the entries, unlike the game, which writes id 10 and
     * an empty name first.
     */
    public static void m_128941_(CompoundTag tag, DataOutput out) throws IOException {
        write(tag, out);
    }

    public static CompoundTag m_128928_(DataInput in) throws IOException {
        return (CompoundTag) read((byte) 10, in);
    }

    private static void write(Tag tag, DataOutput out) throws IOException {
        if (tag instanceof CompoundTag compound) {
            for (String key : compound.m_128431_()) {
                out.writeByte(compound.m_128423_(key).m_7060_());
                out.writeUTF(key);
                write(compound.m_128423_(key), out);
            }
            out.writeByte(0);
        } else if (tag instanceof ListTag list) {
            out.writeByte(list.isEmpty() ? 0 : list.get(0).m_7060_());
            out.writeInt(list.size());
            for (Tag element : list) {
                write(element, out);
            }
        } else if (tag instanceof IntArrayTag array) {
            out.writeInt(array.values().length);
            for (int value : array.values()) {
                out.writeInt(value);
            }
        } else if (tag instanceof NumericTag number) {
            switch (number.m_7060_()) {
                case 1 -> out.writeByte(number.value().intValue());
                case 2 -> out.writeShort(number.value().intValue());
                case 3 -> out.writeInt(number.value().intValue());
                case 4 -> out.writeLong(number.value().longValue());
                case 5 -> out.writeFloat(number.value().floatValue());
                default -> out.writeDouble(number.value().doubleValue());
            }
        } else {
            // Byte and long arrays are written as text here; the game writes them as binary.
            out.writeUTF(tag.toString());
        }
    }

    private static Tag read(byte type, DataInput in) throws IOException {
        switch (type) {
            case 10 -> {
                CompoundTag compound = new CompoundTag();
                for (byte element = in.readByte(); element != 0; element = in.readByte()) {
                    String key = in.readUTF();
                    compound.m_128365_(key, read(element, in));
                }
                return compound;
            }
            case 9 -> {
                byte element = in.readByte();
                ListTag list = new ListTag();
                for (int i = in.readInt(); i > 0; i--) {
                    list.add(read(element, in));
                }
                return list;
            }
            case 11 -> {
                int[] values = new int[in.readInt()];
                for (int i = 0; i < values.length; i++) {
                    values[i] = in.readInt();
                }
                return new IntArrayTag(values);
            }
            case 8 -> {
                return StringTag.m_129297_(in.readUTF());
            }
            case 1 -> {
                return new NumericTag(type, in.readByte());
            }
            case 2 -> {
                return new NumericTag(type, in.readShort());
            }
            case 3 -> {
                return new NumericTag(type, in.readInt());
            }
            case 4 -> {
                return new NumericTag(type, in.readLong());
            }
            case 5 -> {
                return new NumericTag(type, in.readFloat());
            }
            // Any other id, such as a byte array's 7, is read as a double, unlike the game.
            default -> {
                return new NumericTag(type, in.readDouble());
            }
        }
    }
}
