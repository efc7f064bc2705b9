/*
 * State used when none of the listed keyboards is installed. Its action inflates an install
 * dialog, picks the title from AppUtils.isForIkey, wires both buttons to one listener, shows the
 * dialog and logs a page-view event. The get button passes the package to AppUtils.gotoGooglePlay.
 * Either button logs its own event and then closes the dialog.
 */
package com.bralerix.plugin.state;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.bralerix.plugin.R;
import com.bralerix.plugin.models.TrackConstants;
import com.bralerix.plugin.utils.AppUtils;
import com.smartcross.app.Tracker;

public class NotInstalledState extends State {
    public NotInstalledState(String imePkgName) {
        super(imePkgName);
    }

    /**
     * The context has to be one that can show a window, such as an Activity, because a dialog is
     * built and shown from it.
     */
    @Override
    public void action(final Context context) {
        // pop up a dialog to navigate to install ikey/kika
        View dialogView = View.inflate(context, R.layout.dialog_guide_install_ime, null);
        TextView titleTV = dialogView.findViewById(R.id.tv_guide_title);
        if (AppUtils.isForIkey()) {
            titleTV.setText(R.string.guide_install_ikey_title);
        } else {
            titleTV.setText(R.string.guide_install_kika_title);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyDialog);
        builder.setView(dialogView);
        // The dialog is final so the anonymous listener below can dismiss it.
        final Dialog dialog = builder.create();

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_later:
                        Tracker.onEvent(context, TrackConstants.LAYOUT, TrackConstants.ITEM_NO_CLICK);
                        break;

                    case R.id.btn_get:
                        AppUtils.gotoGooglePlay(context, imePkgName);
                        Tracker.onEvent(context, TrackConstants.LAYOUT, TrackConstants.ITEM_YES_CLICK);
                        break;
                }
                // This runs after the switch for both buttons, so every click closes the dialog.
                dialog.dismiss();
            }
        };
        dialogView.findViewById(R.id.btn_later).setOnClickListener(onClickListener);
        dialogView.findViewById(R.id.btn_get).setOnClickListener(onClickListener);

        dialog.show();
        // The show event is logged as the dialog appears, whichever button is pressed later.
        Tracker.onEvent(context, TrackConstants.LAYOUT, TrackConstants.ITEM_KEYBOARDPAGE_SHOW);
    }
}
