package net.minecraft.command;

/** Substituto (stand-in) do jogo: comando usado errado; a mensagem e o uso. */
public class WrongUsageException extends CommandException {

    public WrongUsageException(String uso) {
        super(uso);
    }
}
