/*
 * Game entry activity built on Entry. Before the base onCreate runs, it fills static fields on
 * itself and on the Entry library's R nested classes with literal integers, registers three add-in
 * classes, and sets static flags on those add-ins and on engine classes. Each later lifecycle
 * callback lets Entry handle the event first and then forwards the same event to TGSDK. An exit
 * request is turned into a "gameExit" event through sendEvent.
 */
package com.game;

import android.content.Intent;
import android.os.Bundle;

import com.fennorix.app.entry.Entry;
import com.ixderia.sgsdk.tgsdklib.TGSDK;

public class GameActivity extends Entry {
    /**
     * Does not finish the activity here; it only sends the "gameExit" event and leaves the
     * handling to whatever receives it.
     */
    @Override
    public final void onExitRequest() {
        sendEvent("gameExit");
    }

    /**
     * Static, so values set in onCreate are shared by every instance and stay in place after the
     * activity is recreated.
     */
    public static int layoutResId;
    public static int stringResIdA, stringResIdB, stringResIdC, stringResIdD;
    public static int viewResIdA, viewResIdB;

    @Override // com.fennorix.app.entry.Entry
    public void onCreate(Bundle savedInstanceState) {
        // Every assignment from here on must come before super.onCreate, so each field already
        // holds its value when Entry's onCreate runs. The values are literals, not read from a
        // generated R class, so any change to them has to be made in this method.
        layoutResId = 2130903042;
        viewResIdA = 2131427347;
        viewResIdB = 2131427348;
        stringResIdA = 2131230761;
        stringResIdB = 2131230760;
        stringResIdC = 2131230762;
        stringResIdD = 2131230763;
        // Overwrites static fields of the Entry library's R nested classes at run time, replacing
        // whatever values they held before onCreate.
        com.fennorix.app.entry.R.anim.a = 2130968576;
        com.fennorix.app.entry.R.anim.b = 2130968577;
        com.fennorix.app.entry.R.anim.c = 2130968578;
        com.fennorix.app.entry.R.anim.d = 2130968579;
        com.fennorix.app.entry.R.anim.e = 2130968580;
        com.fennorix.app.entry.R.anim.f = 2130968581;
        com.fennorix.app.entry.R.anim.g = 2130968582;
        com.fennorix.app.entry.R.anim.h = 2130968583;
        com.fennorix.app.entry.R.anim.i = 2130968584;
        com.fennorix.app.entry.R.anim.j = 2130968585;
        com.fennorix.app.entry.R.anim.k = 2130968586;
        com.fennorix.app.entry.R.anim.l = 2130968587;
        com.fennorix.app.entry.R.anim.m = 2130968588;
        com.fennorix.app.entry.R.anim.n = 2130968589;
        com.fennorix.app.entry.R.anim.o = 2130968590;
        com.fennorix.app.entry.R.anim.p = 2130968591;
        com.fennorix.app.entry.R.anim.q = 2130968592;
        com.fennorix.app.entry.R.anim.r = 2130968593;
        com.fennorix.app.entry.R.anim.s = 2130968594;
        com.fennorix.app.entry.R.anim.t = 2130968595;
        com.fennorix.app.entry.R.anim.u = 2130968596;
        com.fennorix.app.entry.R.anim.v = 2130968597;
        com.fennorix.app.entry.R.anim.w = 2130968598;
        com.fennorix.app.entry.R.anim.x = 2130968599;
        com.fennorix.app.entry.R.anim.y = 2130968600;
        com.fennorix.app.entry.R.anim.z = 2130968601;
        com.fennorix.app.entry.R.anim.A = 2130968602;
        com.fennorix.app.entry.R.anim.B = 2130968603;
        com.fennorix.app.entry.R.anim.C = 2130968604;
        com.fennorix.app.entry.R.anim.D = 2130968605;
        com.fennorix.app.entry.R.anim.E = 2130968606;
        com.fennorix.app.entry.R.anim.F = 2130968607;
        // These fields are not assigned in ascending value order, so each literal belongs to its
        // own field; lines can be reordered but their values must not be swapped.
        com.fennorix.app.entry.R.color.a = 2131165210;
        com.fennorix.app.entry.R.color.b = 2131165185;
        com.fennorix.app.entry.R.color.c = 2131165198;
        com.fennorix.app.entry.R.color.d = 2131165197;
        com.fennorix.app.entry.R.color.e = 2131165201;
        com.fennorix.app.entry.R.color.f = 2131165190;
        com.fennorix.app.entry.R.color.g = 2131165189;
        com.fennorix.app.entry.R.color.h = 2131165188;
        com.fennorix.app.entry.R.color.i = 2131165205;
        com.fennorix.app.entry.R.color.j = 2131165203;
        com.fennorix.app.entry.R.color.k = 2131165204;
        com.fennorix.app.entry.R.color.l = 2131165194;
        com.fennorix.app.entry.R.color.m = 2131165193;
        com.fennorix.app.entry.R.color.n = 2131165200;
        com.fennorix.app.entry.R.color.o = 2131165199;
        com.fennorix.app.entry.R.color.p = 2131165196;
        com.fennorix.app.entry.R.color.q = 2131165195;
        com.fennorix.app.entry.R.color.r = 2131165192;
        com.fennorix.app.entry.R.color.s = 2131165191;
        com.fennorix.app.entry.R.color.t = 2131165187;
        com.fennorix.app.entry.R.color.u = 2131165186;
        com.fennorix.app.entry.R.color.v = 2131165206;
        com.fennorix.app.entry.R.color.w = 2131165209;
        com.fennorix.app.entry.R.color.x = 2131165208;
        com.fennorix.app.entry.R.color.y = 2131165207;
        com.fennorix.app.entry.R.color.z = 2131165202;
        com.fennorix.app.entry.R.color.A = 2131165184;
        com.fennorix.app.entry.R.color.B = 2131165211;
        com.fennorix.app.entry.R.drawable.a = 2130837504;
        com.fennorix.app.entry.R.drawable.b = 2130837505;
        com.fennorix.app.entry.R.drawable.c = 2130837506;
        com.fennorix.app.entry.R.drawable.d = 2130837507;
        com.fennorix.app.entry.R.drawable.e = 2130837508;
        com.fennorix.app.entry.R.drawable.f = 2130837509;
        com.fennorix.app.entry.R.drawable.g = 2130837510;
        com.fennorix.app.entry.R.drawable.h = 2130837511;
        com.fennorix.app.entry.R.drawable.i = 2130837512;
        com.fennorix.app.entry.R.drawable.j = 2130837513;
        com.fennorix.app.entry.R.drawable.k = 2130837556;
        com.fennorix.app.entry.R.id.a = 2131427337;
        com.fennorix.app.entry.R.id.b = 2131427350;
        com.fennorix.app.entry.R.id.c = 2131427339;
        com.fennorix.app.entry.R.id.d = 2131427338;
        com.fennorix.app.entry.R.id.e = 2131427349;
        com.fennorix.app.entry.R.id.f = 2131427343;
        com.fennorix.app.entry.R.id.g = 2131427346;
        com.fennorix.app.entry.R.id.h = 2131427340;
        com.fennorix.app.entry.R.id.i = 2131427341;
        com.fennorix.app.entry.R.id.j = 2131427345;
        com.fennorix.app.entry.R.id.k = 2131427342;
        com.fennorix.app.entry.R.id.l = 2131427344;
        com.fennorix.app.entry.R.layout.a = 2130903040;
        com.fennorix.app.entry.R.layout.b = 2130903041;
        com.fennorix.app.entry.R.layout.c = 2130903043;
        com.fennorix.app.entry.R.raw.a = 2131099648;
        com.fennorix.app.entry.R.string.a = 2131230720;
        com.fennorix.app.entry.R.string.b = 2131230723;
        com.fennorix.app.entry.R.string.c = 2131230725;
        com.fennorix.app.entry.R.string.d = 2131230729;
        com.fennorix.app.entry.R.string.e = 2131230722;
        com.fennorix.app.entry.R.string.f = 2131230724;
        com.fennorix.app.entry.R.string.g = 2131230721;
        com.fennorix.app.entry.R.string.h = 2131230726;
        com.fennorix.app.entry.R.string.i = 2131230730;
        com.fennorix.app.entry.R.string.j = 2131230727;
        com.fennorix.app.entry.R.string.k = 2131230728;
        com.fennorix.app.entry.R.style.a = 2131296258;
        com.fennorix.app.entry.R.style.b = 2131296256;
        com.fennorix.app.entry.R.style.c = 2131296257;
        com.fennorix.app.entry.R.style.d = 2131296260;
        com.fennorix.app.entry.R.style.e = 2131296259;
        // Add-ins are passed as Class objects in a fixed array order, and the registration happens
        // before super.onCreate like every other setup step.
        registerAddins(new Class[]{com.fennorix.app.addin.ads.tgsdk.TgAdAddin.class, com.fennorix.app.addin.payment.googleplay.GooglePlayBillingAddin.class, com.fennorix.app.addin.anticheat.SignatureCheckAddin.class});
        // These static switches are set after registerAddins but still before super.onCreate, so
        // all of them hold when the base onCreate runs.
        com.fennorix.app.addin.anticheat.SignatureCheckAddin.killOnMismatch = true;
        com.fennorix.engine.options.EngineOptions.enabled = false;
        com.fennorix.app.addin.payment.PaymentAddin.confirmBeforeBuy = true;
        com.fennorix.app.addin.anticheat.SignatureCheckAddin.signatureValid = false;
        Entry.launchFlag = true;
        com.fennorix.engine.settings.EngineSettings.active = true;
        com.fennorix.app.addin.notification.NotificationService.enabled = true;
        // mode and flags are set together with enabled, so NotificationService sees all three at
        // once.
        com.fennorix.app.addin.notification.NotificationService.mode = 1;
        com.fennorix.app.addin.notification.NotificationService.flags = 0;
        // Base setup runs last, after every static above has been assigned.
        super.onCreate(savedInstanceState);
    }

    /**
     * Each lifecycle override calls the Entry version first and then passes this activity to the
     * matching TGSDK method.
     */
    public void onStart() {
        super.onStart();
        TGSDK.onStart(this);
    }

    public void onStop() {
        super.onStop();
        TGSDK.onStop(this);
    }

    public void onPause() {
        super.onPause();
        TGSDK.onPause(this);
    }

    public void onResume() {
        super.onResume();
        TGSDK.onResume(this);
    }

    /**
     * On destroy, Entry's teardown also runs before TGSDK.onDestroy, keeping the same super-first
     * order as the other callbacks.
     */
    public void onDestroy() {
        super.onDestroy();
        TGSDK.onDestroy(this);
    }

    /**
     * Request code, result code and intent are forwarded to TGSDK unchanged after Entry has
     * handled them.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        TGSDK.onActivityResult(this, requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // TGSDK receives the same permissions and grantResults arrays that Entry was given.
        TGSDK.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}
