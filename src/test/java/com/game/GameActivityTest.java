/*
 * Checks that GameActivity creates its add-ins in a fixed order, attaches them to itself, adds one
 * view and forwards key, command and lifecycle events. The lifecycle test adds a recording add-in
 * and a recording ad plugin to the live lists Launch exposes. Each event must reach the add-ins
 * before the ad plugins. Plugins added after setup record only the calls made from that point on.
 */
package com.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.fennorix.app.addin.Addin;
import com.fennorix.app.addin.anticheat.SignatureCheckAddin;
import com.fennorix.app.addin.ads.tgsdk.TgAdAddin;
import com.fennorix.app.addin.payment.googleplay.GooglePlayBillingAddin;
import com.ixderia.sgsdk.tgsdklib.TGSDK;

import com.ixderia.sgsdk.tgsdklib.ad.ITGSDKAD;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    @Test
    public void launchCreatesAttachesTheAddinsInOrderAndStartsTheGame() throws Exception {
        GameActivity activity = Launch.start().get();

        List<Addin> addins = Launch.addins(activity);
        // Exactly three add-ins, so any extra add-in registered at launch breaks this test.
        assertEquals(3, addins.size());
        // Ads come first, then billing, then the signature check; a test that reads addins by
        // index depends on this order.
        assertTrue(addins.get(0) instanceof TgAdAddin);
        assertTrue(addins.get(1) instanceof GooglePlayBillingAddin);
        assertTrue(addins.get(2) instanceof SignatureCheckAddin);
        assertSame(activity, addins.get(1).entry);
        assertSame(activity, addins.get(2).entry);
        // The ads add-in attaches by initialising TGSDK with the entry.
        assertEquals(activity.getPackageName(), TGSDK.getInstance().bundleID);
        // Attaching the ads add-in registers exactly one ad network plugin.
        assertEquals(1, Launch.plugins().size());
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The content view holds a single child, the view the game was started in.
        assertEquals(1, content.getChildCount());
    }

    @Test
    public void backPressEndsTheGame() throws Exception {
        GameActivity activity = Launch.start().get();

        // Both key-down and key-up are sent, since a back press is dispatched as that pair.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));

        assertTrue(activity.isFinishing());
    }

    @Test
    public void rateCommandOpensTheStorePage() throws Exception {
        GameActivity activity = Launch.start().get();

        // The bracketed command text must match exactly to open the store.
        activity.executeCommand("[rate]");

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The store page is keyed by this package's own name.
        assertEquals("market://details?id=" + activity.getPackageName(), intent.getDataString());
        activity.executeCommand("[other]");
        // An unknown command starts no activity.
        assertFalse(shadowOf(activity).getNextStartedActivity() != null);
    }

    @Test
    public void lifecycleReachesTheAddinsAndTheAdPlugins() throws Exception {
        ActivityController<GameActivity> controller = Launch.start();
        GameActivity activity = controller.get();
        List<String> calls = new ArrayList<>();
        // The proxy records the name of every plugin method called and returns null; this only
        // works because the lifecycle hooks reached here return nothing.
        Launch.plugins().add((ITGSDKAD) Proxy.newProxyInstance(ITGSDKAD.class.getClassLoader(),
                new Class<?>[]{ITGSDKAD.class}, (proxy, method, args) -> {
                    calls.add("plugin." + method.getName());
                    return null;
                }));
        // Appended after the three real add-ins, so it is notified last among add-ins but still
        // before any plugin.
        Launch.addins(activity).add(new Addin() {
            @Override
            public void onPause() {
                calls.add("addin.onPause");
            }

            @Override
            public void onResume() {
                calls.add("addin.onResume");
            }

            @Override
            public void onStop() {
                calls.add("addin.onStop");
            }

            @Override
            public void onRestart() {
                calls.add("addin.onRestart");
            }

            @Override
            public void dispose() {
                calls.add("addin.dispose");
            }
        });

        // The restart reaches the add-in as onRestart and the plugin as onStart.
        controller.pause().stop().restart().resume();
        // Activity results and permission results appear only for the plugin, since the recording
        // add-in overrides no such hooks.
        activity.onActivityResult(1, 2, null);
        activity.onRequestPermissionsResult(3, new String[0], new int[0]);
        // On destroy the add-in is disposed before the plugins see onDestroy.
        controller.pause().stop().destroy();

        assertEquals(Arrays.asList("addin.onPause", "plugin.onPause", "addin.onStop", "plugin.onStop",
                "addin.onRestart", "plugin.onStart", "addin.onResume", "plugin.onResume",
                "plugin.onActivityResult", "plugin.onRequestPermissionsResult",
                "addin.onPause", "plugin.onPause", "addin.onStop", "plugin.onStop",
                "addin.dispose", "plugin.onDestroy"), calls);
    }
}
