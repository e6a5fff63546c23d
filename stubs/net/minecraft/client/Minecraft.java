package net.minecraft.client;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.gameevent.InputEvent;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.client.audio.SoundHandler;
import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.server.integrated.IntegratedServer;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.common.MinecraftForge;

import org.lwjgl.input.Keyboard;

/**
 * Substituto (stand-in) do cliente do jogo: tela aberta, opcoes, fonte, jogador, mundo, sons e
 * texturas, tarefas para a thread do jogo, e o tique, o quadro e as teclas.
 */
public class Minecraft {

    private static Minecraft instancia;

    public GuiScreen field_71462_r;
    public final GameSettings field_71474_y = new GameSettings();
    public final FontRenderer field_71466_p = new FontRenderer();
    public final int field_71443_c;
    public final int field_71440_d;
    public AbstractClientPlayer field_71439_g;
    public WorldClient field_71441_e;
    public IntegratedServer integrado;
    private final SoundHandler sons = new SoundHandler();
    private final TextureManager texturas = new TextureManager();
    private final Queue<Runnable> tarefas = new ConcurrentLinkedQueue<Runnable>();

    public Minecraft(int largura, int altura) {
        this.field_71443_c = largura;
        this.field_71440_d = altura;
        instancia = this;
    }

    public static Minecraft func_71410_x() {
        return instancia;
    }

    /** Aqui so ha o servidor integrado. */
    public ServerData func_147104_D() {
        return null;
    }

    public IntegratedServer func_71401_C() {
        return integrado;
    }

    public SoundHandler func_147118_V() {
        return sons;
    }

    public TextureManager func_110434_K() {
        return texturas;
    }

    /** Roda na thread do jogo, no proximo tique. */
    public void func_152344_a(Runnable tarefa) {
        tarefas.add(tarefa);
    }

    /** Fecha a tela aberta e abre a nova no tamanho da interface; null volta ao jogo. */
    public void func_147108_a(GuiScreen tela) {
        if (field_71462_r != null)
            field_71462_r.func_146281_b();
        field_71462_r = tela;
        if (tela != null) {
            ScaledResolution sr = new ScaledResolution(this, field_71443_c, field_71440_d);
            tela.abrir(this, sr.func_78326_a(), sr.func_78328_b());
        }
    }

    public void tique() {
        for (Runnable r; (r = tarefas.poll()) != null;)
            r.run();
        if (field_71462_r != null)
            field_71462_r.func_73876_c();
    }

    /** Desenha a HUD e a tela aberta; a fonte guarda o que saiu. */
    public void quadro(int mx, int my) {
        field_71466_p.quadro.clear();
        MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Post(RenderGameOverlayEvent.ElementType.ALL));
        if (field_71462_r != null)
            field_71462_r.func_73863_a(mx, my, 0);
    }

    /** Com tela aberta a tecla vai a ela; senao F1, F3 e as teclas configuradas. */
    public void tecla(char c, int codigo) {
        if (field_71462_r != null) {
            field_71462_r.teclar(c, codigo);
            return;
        }
        if (codigo == Keyboard.KEY_F1)
            field_71474_y.field_74319_N = !field_71474_y.field_74319_N;
        if (codigo == Keyboard.KEY_F3)
            field_71474_y.field_74330_P = !field_71474_y.field_74330_P;
        for (KeyBinding k : field_71474_y.teclas)
            if (k.func_151463_i() == codigo)
                k.apertar();
        FMLCommonHandler.instance().bus().post(new InputEvent.KeyInputEvent());
    }
}
