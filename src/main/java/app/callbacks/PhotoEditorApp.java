/*
 * Abstract Application subclass holding a native ad and an EditActivity in static fields shared
 * across the process.
 */
package app.callbacks;

import android.app.Application;

import com.lanvirel.turbanphotoeditor.EditActivity;

import nativead.NativeAdData;

/**
 * Application base holding shared static state.
 */
public abstract class PhotoEditorApp extends Application {

	public static NativeAdData nativeAd;

	public static EditActivity editActivity;
}
