package net.minecraft.command;

import net.minecraft.util.ChatComponentText;

/** Substituto (stand-in) do jogo: quem manda um comando e recebe as respostas. */
public interface ICommandSender {

    String func_70005_c_();

    void func_145747_a(ChatComponentText texto);

    boolean func_70003_b(int nivel, String comando);
}
