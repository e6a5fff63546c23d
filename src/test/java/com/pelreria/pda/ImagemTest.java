/*
 * Tests the email image. A local HttpServer serves a 1024x256 PNG and counts requests. The test
 * opens an email whose image has the "url:" prefix, waits for its texture, then checks the reduced
 * size and the single cache file. It also opens an email with a bad address, which shows the
 * unavailable message. Reopening the first email must not trigger a second download.
 */
package com.pelreria.pda;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

import org.junit.Test;

/** J10: a imagem do e-mail, baixada uma vez, reduzida e guardada no cache. */
public class ImagemTest {

    /**
     * Polls up to 100 times with 50 ms waits, about five seconds, then asserts with the frame as
     * the failure message.
     */
    private static void esperarTela(String trecho) throws Exception {
        for (int i = 0; i < 100 && !Jogo.tela().contains(trecho); i++)
            Jogo.fazer("esperar 50");
        assertTrue(Jogo.tela(), Jogo.tela().contains(trecho));
    }

    @Test
    public void imagemBaixadaUmaVezReduzidaEGuardada() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A blank 1024x256 image; it is later expected at 512x128, half in each direction with the
        // same proportion.
        ImageIO.write(new BufferedImage(1024, 256, BufferedImage.TYPE_INT_RGB), "png", png);
        final AtomicInteger pedidos = new AtomicInteger();
        // Port 0 lets the system pick a free port, read back from getAddress.
        HttpServer srv = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        srv.createContext("/grande.png", ex -> {
            pedidos.incrementAndGet();
            ex.sendResponseHeaders(200, png.size());
            ex.getResponseBody().write(png.toByteArray());
            ex.close();
        });
        srv.start();
        try {
            String base = "http://localhost:" + srv.getAddress().getPort();
            Email foto = Jogo.email("i1", "Foto");
            foto.imagem = "url:" + base + "/grande.png";
            Email quebrada = Jogo.email("i2", "Quebrada");
            // No "url:" prefix and a path the server does not serve, so this email ends in
            // "(imagem indisponivel)".
            quebrada.imagem = base + "/nada.png";
            Jogo.preparar(foto, quebrada);
            Jogo.fazer("tecla P");
            Jogo.clicar("Foto");
            esperarTela("[textura dynamic/pdacrow_");
            assertArrayEquals(new int[] { 512, 128 }, ImagemDeLink.tamanho(base + "/grande.png"));
            // One download leaves exactly one file in cache_pda.
            assertEquals(1, new File(Jogo.CONFIG, "cache_pda").list().length);

            Jogo.fazer("tecla ESCAPE");
            Jogo.clicar("Quebrada");
            esperarTela("(imagem indisponivel)");
            Jogo.fazer("tecla ESCAPE");
            Jogo.clicar("Foto");
            assertTrue(Jogo.tela().contains("[textura dynamic/pdacrow_"));
            // Reopening uses the stored texture, so the server saw only one request.
            assertEquals(1, pedidos.get());
        } finally {
            srv.stop(0);
        }
    }
}
