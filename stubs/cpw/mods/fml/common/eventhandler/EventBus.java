package cpw.mods.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Substituto (stand-in) do barramento de eventos: register acha os metodos @SubscribeEvent e post
 * chama cada um cujo parametro aceita o evento.
 */
public class EventBus {

    /** {ouvinte, metodo} */
    public final List<Object[]> ouvintes = new CopyOnWriteArrayList<Object[]>();

    public void register(Object ouvinte) {
        for (Method m : ouvinte.getClass().getMethods())
            if (m.isAnnotationPresent(SubscribeEvent.class) && m.getParameterTypes().length == 1)
                ouvintes.add(new Object[] { ouvinte, m });
    }

    public void post(Event ev) {
        for (Object[] o : ouvintes) {
            Method m = (Method) o[1];
            if (!m.getParameterTypes()[0].isInstance(ev))
                continue;
            try {
                m.invoke(o[0], ev);
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
