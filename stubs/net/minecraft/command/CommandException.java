package net.minecraft.command;

/** Substituto (stand-in) do jogo: um comando que falhou, com a mensagem para quem mandou. */
public class CommandException extends RuntimeException {

    public CommandException(String mensagem) {
        super(mensagem);
    }
}
