// Stand-in for AndEngine (no registry here serves it): only what LWP uses, without OpenGL.
package org.andengine.entity.sprite;

import org.andengine.entity.Entity;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

/** Steps through its region's tiles, one every frame duration, from animate(ms) until stopAnimation(). */
public class AnimatedSprite extends Entity {
	private final ITiledTextureRegion mTiledTextureRegion;
	private boolean mAnimationRunning;
	private long mFrameDuration;
	private float mElapsedMilliseconds;
	private int mCurrentTileIndex;

	/**
	 * Width and height stay 0 until set, whereas AndEngine sizes a sprite from its texture region;
	 * the vertex buffer manager is ignored.
	 */
	public AnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion, final Object pVertexBufferObjectManager) {
		super(pX, pY);
		this.mTiledTextureRegion = pTiledTextureRegion;
	}

	public void animate(final long pFrameDurationEach) {
		this.mFrameDuration = pFrameDurationEach;
		this.mElapsedMilliseconds = 0;
		this.mAnimationRunning = pFrameDurationEach > 0;
	}

	public void stopAnimation() {
		this.mAnimationRunning = false;
	}

	public boolean isAnimationRunning() {
		return this.mAnimationRunning;
	}

	public int getCurrentTileIndex() {
		return this.mCurrentTileIndex;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
		if (this.mAnimationRunning) {
			this.mElapsedMilliseconds += pSecondsElapsed * 1000;
			while (this.mElapsedMilliseconds >= this.mFrameDuration) {
				this.mElapsedMilliseconds -= this.mFrameDuration;
				this.mCurrentTileIndex = (this.mCurrentTileIndex + 1) % this.mTiledTextureRegion.getTileCount();
			}
		}
	}
}
