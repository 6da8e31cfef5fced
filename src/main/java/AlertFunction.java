/*
 * Shows a modal Android alert for AIR and reports the pressed button back as a status event. The
 * first two arguments are the title and message, and each later argument becomes a button label.
 * Every button's listener maps its slot to a number, sends it as "ALERT_MESSAGE" and closes the
 * dialog.
 */
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.app.kaoi.tool.LogUtil;

public class AlertFunction implements FREFunction {

	/**
	 * Set on each call and read by the listeners only when a button is tapped, so a tap dispatches
	 * through whichever context the latest call stored.
	 */
	private FREContext freContext;

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		try {
			freContext = context;
			String title = args[0].getAsString();
			String message = args[1].getAsString();

			AlertDialog.Builder builder = new AlertDialog.Builder(
					context.getActivity());
			builder.setMessage(message);
			builder.setTitle(title);

			for (int k = 2; k < args.length; k++) {
				String label = args[k].getAsString();
				DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Negative gives 0, neutral 1 and positive 2, so for labels
						// ("No","Later","Yes") tapping "Yes" sends "2".
						int result = 0;
						if (which == DialogInterface.BUTTON_NEUTRAL) {
							result = 1;
						}else
						if (which == DialogInterface.BUTTON_POSITIVE) {
							result = 2;
						}
						freContext.dispatchStatusEventAsync("ALERT_MESSAGE",
								result + "");
						dialog.dismiss();
					}
				};

				// Argument 2 fills the negative slot, 3 the neutral, and every later one the
				// positive slot, so with six arguments the sixth label replaces the fifth.
				if (k == 2) {
					builder.setNegativeButton(label, listener);
				} else if (k == 3) {
					builder.setNeutralButton(label, listener);
				} else {
					builder.setPositiveButton(label, listener);
				}
			}

			// The back key and outside taps cannot close the dialog, so it ends only through a
			// button.
			builder.setCancelable(false);
			AlertDialog dialog = builder.create();
			dialog.show();
		} catch (IllegalStateException e) {
			e.printStackTrace();
			LogUtil.log(this.getClass().getName() + " IllegalStateException "
					+ e.getMessage());
		} catch (FRETypeMismatchException e) {
			e.printStackTrace();
			LogUtil.log(this.getClass().getName()
					+ " FRETypeMismatchException " + e.getMessage());
		} catch (FREInvalidObjectException e) {
			e.printStackTrace();
			LogUtil.log(this.getClass().getName()
					+ " FREInvalidObjectException " + e.getMessage());
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
			LogUtil.log(this.getClass().getName()
					+ " FREWrongThreadException " + e.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil.log(this.getClass().getName()
					+ " Exception "+ e.getMessage());
		}

		return null;
	}

}
