/*
 * Click listener that dismisses the BottomSheetDialog passed at construction. The MainActivity
 * reference it also holds plays no part in the click.
 */
package stream.browse;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

class BottomSheetDismissListener implements View.OnClickListener {
    final MainActivity activity;
    
    private final BottomSheetDialog dialog;
    
    BottomSheetDismissListener(MainActivity activity, BottomSheetDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
