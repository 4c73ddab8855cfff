/*
 * Runs registered TweenActions in order, splitting one start-to-end range evenly among them. start
 * registers each action under one static key, and tween dispatches node, range and path with that
 * same key. process walks the listener group, gives each action its sub-range, then pushes the
 * truncated end to the node.
 */
package com.fennorix.engine.tween;

import com.fennorix.core.event.Dispatcher;
import com.fennorix.core.event.Listener;
import com.fennorix.core.event.ListenerGroup;

public final class TweenSequence extends Dispatcher {
    private static final Object LOCK = new Object();

    /**
     * 注册缓动效果
     *
     * @param tweens 缓动效果对象
     */
    public final void start(TweenAction tweens) {
        this.registry().register(LOCK, tweens);
    }

    /*
     * 从start到end的区间按已注册的缓动效果平均分段执行
     */
    public final void tween(TweenNode node, float start, float end,
                            int path) {
        this.dispatch(LOCK, node, Float.valueOf(start),
                Float.valueOf(end), Integer.valueOf(path));
    }

    @Override
    public final void process(ListenerGroup action, Object... params) {
        int count = action.count();
        TweenNode node = (TweenNode) params[0];
        float start = ((Float) params[1]).floatValue();
        float end = ((Float) params[2]).floatValue();
        // end is reused as the step width. For example, 0 to 10 with 4 actions gives steps of 2.5,
        // segments ending at 2.5, 5, 7.5 and 10, and setProgress calls of 2, 5, 7 and 10.
        end = (end - start) / count;
        int i = 0;
        // A null Vector makes the bound equal i, so the loop does not run.
        for (; i < (action.Vector == null ? i : count); i++) {
            float stepEnd = start + end;
            ((Listener) action.Vector.get(i)).handle(node, start, stepEnd,
                    params[3]);
            node.setProgress((int) stepEnd);
            start = stepEnd;
        }
    }
}
