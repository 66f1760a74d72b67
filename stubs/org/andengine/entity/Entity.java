// Stand-in for AndEngine (no registry here serves it): only what LWP uses, without OpenGL.
package org.andengine.entity;

import java.util.ArrayList;

/** Keeps its position, size and children; an update passes on to the children. */
public class Entity {
	private final ArrayList<Entity> mChildren = new ArrayList<Entity>();
	private float mX;
	private float mY;
	private float mWidth;
	private float mHeight;

	public Entity(final float pX, final float pY) {
		this.setPosition(pX, pY);
	}

	public void setPosition(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public float getX() {
		return this.mX;
	}

	public float getY() {
		return this.mY;
	}

	public void setWidth(final float pWidth) {
		this.mWidth = pWidth;
	}

	public float getWidth() {
		return this.mWidth;
	}

	public void setHeight(final float pHeight) {
		this.mHeight = pHeight;
	}

	public float getHeight() {
		return this.mHeight;
	}

	/**
	 * No parent link is set here, whereas AndEngine's attachChild sets the child's parent and
	 * rejects a child that already has one.
	 */
	public void attachChild(final Entity pEntity) {
		this.mChildren.add(pEntity);
	}

	public void detachChildren() {
		this.mChildren.clear();
	}

	public int getChildCount() {
		return this.mChildren.size();
	}

	public Entity getChildByIndex(final int pIndex) {
		return this.mChildren.get(pIndex);
	}

	public void onUpdate(final float pSecondsElapsed) {
		for (final Entity child : new ArrayList<Entity>(this.mChildren)) {
			child.onUpdate(pSecondsElapsed);
		}
	}
}
