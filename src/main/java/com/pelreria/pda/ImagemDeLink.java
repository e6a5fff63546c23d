package com.pelreria.pda;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.util.ResourceLocation;

/**
 * Baixa a imagem de um link de e-mail uma vez so, reduz se for grande, guarda
 * num cache em disco e entrega pronta para o GUI desenhar. NUNCA leva uma
 * imagem enorme para a memoria da placa: passou de 512px no maior lado, diminui.
 *
 * O download nao trava o jogo (vai em thread separada). So o limite de tamanho
 * do arquivo protege contra um link que mande um bilhao de bytes.
 */
@SideOnly(Side.CLIENT)
public final class ImagemDeLink {

    /** maior x maior que a imagem pode chegar na memoria (e no cache) */
    private static final int MAX_LADO = 512;
    /** nao baixa arquivo maior que isto (bytes) */
    private static final int MAX_BYTES = 3 * 1024 * 1024;

    /**
     * Fixed once, when the class loads. If that happens before preInit, configRoot() still returns
     * the relative path config/pdacrow.
     */
    private static final File CACHE = new File(PdaCrow.configRoot(), "cache_pda");

    /**
     * Written by the download thread and drained by obter, so it has to be a concurrent map.
     */
    private static final Map<String, BufferedImage> PRONTAS = new ConcurrentHashMap<String, BufferedImage>();
    /**
     * Only obter and tamanho touch TEXTURAS and TAMANHOS. The download thread never does.
     */
    private static final Map<String, ResourceLocation> TEXTURAS = new HashMap<String, ResourceLocation>();
    private static final Map<String, int[]> TAMANHOS = new HashMap<String, int[]>();
    /**
     * An url goes into PEDIDAS once and nothing here removes it, so each link is fetched at most
     * once per session.
     */
    private static final Set<String> PEDIDAS = Collections.synchronizedSet(new HashSet<String>());
    /**
     * Nothing here clears FALHAS either, so a link that failed is not requested again while the
     * game runs.
     */
    private static final Set<String> FALHAS = Collections.synchronizedSet(new HashSet<String>());

    /**
     * A single thread, so downloads run one at a time in request order. Being a daemon, it does
     * not keep the JVM alive on exit.
     */
    private static final ExecutorService BAIXADOR = Executors.newSingleThreadExecutor(new ThreadFactory() {
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "PdaCrow-imagens");
            t.setDaemon(true);
            return t;
        }
    });

    private ImagemDeLink() {}

    /** devolve a textura pronta, ou null se ainda baixando (ja pediu para baixar) */
    public static ResourceLocation obter(final String url) {
        ResourceLocation rl = TEXTURAS.get(url);
        if (rl != null) return rl;

        // remove(), so each image becomes a texture only once. After that, TEXTURAS answers.
        BufferedImage img = PRONTAS.remove(url);
        if (img != null) {
            rl = Minecraft.func_71410_x().func_110434_K().func_110578_a("pdacrow", new DynamicTexture(img));
            TEXTURAS.put(url, rl);
            // Filled together with TEXTURAS, so tamanho is non-null exactly when obter already has
            // the texture.
            TAMANHOS.put(url, new int[] { img.getWidth(), img.getHeight() });
            return rl;
        }

        // nao baixou ainda (nem falhou): pede uma vez em background
        if (!FALHAS.contains(url) && PEDIDAS.add(url)) {
            BAIXADOR.execute(new Runnable() {
                public void run() {
                    baixar(url);
                }
            });
        }
        return null;
    }

    public static boolean falhou(String url) {
        return FALHAS.contains(url);
    }

    /** tamanho da imagem na textura (ja reduzida), ou null se ainda nao pronta */
    public static int[] tamanho(String url) {
        return TAMANHOS.get(url);
    }

    private static void baixar(String url) {
        try {
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                throw new IllegalArgumentException("so http/https");
            }
            // SHA-1 gives 20 bytes, so the name is 40 hex chars plus .png. The same url always
            // maps to the same file.
            File f = new File(CACHE, hash(url) + ".png");
            // A cached file was written after reduzir, so it skips both the download and the
            // resize.
            BufferedImage img = f.isFile() ? ImageIO.read(f) : null;
            if (img == null) {
                HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                c.setConnectTimeout(8000);
                c.setReadTimeout(15000);
                c.setRequestProperty("User-Agent", "PdaCrow");
                c.setRequestProperty("Accept", "image/png,image/jpeg,image/gif,image/*;q=0.8");
                c.setInstanceFollowRedirects(true);
                // getContentLength is -1 when no length is sent. Then this check passes and only
                // the limit inside the loop applies.
                if (c.getContentLength() > MAX_BYTES) {
                    throw new IllegalStateException("imagem grande demais");
                }
                InputStream in = c.getInputStream();
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                try {
                    byte[] b = new byte[16384];
                    int n;
                    while ((n = in.read(b)) > 0) {
                        buf.write(b, 0, n);
                        // Checked while reading, so at most one 16384-byte block goes past
                        // MAX_BYTES before it stops.
                        if (buf.size() > MAX_BYTES) throw new IllegalStateException("imagem grande demais");
                    }
                } finally {
                    in.close();
                }
                img = ImageIO.read(new ByteArrayInputStream(buf.toByteArray()));
                // ImageIO.read returns null when no reader decodes the bytes.
                if (img == null) throw new IllegalStateException("nao e imagem");
                img = reduzir(img);
                CACHE.mkdirs();
                ImageIO.write(img, "png", f);
            }
            PRONTAS.put(url, img);
        } catch (Exception e) {
            // Any failure ends here: scheme, size, timeout, decode or disk. obter will not ask
            // again for this url.
            FALHAS.add(url);
            System.err.println("[PdaCrow] imagem nao baixou (" + url + "): " + e);
        }
    }

    /** diminui a imagem se o maior lado passar de MAX_LADO (nao aumenta nunca) */
    private static BufferedImage reduzir(BufferedImage img) {
        int w = img.getWidth(), h = img.getHeight();
        // Example: 2048x1024 gives f = 0.25, so 512x256. At 512 or less, f stays 1 and only the
        // ARGB copy is made.
        float f = Math.min(1f, (float) MAX_LADO / Math.max(w, h));
        // Keeps at least 1 px. For 10000x3, f = 0.0512 and the height would otherwise round to 0.
        int nw = Math.max(1, Math.round(w * f)), nh = Math.max(1, Math.round(h * f));
        BufferedImage out = new BufferedImage(nw, nh, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = out.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(img, 0, 0, nw, nh, null);
        g.dispose();
        return out;
    }

    private static String hash(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("SHA-1").digest(s.getBytes("UTF-8"));
        StringBuilder b = new StringBuilder();
        for (byte x : d) b.append(String.format("%02x", x));
        return b.toString();
    }
}
