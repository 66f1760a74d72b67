// Stand-in for AndEngine (no registry here serves it): only what LWP uses, without OpenGL.
package org.andengine.engine.camera;

public class Camera {
	private float mCenterX;
	private float mCenterY;

	/**
	 * Keeps only the centre, whereas AndEngine's Camera also keeps its bounds and size.
	 */
	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.setCenter(pX + pWidth / 2, pY + pHeight / 2);
	}

	public void setCenter(final float pCenterX, final float pCenterY) {
		this.mCenterX = pCenterX;
		this.mCenterY = pCenterY;
	}

	public float getCenterX() {
		return this.mCenterX;
	}

	public float getCenterY() {
		return this.mCenterY;
	}

	/** No GL surface here to resize. */
	public void setResizeOnSurfaceSizeChanged(final boolean pResizeOnSurfaceSizeChanged) {
	}
}
