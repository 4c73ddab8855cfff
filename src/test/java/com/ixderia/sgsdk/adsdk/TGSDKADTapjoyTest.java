/*
 * Exercises the Tapjoy ad plugin through full game launches. metaData edits the package's manifest
 * metadata before a launch, to add a scene or remove the SDK key. tapjoy() insists on exactly one
 * registered plugin and casts it. The tests follow hasInit, placement readiness and loadCount
 * through connecting, showing, closing and failed refetches. They also check that the factory
 * returns itself as a placeholder for an unknown network or a missing key, and that it checks
 * manifest activities.
 */
package com.ixderia.sgsdk.adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import com.fennorix.app.addin.ads.tgsdk.TgAdAddin;
import com.fennorix.app.addin.payment.googleplay.GooglePlayBillingAddin;
import com.game.GameActivity;
import com.game.Launch;
import com.ixderia.sgsdk.tgsdklib.ad.ITGADListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGSDKAD;
import com.ixderia.sgsdk.tgsdklib.ad.TGAdType;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKAD;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKADConfig;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TGSDKADTapjoyTest {

    /**
     * Returns the package's own metadata bundle, so changes made to it before Launch.start are
     * what the launch reads.
     */
    private static Bundle metaData() {
        Application app = RuntimeEnvironment.getApplication();
        return shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
    }

    private static TGSDKADTapjoy tapjoy() throws Exception {
        List<ITGSDKAD> plugins = Launch.plugins();
        // Fails fast if the launch registered any other number of plugins.
        assertEquals(1, plugins.size());
        return (TGSDKADTapjoy) plugins.get(0);
    }

    @Test
    public void launchConnectsTapjoyAndFetchesTheScenesPlacements() throws Exception {
        Launch.start();

        TGSDKADTapjoy tapjoy = tapjoy();
        assertTrue(tapjoy.hasInit);
        // A launch alone connects and fetches both the video and the CPAD placements.
        assertTrue(tapjoy.video.isContentReady());
        assertTrue(tapjoy.cpad.isContentReady());
        // No scene uses the interstitial video type.
        assertNull(tapjoy.interstitialVideo);
    }

    @Test
    public void rewardedTypeIsPreloadedFirstSoTapjoyConnects() throws Exception {
        // Tapjoy connects only on a first preload of the rewarded or video type. Bundle keys go by
        // hash: this pop-up scene comes before the reward scene.
        metaData().putString("RETRY_POPUP", "TGAdType3rdPop");
        Launch.start();

        TGSDKADTapjoy tapjoy = tapjoy();
        assertTrue(tapjoy.hasInit);
        // Even with the pop-up scene preloaded first, the rewarded preload still connects and its
        // video fetch succeeds.
        assertTrue(tapjoy.video.isContentReady());
    }

    @Test
    public void preloadsInAnyOrderConnectAndFetchEachType() throws Exception {
        GameActivity activity = Launch.start().get();
        // Clears the connection left by the launch, so the plugin built next starts unconnected.
        Launch.loseAdNetworkConnection();
        // The factory builds a separate plugin that is not in TGSDK's list, so the launched one is
        // untouched.
        TGSDKADTapjoy fresh = (TGSDKADTapjoy) TGSDKADSDKFactory.sdk(activity, "tapjoy");

        // A pop-up preload first, then the rewarded one: the rewarded preload connects.
        fresh.preload(activity, TGSDKAD.getInstance(), new TGSDKADConfig(TGAdType.TGAdType3rdPop, "POPUP"), null);
        fresh.preload(activity, TGSDKAD.getInstance(), new TGSDKADConfig(TGAdType.TGAdType3rdAward, "REWARD"), null);
        // Runs the queued connect and fetch work before readiness is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fresh.hasInit);
        assertTrue(fresh.video.isContentReady());
        // The pop-up type was preloaded before the connection existed, yet it is fetched once
        // connected.
        assertTrue(fresh.cpad.isContentReady());

        // A type first preloaded once connected is fetched too.
        fresh.preload(activity, TGSDKAD.getInstance(), new TGSDKADConfig(TGAdType.TGAdType3rdVideo, "VIDEO"), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fresh.interstitialVideo.isContentReady());
    }

    @Test
    public void interstitialShowsWhenReadyAndTheClosePreloadsAgain() throws Exception {
        GameActivity activity = Launch.start().get();
        TgAdAddin ads = Launch.addin(activity, TgAdAddin.class);
        TGSDKADTapjoy tapjoy = tapjoy();
        // Baseline after launch, so only preloads made from here on are counted.
        int preloads = tapjoy.loadCount;

        // Returns true because the launch left CPAD content ready.
        assertTrue(ads.showAd());

        // Showing used up the content.
        assertFalse(tapjoy.cpad.isContentReady());
        // Closed: TGSDK preloads both scene types again; only the rewarded one counts.
        assertEquals(preloads + 1, tapjoy.loadCount);
        // The close starts no new CPAD fetch that completes here, so a second show is refused.
        assertFalse(ads.showAd());
    }

    @Test
    public void failedFetchesPreloadAgainUpToTheRetryLimit() throws Exception {
        GameActivity activity = Launch.start().get();
        TGSDKADTapjoy tapjoy = tapjoy();
        // Baseline after launch; only the close and the failed fetches add to it.
        int preloads = tapjoy.loadCount;

        // The watched reward ad is fetched again, and each request fails once the connection is lost.
        Launch.addin(activity, GooglePlayBillingAddin.class).requestRewardAd("gold100", 1, null, (result, code, data) -> { });
        // The connection is dropped before the looper runs, so every queued refetch fails.
        Launch.loseAdNetworkConnection();
        shadowOf(Looper.getMainLooper()).idle();

        // The close preloads the rewarded type again, and so does each of the three failed fetches.
        assertEquals(preloads + 1 + 3, tapjoy.loadCount);
        // After the retry limit no video content is ready.
        assertFalse(tapjoy.video.isContentReady());
    }

    @Test
    public void unknownNameOrMissingKeyGivesThePlaceholder() throws Exception {
        // The key is removed before launch, so the factory cannot build the Tapjoy plugin.
        metaData().remove("TapjoySDKKey");
        GameActivity activity = Launch.start().get();

        ITGSDKAD plugin = Launch.plugins().get(0);
        // The factory returns itself as the placeholder, named after the requested network.
        assertTrue(plugin instanceof TGSDKADSDKFactory);
        assertEquals("tapjoy", plugin.name());
        // The placeholder has nothing to show.
        assertFalse(Launch.addin(activity, TgAdAddin.class).showAd());

        ITGSDKAD unknown = TGSDKADSDKFactory.sdk(activity, "nosuch");
        assertTrue(unknown instanceof TGSDKADSDKFactory);
        assertEquals("nosuch", unknown.name());
        List<String> failures = new ArrayList<>();
        // The recording listener stores each method name with its first argument, the network
        // name.
        unknown.setADListener((ITGADListener) Proxy.newProxyInstance(ITGADListener.class.getClassLoader(),
                new Class<?>[]{ITGADListener.class}, (proxy, method, args) -> failures.add(method.getName() + " " + args[0])));
        // A null config is accepted because the placeholder only reports the failure.
        unknown.show(activity, TGSDKAD.getInstance(), null);
        // Exactly one callback: the show fails under the requested name and nothing else is
        // reported.
        assertEquals(Arrays.asList("onShowFailed nosuch"), failures);
    }

    @Test
    public void activityCheckNeedsTheDeclaredActivity() throws Exception {
        Launch.start();

        // True only for an activity declared in the manifest; an undeclared class name gives
        // false.
        assertTrue(TGSDKADSDKFactory.checkADSDKActivity("tapjoy", "com.tapjoy.TJAdUnitActivity"));
        assertFalse(TGSDKADSDKFactory.checkADSDKActivity("tapjoy", "com.tapjoy.TJMissingActivity"));
    }
}
