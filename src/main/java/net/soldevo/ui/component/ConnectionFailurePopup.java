/*
 * Shows a small popup at the bottom of a screen with retry and cancel buttons. Callers set
 * onRetryClick and onCancelClick before calling show. Calling show without arguments anchors the
 * popup to the Activity's root view, so the Context must be an Activity. Each show inflates a
 * fresh layout and stores the new window in popupWindow.
 */
package net.soldevo.ui.component;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.garsarel.helper.Log;

import net.soldevo.R;

public class ConnectionFailurePopup extends PopupWindow {

    private Context context;

    public PopupWindow popupWindow;
    public Throwable throwable;
    public View.OnClickListener onRetryClick;
    public View.OnClickListener onCancelClick;

    public ConnectionFailurePopup(Context context) {
        this.context = context;
    }

    public void show() {
        View parent = ((Activity) context).getWindow().getDecorView().getRootView();
        show(parent);
    }

    public void show(final View parent) {
        try {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // inflate the custom popup layout
            View view = inflater.inflate(R.layout.request_failure_dialog, null);
            // create the popup window
            popupWindow = new PopupWindow(
                    view,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );

            ImageButton btnRetry = (ImageButton) view.findViewById(R.id.btnRetry);
            // With no retry listener, the button is hidden but keeps its space; with one, the
            // popup is dismissed before the listener runs.
            if (onRetryClick == null) {
                btnRetry.setVisibility(View.INVISIBLE);
            } else {
                btnRetry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        onRetryClick.onClick(v);
                    }
                });
            }

            ImageButton btnCancel = (ImageButton) view.findViewById(R.id.btnCancel);
            if (onCancelClick == null) {
                // The default cancel listener is stored in the field, so later show calls reuse
                // it, and it dismisses whichever window popupWindow holds at click time. A
                // listener supplied by the caller is used as is and must close the popup itself.
                onCancelClick = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                };
            }

            btnCancel.setOnClickListener(onCancelClick);

            // showAtLocation is queued on the parent's message queue rather than called at once.
            // By the time it runs, the outer try has already returned, so its errors are caught
            // and logged here.
            parent.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
                    } catch (Exception ex) {
                        Log.e(ex);
                    }
                }
            });
        } catch (Exception ex) {
            Log.e(ex);
        }
    }
}
