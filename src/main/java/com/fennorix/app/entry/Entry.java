/*
 * Activity base that the app subclasses. A subclass calls registerAddins before super.onCreate.
 * onCreate then creates each add-in class, attaches and initializes them in registration order,
 * and hands the activity to any PaymentAddin. Later lifecycle callbacks run the Activity's own
 * handling first, then reach every add-in. The game-facing hooks cover exit requests, events,
 * posted work, store commands and transaction and signature results.
 */
package com.fennorix.app.entry;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.fennorix.app.addin.Addin;
import com.fennorix.app.addin.anticheat.SignatureCheckAddin;
import com.fennorix.app.addin.payment.PaymentAddin;
import com.fennorix.platform.resource.ResourceLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The engine's activity base: creates the registered add-ins, starts the game and forwards the
 * lifecycle to the add-ins.
 */
public abstract class Entry extends Activity {
    private static final String TAG = "Entry";

    public static boolean launchFlag = false;

    /**
     * Empty until registerAddins is called, in which case onCreate creates no add-ins.
     */
    private Class[] addinClasses = new Class[0];
    private final List<Addin> addins = new ArrayList<Addin>();

    /** Records the add-in classes; they are created in this order by onCreate. */
    protected void registerAddins(final Class[] classes) {
        // Only takes effect if called before super.onCreate; add-ins already created are not
        // changed.
        this.addinClasses = classes;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initialized before any add-in exists, so add-ins can open assets from their init.
        ResourceLoader.init(this);
        for (Class c : this.addinClasses) {
            try {
                // Each class must extend Addin and have a public no-arg constructor; otherwise
                // getConstructor throws, or the cast fails with ClassCastException.
                this.addins.add((Addin) c.getConstructor().newInstance());
            }
            catch (ReflectiveOperationException ex) {
                throw new IllegalStateException("cannot create add-in " + c.getName(), ex);
            }
        }
        // All add-ins are created before any is attached, and each is attached just before its own
        // init.
        for (Addin addin : this.addins) {
            addin.attach(this);
            addin.init();
        }
        // Payment add-ins get the activity only after every add-in has finished init.
        for (Addin addin : this.addins) {
            if (addin instanceof PaymentAddin) {
                ((PaymentAddin) addin).handleEntry(this);
            }
        }
    }

    /** The engine that draws the game is not part of this shell: a plain view stands in for it. */
    public void startGame() {
        setContentView(new View(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        for (Addin addin : this.addins) {
            addin.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        for (Addin addin : this.addins) {
            addin.onResume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        for (Addin addin : this.addins) {
            addin.onStop();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        for (Addin addin : this.addins) {
            addin.onRestart();
        }
    }

    @Override
    protected void onDestroy() {
        // Add-ins are disposed after the activity's own onDestroy, in registration order; the list
        // itself is kept.
        super.onDestroy();
        for (Addin addin : this.addins) {
            addin.dispose();
        }
    }

    @Override
    public void onBackPressed() {
        // Back never finishes the activity by itself: the default onExitRequest does nothing, so
        // back is ignored unless a subclass overrides it.
        onExitRequest();
    }

    /** Called when the user presses back; the game decides how to leave. */
    public void onExitRequest() {
    }

    /** Sends an event to the game; "gameExit" ends it. */
    public void sendEvent(final String event) {
        // Any other event is ignored.
        if ("gameExit".equals(event)) {
            finish();
        }
    }

    /** Runs on the game thread, which is the main thread here. */
    public void post(final Runnable runnable) {
        // runOnUiThread runs the work at once when called on the main thread, and queues it
        // otherwise.
        runOnUiThread(runnable);
    }

    /** "[rate]" opens this app's store page. */
    public void executeCommand(final String command) {
        if ("[rate]".equals(command)) {
            // With no app that handles market: URIs, startActivity throws
            // ActivityNotFoundException.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        }
    }

    public void onTransactionComplete() {
        Log.i(TAG, "transaction complete");
    }

    public void setSignatureValid(final boolean valid) {
        // The flag is static, so one value is shared by the whole process.
        SignatureCheckAddin.signatureValid = valid;
    }
}
