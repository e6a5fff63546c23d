package com.pelreria.pda;

import io.netty.buffer.ByteBuf;

import java.nio.charset.Charset;

/**
 * Strings nos pacotes: int tamanho + bytes em UTF-8.
 * Na leitura, tamanho invalido ou acima do limite vira string vazia.
 */
final class PdaRede {

	private static final Charset UTF8 = Charset.forName("UTF-8");
	/**
	 * A length above 4 MiB, counted in bytes rather than characters, is read as an empty string.
	 */
	private static final int MAX = 4 * 1024 * 1024;

	private PdaRede() {}

	/** int tamanho + UTF-8; null vira string vazia. */
	static void escrever(ByteBuf buf, String s) {
		byte[] b = (s == null ? "" : s).getBytes(UTF8);
		buf.writeInt(b.length);
		buf.writeBytes(b);
	}

	static String ler(ByteBuf buf) {
		int n = buf.readInt();
		// A rejected length consumes its 4-byte prefix but none of the body, so any field read
		// next starts inside those bytes.
		if (n < 0 || n > MAX || n > buf.readableBytes())
			return "";
		byte[] b = new byte[n];
		buf.readBytes(b);
		return new String(b, UTF8);
	}
}
