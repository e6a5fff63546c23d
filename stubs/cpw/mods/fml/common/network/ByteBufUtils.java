package cpw.mods.fml.common.network;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;

/** Substituto (stand-in) do FML: texto UTF-8 precedido do tamanho em bytes. */
public final class ByteBufUtils {

    private ByteBufUtils() {}

    public static void writeUTF8String(ByteBuf buf, String s) {
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        buf.writeInt(b.length);
        buf.writeBytes(b);
    }

    public static String readUTF8String(ByteBuf buf) {
        return buf.readBytes(buf.readInt()).toString(StandardCharsets.UTF_8);
    }
}
