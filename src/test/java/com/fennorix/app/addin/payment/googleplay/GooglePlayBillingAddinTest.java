/*
 * Drives GooglePlayBillingAddin's purchase dialogs and reward-ad requests in a launched game.
 * Every callback is recorded as a list of result, code and data, so a test checks the full call
 * sequence with one equality: result 0 is success and 1 is failure, and code and data come back
 * exactly as passed. After purchase and after each click the main looper is idled, so the dialog
 * exists before it is read and the click's effects finish before results are checked.
 */
package com.fennorix.app.addin.payment.googleplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.fennorix.core.callback.ResultCallback;
import com.game.GameActivity;
import com.game.Launch;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class GooglePlayBillingAddinTest {
    private static final Object DATA = new Object();

    private GameActivity activity;
    private GooglePlayBillingAddin addin;
    private final List<List<Object>> results = new ArrayList<>();
    /**
     * Appends in call order; a test that expects no callback sees this list stay empty.
     */
    private final ResultCallback callback = (result, code, data) -> results.add(Arrays.asList(result, code, data));

    @Before
    public void launch() throws Exception {
        activity = Launch.start().get();
        addin = Launch.addin(activity, GooglePlayBillingAddin.class);
    }

    private AlertDialog purchase(boolean genuine) {
        // The arguments are title, message, product id, callback, request code 7, the opaque data
        // and the genuine flag; the data object must come back identical.
        addin.purchase("Buy", "Buy gold?", "gold100", callback, 7, DATA, genuine);
        shadowOf(Looper.getMainLooper()).idle();
        // Only the newest dialog is returned, so a test that purchases twice handles the first
        // dialog before opening the second.
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    private void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void testVersionDownloadButtonFailsThePurchaseAndOpensTheStore() {
        AlertDialog dialog = purchase(false);
        // A non-genuine purchase shows its own title rather than the one passed in.
        assertEquals("\u6d4b\u8bd5\u7248", shadowOf(dialog).getTitle().toString());
        // The add-in derives the request content from the product id given to purchase.
        assertEquals("100 \u91d1\u5e01", addin.request.content);

        click(dialog, DialogInterface.BUTTON_POSITIVE);

        // The positive button still fails the purchase with result 1, then opens the package's
        // store page.
        assertEquals(Arrays.asList(Arrays.asList(1, 7, DATA)), results);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=" + activity.getPackageName(), intent.getDataString());
    }

    @Test
    public void testVersionCancelButtonFailsThePurchase() {
        click(purchase(false), DialogInterface.BUTTON_NEGATIVE);

        assertEquals(Arrays.asList(Arrays.asList(1, 7, DATA)), results);
        // Cancel fails the purchase the same way but starts no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void genuinePurchaseAsksYesOrNo() {
        AlertDialog dialog = purchase(true);
        assertEquals("Buy", shadowOf(dialog).getTitle().toString());
        assertEquals("Buy gold?", shadowOf(dialog).getMessage().toString());
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        // Each purchase opens a fresh dialog, so the second is read only after the first is
        // clicked.
        click(purchase(true), DialogInterface.BUTTON_NEGATIVE);

        // Accept reports 0 and decline reports 1, each with the code and data of its own request.
        assertEquals(Arrays.asList(Arrays.asList(0, 7, DATA), Arrays.asList(1, 7, DATA)), results);
    }

    @Test
    public void rewardAdSucceedsOnceAndFailsWhileTheNextIsLoading() {
        // A true return means the request was accepted; success or failure arrives through the
        // callback.
        assertTrue(addin.requestRewardAd("gold100", 5, DATA, callback));
        // The watched ad is used up and the next one is still being fetched.
        assertTrue(addin.requestRewardAd("gold100", 6, DATA, callback));

        // The results are read without idling the looper, so both callbacks have already run by
        // this point.
        assertEquals(Arrays.asList(Arrays.asList(0, 5, DATA), Arrays.asList(1, 6, DATA)), results);
    }

    @Test
    public void isReadyOnceTheChannelIsSetUp() {
        // The add-in is ready directly after launch, with no extra looper idling.
        assertTrue(addin.isReady());
    }
}
