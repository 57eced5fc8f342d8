/*
 * Holds an optional bottom sheet together with the context and activity it belongs to, and either
 * reports whether it is showing or closes it. Both checks treat a null sheet as not showing, so
 * they can be called before any sheet is assigned.
 */
package app.filter.ui.dialogs;

import android.app.Activity;
import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class BaseDialogHelper {
    public Activity activity;
    
    /**
     * Stays null until assigned; dismiss and isShowing both check for that before touching it.
     */
    public BottomSheetDialog bottomSheet;
    
    public Context context;
    
    public BaseDialogHelper(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }
    
    public void dismiss() {
        BottomSheetDialog bottomSheetDialog = this.bottomSheet;
        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
            this.bottomSheet.dismiss();
        }
    }
    
    public boolean isShowing() {
        BottomSheetDialog bottomSheetDialog = this.bottomSheet;
        return (bottomSheetDialog != null) ? bottomSheetDialog.isShowing() : false;
    }
    
    /**
     * Marker type with no methods; CreateVideoClickListener and SaveAsPhotoClickListener cast it
     * to ApplyFilterHolder.
     */
    public interface DismissCallback {
    }
}
