/*
 * Checks under Robolectric that, once the game activity has launched, a scene not set up for any
 * ad type reports it cannot show, and that showing it only sends onShowFailed to the listener and
 * leaves the configured reward scene showable.
 */
package com.ixderia.sgsdk.tgsdklib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.game.GameActivity;
import com.game.Launch;
import com.ixderia.sgsdk.tgsdklib.ad.ITGADListener;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TGSDKTest {
    private final List<String> calls = new ArrayList<>();

    /**
     * Records each listener call as its method name and first argument, in call order, so the test
     * can compare the whole callback sequence.
     */
    private ITGADListener recorder() {
        return (ITGADListener) Proxy.newProxyInstance(ITGADListener.class.getClassLoader(),
                new Class<?>[]{ITGADListener.class}, (proxy, method, args) -> calls.add(method.getName() + " " + args[0]));
    }

    @Test
    public void sceneWithoutAnAdTypeCannotShow() throws Exception {
        GameActivity activity = Launch.start().get();
        assertTrue(TGSDK.couldShowAd("YOUR_TGSDK_REWARD_SCENE_ID"));
        TGSDK.setADListener(recorder());

        assertFalse(TGSDK.couldShowAd("UNKNOWN_SCENE"));
        // A meta-data key that names no ad type is no scene either.
        assertFalse(TGSDK.couldShowAd("TapjoySDKKey"));
        TGSDK.showAd(activity, "UNKNOWN_SCENE");

        // Exactly one entry is expected, so the unknown scene must trigger no other callback.
        assertEquals(Arrays.asList("onShowFailed UNKNOWN_SCENE"), calls);
        assertTrue(TGSDK.couldShowAd("YOUR_TGSDK_REWARD_SCENE_ID"));
    }
}
