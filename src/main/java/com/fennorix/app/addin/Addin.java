/*
 * Base for the add-ins that Entry creates by reflection, so each subclass needs a public no-arg
 * constructor. Entry calls attach and then init on each add-in, forwards the lifecycle and calls
 * dispose on destroy.
 */
package com.fennorix.app.addin;

import com.fennorix.app.entry.Entry;

/** An add-in of the entry: each subclass overrides the hooks it needs. */
public abstract class Addin {
    /**
     * Set by attach, which Entry always calls before init.
     */
    public Entry entry;

    public void attach(final Entry entry) {
        this.entry = entry;
    }

    public void init() {
    }

    public void onMessage(final Object obj) {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onStop() {
    }

    public void onRestart() {
    }

    public void dispose() {
    }

    public String getName() {
        return null;
    }
}
