/*
 * Launches GameActivity through Robolectric and reaches private state in the running program.
 * Before each launch it clears Tapjoy's private static connected flag, so every launch connects
 * again. Reflection exposes Entry's addins list and the TGSDK singleton's plugins list. These are
 * the live lists, so a test that adds to them changes what the activity notifies.
 */
package com.game;

import com.fennorix.app.addin.Addin;
import com.fennorix.app.entry.Entry;
import com.ixderia.sgsdk.tgsdklib.TGSDK;
import com.ixderia.sgsdk.tgsdklib.ad.ITGSDKAD;
import com.tapjoy.Tapjoy;

import java.lang.reflect.Field;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Starts the program as Android would, and reaches what it holds. */
public final class Launch {
    private Launch() {
    }

    /** Launches GameActivity in a fresh ad-network session (Robolectric keeps statics between tests). */
    public static ActivityController<GameActivity> start() throws Exception {
        loseAdNetworkConnection();
        return Robolectric.buildActivity(GameActivity.class).setup();
    }

    public static void loseAdNetworkConnection() throws Exception {
        // The field is static, so set takes null as its target.
        field(Tapjoy.class, "connected").set(null, false);
    }

    @SuppressWarnings("unchecked")
    public static List<Addin> addins(Entry entry) throws Exception {
        // getDeclaredField searches only the named class, so the lookup uses Entry.class even
        // though the object passed is a GameActivity.
        return (List<Addin>) field(Entry.class, "addins").get(entry);
    }

    public static <T extends Addin> T addin(Entry entry, Class<T> type) throws Exception {
        // Returns the first matching add-in in list order, including subclasses of the requested
        // type.
        for (Addin addin : addins(entry)) {
            if (type.isInstance(addin)) {
                return type.cast(addin);
            }
        }
        // Fails the test with the missing type's name rather than returning null.
        throw new AssertionError("no add-in " + type.getName());
    }

    @SuppressWarnings("unchecked")
    public static List<ITGSDKAD> plugins() throws Exception {
        return (List<ITGSDKAD>) field(TGSDK.class, "plugins").get(TGSDK.getInstance());
    }

    private static Field field(Class<?> type, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }
}
