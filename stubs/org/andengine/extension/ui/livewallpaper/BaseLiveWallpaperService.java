// Stand-in for AndEngine (no registry here serves it): only what LWP uses, without OpenGL.
package org.andengine.extension.ui.livewallpaper;

import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import org.andengine.ui.IGameInterface;

/**
 * Builds the engine and runs the game lifecycle in onCreate. The host's engine passes touches to
 * onTouchEvent, and visibility to onResume / onPause, which start and stop the frame loop.
 */
public abstract class BaseLiveWallpaperService extends WallpaperService implements IGameInterface {
	protected org.andengine.engine.Engine mEngine;

	@Override
	public void onCreate() {
		super.onCreate();
		// The returned options are discarded, unlike AndEngine, which builds its engine from them.
		this.onCreateEngineOptions();
		this.mEngine = new org.andengine.engine.Engine();
		this.onCreateResources(() -> this.onCreateScene(pScene -> {
			this.mEngine.setScene(pScene);
			this.onPopulateScene(pScene, () -> { });
		}));
	}

	@Override
	public Engine onCreateEngine() {
		return new Engine() {
			@Override
			public void onTouchEvent(final MotionEvent pMotionEvent) {
				BaseLiveWallpaperService.this.onTouchEvent(pMotionEvent);
			}

			@Override
			public void onVisibilityChanged(final boolean pVisible) {
				if (pVisible) {
					BaseLiveWallpaperService.this.onResume();
				} else {
					BaseLiveWallpaperService.this.onPause();
				}
			}
		};
	}

	public void onResume() {
		this.mEngine.start();
	}

	public void onPause() {
		this.mEngine.stop();
	}

	public void onTouchEvent(final MotionEvent pMotionEvent) {
	}

	@Override
	public void onDestroy() {
		this.mEngine.stop();
		super.onDestroy();
	}

	/** No OpenGL here: there is no texture manager to hand on. */
	public Object getTextureManager() {
		return null;
	}

	/** No OpenGL here: there is no vertex buffer manager to hand on. */
	public Object getVertexBufferObjectManager() {
		return null;
	}
}
