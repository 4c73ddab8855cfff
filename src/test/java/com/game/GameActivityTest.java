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

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    @Test
    public void launchCreatesAttachesTheAddinsInOrderAndStartsTheGame() throws Exception {
        GameActivity activity = Launch.start().get();

        List<Addin> addins = Launch.addins(activity);
        assertEquals(3, addins.size());
        assertTrue(addins.get(0) instanceof TgAdAddin);
        assertTrue(addins.get(1) instanceof GooglePlayBillingAddin);
        assertTrue(addins.get(2) instanceof SignatureCheckAddin);
        assertSame(activity, addins.get(1).entry);
        assertSame(activity, addins.get(2).entry);
        // The ads add-in attaches by initialising TGSDK with the entry.
        assertEquals(activity.getPackageName(), TGSDK.getInstance().bundleID);
        assertEquals(1, Launch.plugins().size());
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals(1, content.getChildCount());
    }

    @Test
    public void backPressEndsTheGame() throws Exception {
        GameActivity activity = Launch.start().get();

        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));

        assertTrue(activity.isFinishing());
    }

    @Test
    public void rateCommandOpensTheStorePage() throws Exception {
        GameActivity activity = Launch.start().get();

        activity.executeCommand("[rate]");

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=" + activity.getPackageName(), intent.getDataString());
        activity.executeCommand("[other]");
        assertFalse(shadowOf(activity).getNextStartedActivity() != null);
    }
}
