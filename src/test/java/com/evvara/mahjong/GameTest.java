package com.evvara.mahjong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.Arrays;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

@RunWith(GameRunner.class)
public class GameTest {

	Activity splash;
	mahjong game;

	/** Launches Splash as the launcher does and opens the game from the intent that it starts. */
	@Before
	public void start() throws Exception {
		for (Class<?> c : new Class<?>[] {CJni.class, AD.class}) {
			for (Field f : c.getDeclaredFields()) {
				if (!Modifier.isFinal(f.getModifiers())) {
					f.setAccessible(true);
					f.set(null, f.getType() == boolean.class ? false : f.getType() == int.class ? (Object) 0 : "");
				}
			}
		}
		AD.isShowAd = true;
		splash = Robolectric.buildActivity(Splash.class, new Intent(Intent.ACTION_MAIN)).setup().get();
		idle(1);
		game = Robolectric.buildActivity(mahjong.class, shadowOf(splash).getNextStartedActivity()).setup().get();
	}

	static void idle(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	static View content(Activity activity) {
		return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	@Test
	public void startShowsSplashThenTheGame() {
		assertEquals(View.class, content(splash).getClass());
		assertFalse(splash.isFinishing());
		Cocos2dxGLSurfaceView view = (Cocos2dxGLSurfaceView) content(game);
		Object chooser = ReflectionHelpers.getField(view, "mEGLConfigChooser");
		int[] bits = new int[6];
		String[] names = {"Red", "Green", "Blue", "Alpha", "Depth", "Stencil"};
		for (int i = 0; i < 6; i++) {
			bits[i] = ReflectionHelpers.<Integer>getField(chooser, "m" + names[i] + "Size");
		}
		assertEquals(Arrays.toString(new int[] {5, 6, 5, 0, 16, 8}), Arrays.toString(bits));
		idle(4);
		assertTrue(splash.isFinishing());
	}
}
