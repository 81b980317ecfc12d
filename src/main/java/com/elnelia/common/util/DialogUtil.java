/*
 * Builds and shows confirm dialogs with AlertDialog.Builder. The two shorter overloads fill in
 * default cancel and confirm labels and delegate to the full version, which reports only the
 * confirm tap to a submitDialogListener.
 */
package com.elnelia.common.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 提示框
 * 
 */
public class DialogUtil {
	public static void submitDialog(final Context context, String title,
			String msg, final submitDialogListener dialogListener) {
		submitDialog(context, title, msg, "取消", "确定", dialogListener);
	}

	public static void submitDialog(final Context context, String title,
			String msg, String sureTitle,
			final submitDialogListener dialogListener) {
		submitDialog(context, title, msg, "取消", sureTitle, dialogListener);
	}

	/**
	 * 
	 * @param cancelTitle
	 *            为空显示一个按钮。
	 */

	public static void submitDialog(final Context context, String title,
			String msg, String cancelTitle, String sureTitle,
			final submitDialogListener dialogListener) {

		AlertDialog.Builder dialog = new AlertDialog.Builder(context);
		if (!StringUtils.isEmpty(title)) {
			dialog.setTitle(title);
		}
		if (!StringUtils.isEmpty(msg)) {
			dialog.setMessage(msg);
		}
		dialog.setPositiveButton(sureTitle,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (dialogListener != null) {
							dialogListener.onSure();
						}
					}
				});
		// An empty cancel label gives a single-button dialog that the back key cannot dismiss, so
		// the user has to press confirm.
		if (StringUtils.isEmpty(cancelTitle)) {
			dialog.setCancelable(false);
		} else {
			dialog.setNegativeButton(cancelTitle,
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Cancel just closes the dialog; the listener is never told.
							dialog.cancel();
						}
					});
		}

		dialog.create().show();
	}

	/**
	 * Callback for the confirm button only; it may be null, and then the tap simply closes the
	 * dialog.
	 */
	public interface submitDialogListener {
		public void onSure();

	}

}
