package com.fennorix.util.callback;

public interface Callback {
    abstract void run();
}
