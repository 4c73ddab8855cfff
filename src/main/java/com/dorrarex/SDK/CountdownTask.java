/*
 * One tick of the splash countdown: it dismisses the view at 0, or lowers the duration by one and
 * reposts view.dismissRunnable after 1000 ms.
 */
package com.dorrarex.SDK;

final class CountdownTask implements Runnable {

    private final SplashView view;

    CountdownTask(SplashView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // If dismissRunnable runs this task, a duration of 3 shows 2, 1 and 0, then dismisses on
        // the fourth run.
        if (view.duration == 0) {
            view.dismiss(false);
        } else {
            view.setDuration(--view.duration);
            view.handler.postDelayed(view.dismissRunnable, 1000);
        }
    }


}
