package app.callbacks;

import android.content.DialogInterface;

import dialogs.DialogController;

/**
 * Mode 0 ignores the cancel; any other mode requires owner to be a DialogController.
 */
final public class CancelListener implements DialogInterface.OnCancelListener {

    public final int mode;
    public final Object owner;

    public CancelListener(int mode, Object owner){
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {

        switch (mode){
            case 0 :
                break;
            default:
                ((DialogController) owner).handleCancel();
                break;
        }
    }
}
