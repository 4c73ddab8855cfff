/*
 * Adapts the untyped event Listener to a typed tween step: final handle casts four params to
 * TweenNode, Float, Float, Integer and forwards them to apply.
 */
package com.fennorix.engine.tween;

import com.fennorix.core.event.Listener;

public abstract class TweenAction implements Listener {
    /*
     * 缓动调整,参数说明
     * TweenNode node:缓动节点
     * float v:缓动开始数值
     * float dv:缓动结束数值
     */
    public abstract void apply(TweenNode node, float v, float dv, int path);

    @Override
    public final void handle(Object... params) {
        this.apply((TweenNode) (params[0]), ((Float) (params[1])).floatValue(),
                ((Float) (params[2])).floatValue(), ((Integer) (params[3])).intValue());
    }
}
