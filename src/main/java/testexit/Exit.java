/*
 * Asks for confirmation in a dialog and ends the process when its button is pressed.
 */
package testexit;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

public class Exit {
	public static void exit(final Activity activity) {
		Log.d("onclick", "tester");
		final AlertDialog.Builder ab = new AlertDialog.Builder(activity)
				.setTitle("退出").setMessage("请点击确定以退出游戏")
				.setNegativeButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int arg1) {
						System.exit(0);
						activity.finish();
						dialog.dismiss();
					}
				});
		// The builder is set up on the calling thread, but creating and showing the dialog is
		// posted to the UI thread, so exit can be called from any thread.
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				ab.create().show();
			}
		});
	}
}
