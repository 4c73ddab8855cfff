/*
 * Abstract callback contract for drawing a region under a show id, showing messages and finishing.
 */
package com.fennorix.engine.tween;

import com.fennorix.util.callback.Callback;

public abstract class TweenBase implements Callback {
    public abstract void draw(int dx, int dy, int dw, int dh,
                              String showId);

    public abstract void showMessage(String message);

    public abstract void finish();
}
