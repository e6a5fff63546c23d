package cpw.mods.fml.relauncher;

/** Substituto (stand-in) do FML: o lado em que o codigo roda. */
public enum Side {
    CLIENT, SERVER
}
