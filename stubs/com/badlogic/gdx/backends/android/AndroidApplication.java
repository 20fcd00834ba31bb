/*
 * Stand-in for libGDX 0.9.9's Android backend (gdx-backend-android). The real one loads libgdx's
 * native library and draws through an OpenGL ES surface, which this host does not have. This one
 * gives the listener the same life: once its view is laid out, Gdx.graphics gets the view's size,
 * create() and resize() run, then render() about 60 times a second on the main looper while the
 * activity is resumed; pause() and resume() follow the activity, dispose() comes when it is
 * destroyed, and the view's touches go to Gdx.input's processor. Drawing does nothing.
 */
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;

public class AndroidApplication extends Activity implements Input {
	static final int FRAME_MILLIS = 16;
	ApplicationListener listener;
	InputProcessor processor;
	View view;
	boolean created, resumed;
	final Handler handler = new Handler();
	final Runnable frame = new Runnable() {
		@Override
		public void run() {
			listener.render();
			handler.postDelayed(this, FRAME_MILLIS);
		}
	};

	public View initializeForView(final ApplicationListener listener, AndroidApplicationConfiguration config) {
		this.listener = listener;
		Gdx.assets = getAssets();
		Gdx.input = this;
		Gdx.graphics = new Graphics() {
			@Override
			public int getWidth() {
				return view.getWidth();
			}

			@Override
			public int getHeight() {
				return view.getHeight();
			}
		};
		return view = new View(this) {
			@Override
			protected void onSizeChanged(int w, int h, int oldw, int oldh) {
				if (!created) {
					created = true;
					listener.create();
				}
				listener.resize(w, h);
				startFrames();
			}

			@Override
			public boolean onTouchEvent(MotionEvent event) {
				if (event.getActionMasked() == MotionEvent.ACTION_DOWN && processor != null)
					processor.touchDown((int) event.getX(), (int) event.getY(), 0, 0);
				return true;
			}
		};
	}

	@Override
	public void setInputProcessor(InputProcessor processor) {
		this.processor = processor;
	}

	@Override
	public InputProcessor getInputProcessor() {
		return processor;
	}

	void startFrames() {
		handler.removeCallbacks(frame);
		if (created && resumed)
			handler.post(frame);
	}

	@Override
	protected void onResume() {
		super.onResume();
		resumed = true;
		if (created)
			listener.resume();
		startFrames();
	}

	@Override
	protected void onPause() {
		super.onPause();
		resumed = false;
		handler.removeCallbacks(frame);
		if (created)
			listener.pause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (created)
			listener.dispose();
	}
}
