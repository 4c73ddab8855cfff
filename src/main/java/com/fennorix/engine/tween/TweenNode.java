/*
 * Abstract callback target of a tween; TweenSequence calls setProgress with each segment's
 * truncated end value.
 */
package com.fennorix.engine.tween;

import com.fennorix.engine.util.node.util.TweenTarget;
import com.fennorix.util.callback.Callback;

public abstract class TweenNode implements Callback {
    public abstract void reset();
    public abstract void setProgress(int progressOrLoop);
    public abstract void applyTo(int type, TweenTarget parent);
}
