package net.minecraft.client.gui;

/** Substituto (stand-in) do jogo: pergunta se abre o link; Sim e Nao respondem a quem pediu. */
public class GuiConfirmOpenLink extends GuiScreen {

    private final GuiYesNoCallback pai;
    private final String link;
    private final int id;

    /**
     * The trusted flag is ignored, and unlike the game there is no button that copies the link.
     */
    public GuiConfirmOpenLink(GuiYesNoCallback pai, String link, int id, boolean confiavel) {
        this.pai = pai;
        this.link = link;
        this.id = id;
    }

    @Override
    public void func_73866_w_() {
        field_146292_n.add(new GuiButton(0, field_146294_l / 2 - 105, field_146295_m / 2 + 20, 100, 20, "Sim"));
        field_146292_n.add(new GuiButton(1, field_146294_l / 2 + 5, field_146295_m / 2 + 20, 100, 20, "Nao"));
    }

    @Override
    protected void func_146284_a(GuiButton botao) {
        pai.func_73878_a(botao.field_146127_k == 0, id);
    }

    @Override
    public void func_73863_a(int mx, int my, float parcial) {
        func_73732_a(field_146289_q, "Abrir este link?", field_146294_l / 2, field_146295_m / 2 - 20, 0xFFFFFF);
        func_73732_a(field_146289_q, link, field_146294_l / 2, field_146295_m / 2 - 5, 0xFFFFFF);
        super.func_73863_a(mx, my, parcial);
    }
}
