package cpw.mods.fml.common;

import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.event.FMLServerStartingEvent;
import cpw.mods.fml.relauncher.Side;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;

/**
 * Substituto (stand-in) do carregador do FML: le o @Mod, cria o mod, preenche @Mod.Instance e o
 * @SidedProxy do lado e chama os @Mod.EventHandler com cada evento do ciclo de vida.
 */
public final class Loader {

    private static final List<Object> MODS = new ArrayList<Object>();

    private Loader() {}

    /** preInit (com a pasta de config) e init. */
    public static void carregar(Class<?> classe, Side lado, File config) throws Exception {
        if (classe.getAnnotation(Mod.class) == null)
            throw new IllegalArgumentException(classe + " sem @Mod");
        Object mod = classe.newInstance();
        for (Field f : classe.getDeclaredFields()) {
            SidedProxy proxy = f.getAnnotation(SidedProxy.class);
            if (f.isAnnotationPresent(Mod.Instance.class))
                f.set(null, mod);
            else if (proxy != null)
                f.set(null, Class.forName(lado == Side.CLIENT ? proxy.clientSide() : proxy.serverSide()).newInstance());
        }
        MODS.add(mod);
        evento(mod, new FMLPreInitializationEvent(config));
        evento(mod, new FMLInitializationEvent());
    }

    /** O servidor subiu: serverStarting de cada mod. */
    public static void iniciarServidor(MinecraftServer srv) throws Exception {
        for (Object mod : MODS)
            evento(mod, new FMLServerStartingEvent(srv));
    }

    private static void evento(Object mod, Object ev) throws Exception {
        for (Method m : mod.getClass().getMethods()) {
            if (m.isAnnotationPresent(Mod.EventHandler.class) && m.getParameterTypes()[0].isInstance(ev)) {
                try {
                    m.invoke(mod, ev);
                } catch (InvocationTargetException e) {
                    throw (Exception) e.getCause();
                }
            }
        }
    }
}
