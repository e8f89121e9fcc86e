/*
 * Initialization callback whose onInitialized does nothing; the constructor keeps only the owner
 * and does not store the mode.
 */
package app.callbacks;

import adinit.InitializationCallback;

final public class EmptyCallback implements InitializationCallback {

    public final Object owner;

    public EmptyCallback(int mode, Object owner){
        this.owner = owner;
    }

    @Override
    public final void onInitialized() { }
}
