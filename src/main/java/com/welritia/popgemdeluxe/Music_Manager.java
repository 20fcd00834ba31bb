package com.welritia.popgemdeluxe;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

/**
 * The game's sounds. The menu music, the game music and the low-time warning loop on their own
 * players; every other sound is a short one in a SoundPool. Nothing starts while Mute is set.
 */
public class Music_Manager {

	public static boolean Mute;
	static MediaPlayer menuPlayer, gamePlayer, warnPlayer;
	static SoundPool soundPool;
	static final int[] SOUNDS = { R.raw.button, R.raw.rawcolumn, R.raw.clearall, R.raw.cross, R.raw.tshape,
			R.raw.tmix, R.raw.random, R.raw.colorbomb, R.raw.longest_chain, R.raw.crash, R.raw.bomb, R.raw.slice,
			R.raw.collection };
	static int[] soundIds = new int[SOUNDS.length];

	public Music_Manager(Context context)
	{
		menuPlayer = loop(context, R.raw.menu);
		gamePlayer = loop(context, R.raw.playing);
		warnPlayer = loop(context, R.raw.warn);
		soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		for (int i = 0; i < SOUNDS.length; i++)
			soundIds[i] = soundPool.load(context, SOUNDS[i], 1);
	}

	static MediaPlayer loop(Context context, int id)
	{
		MediaPlayer player = MediaPlayer.create(context, id);
		if (player != null)
			player.setLooping(true);
		return player;
	}

	static void start(MediaPlayer player)
	{
		if (!Mute && player != null && !player.isPlaying())
			player.start();
	}

	static void stop(MediaPlayer player)
	{
		if (player != null && player.isPlaying())
			player.pause();
	}

	/** Plays the short sound at index i of SOUNDS. */
	static void play(int i)
	{
		if (!Mute && soundPool != null)
			soundPool.play(soundIds[i], 1, 1, 1, 0, 1);
	}

	public static void startMenuPlayer() { start(menuPlayer); }
	public static void stopMenuPlayer() { stop(menuPlayer); }
	/** The game music takes over from the menu music. */
	public static void startPlaying() { stop(menuPlayer); start(gamePlayer); }
	public static void stopPlaying() { stop(gamePlayer); }
	public static void timeWarnPlaying() { start(warnPlayer); }
	public static void timeWarnStop() { stop(warnPlayer); }

	public static void button() { play(0); }
	public static void rawColumn() { play(1); }
	public static void clearAll() { play(2); }
	public static void cross() { play(3); }
	public static void tshape() { play(4); }
	public static void tMix() { play(5); }
	public static void random() { play(6); }
	public static void colorBomb() { play(7); }
	public static void play_longest_chain() { play(8); }
	public static void play_crash() { play(9); }
	public static void bomb() { play(10); }
	public static void slice() { play(11); }
	public static void collection() { play(12); }
}
