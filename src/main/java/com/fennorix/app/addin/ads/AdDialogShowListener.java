/*
 * Colors the neutral button of the image ad dialog red once the dialog is shown, since AlertDialog
 * buttons exist only after show.
 */
package com.fennorix.app.addin.ads;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;

final class AdDialogShowListener implements DialogInterface.OnShowListener {
	final AdController controller;
	AdDialogShowListener(AdController that) {
		this.controller = that;
	}
	@Override
	public final void onShow(DialogInterface dialog) {
		((AlertDialog) dialog).getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(Color.RED);
	}
}
