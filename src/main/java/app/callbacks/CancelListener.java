/*
 * Dialog cancel listener that reacts to no mode: mode 0 breaks out at once and any other value
 * falls through, so cancelling has no effect.
 */
package app.callbacks;

import android.content.DialogInterface;

/**
 * Ignores the cancel.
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
        }
    }
}
