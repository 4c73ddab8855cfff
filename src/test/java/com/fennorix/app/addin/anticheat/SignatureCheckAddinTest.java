/*
 * Checks that SignatureCheckAddin lets the game run only under the configured package signature.
 * Each test sets the package's signatures through Robolectric's package manager shadow before
 * launching, then waits for the add-in's static signatureValid flag or for the activity to finish.
 * signWith must run before Launch.start so the launched add-in reads that signature.
 */
package com.fennorix.app.addin.anticheat;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.Signature;

import com.game.GameActivity;
import com.game.Launch;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SignatureCheckAddinTest {
    /** The value configs/anti_cheating.config.xml names. */
    private static final String CONFIGURED = "00000000000000000000000000000000";

    /**
     * Replaces the whole signature array with one signature built from the hex text.
     */
    private static void signWith(String hex) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature(hex)};
    }

    /**
     * Polls every 10 ms for up to five seconds (5,000,000,000 ns) and returns a final evaluation,
     * so a timeout yields false instead of throwing.
     */
    private static boolean await(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.nanoTime() + 5_000_000_000L;
        while (!condition.getAsBoolean() && System.nanoTime() < deadline) {
            Thread.sleep(10);
        }
        return condition.getAsBoolean();
    }

    @Test
    public void configuredSignaturePassesAndTheGameRuns() throws Exception {
        signWith(CONFIGURED);
        GameActivity activity = Launch.start().get();

        assertTrue(await(() -> SignatureCheckAddin.signatureValid));
        // The valid signature must leave the activity running, not just set the flag.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void otherSignatureFailsAndFinishesTheGame() throws Exception {
        // The extra prefix makes a different signature that still contains the configured value,
        // so passing shows the add-in compares the whole value.
        signWith("3082" + CONFIGURED);
        GameActivity activity = Launch.start().get();

        assertTrue(await(activity::isFinishing));
        // The flag stays false even after the game has been finished.
        assertFalse(SignatureCheckAddin.signatureValid);
    }
}
