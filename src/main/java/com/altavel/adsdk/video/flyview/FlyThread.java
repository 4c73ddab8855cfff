/*
 * Background loop that drives the scrolling view: it polls until the view has a width, builds the
 * rows, then repeatedly advances sprites and asks the handler to redraw until end turns false.
 */
package com.altavel.adsdk.video.flyview;

final class FlyThread extends Thread
{
	final NewsFlyView flyView;

	FlyThread(NewsFlyView view) {
		this.flyView = view;
	}

	@Override
	public final void run() {
		while ((this.flyView.width == 0)) {
			this.flyView.width = this.flyView.getWidth();
			this.flyView.height = this.flyView.getHeight();
			try {
				sleep(200L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		// Rows are built only after measuring, because their y positions come from the real
		// height.
		this.flyView.setRom(this.flyView.rom);

		try {
			sleep(600L);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		while (this.flyView.end) {
			if (!this.flyView.is_pause) {
				this.flyView.logic();
				this.flyView.handler.sendEmptyMessage(0);
			}

			try {
				sleep(this.flyView.update_time);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
