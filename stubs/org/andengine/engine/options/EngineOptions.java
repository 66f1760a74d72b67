// Stand-in for AndEngine (no registry here serves it): only what LWP uses, without OpenGL.
package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;

public class EngineOptions {
	private final Camera mCamera;
	private final TouchOptions mTouchOptions = new TouchOptions();

	/**
	 * Keeps only the camera, whereas AndEngine's EngineOptions also keeps fullscreen, orientation
	 * and resolution policy.
	 */
	public EngineOptions(final boolean pFullscreen, final ScreenOrientation pScreenOrientation, final FillResolutionPolicy pResolutionPolicy, final Camera pCamera) {
		this.mCamera = pCamera;
	}

	public Camera getCamera() {
		return this.mCamera;
	}

	public TouchOptions getTouchOptions() {
		return this.mTouchOptions;
	}

	public static class TouchOptions {
		/** Touches reach LWP one event at a time either way. */
		public void setNeedsMultiTouch(final boolean pNeedsMultiTouch) {
		}
	}
}
