package com.welritia.popgemdeluxe;

import android.view.animation.TranslateAnimation;

/**
 * Makes the moves of a bunch of views that fly from one place to another, one after the other, so
 * that the last of them ends last.
 */
public class TraslateAnimationManager {

	static final int DURATION = 600;
	static final int STEP = 80;
	public TranslateAnimation[] TAnimation;

	public void setObjects(int n)
	{
		TAnimation = new TranslateAnimation[n];
	}

	public void setPositions(float srcX, float destX, float srcY, float destY)
	{
		for (int i = 0; i < TAnimation.length; i++)
		{
			TAnimation[i] = new TranslateAnimation(0, destX - srcX, 0, destY - srcY);
			TAnimation[i].setDuration(DURATION);
			TAnimation[i].setStartOffset(i * STEP);
		}
	}
}
