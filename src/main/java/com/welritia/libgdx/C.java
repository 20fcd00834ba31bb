/*
 * Holds the cell codes stored in ArrayManager.pos, the board size and margins, and public static
 * flags and arrays shared between screens. Codes are told apart by range: 0 to 4 colours, -1 and
 * -2 empty, 101 to 111 powers, 201 to 207 animations, a 300 offset for pressed gems and 400 to 404
 * colour bombs. POWER_UNLOCK is read from PreferenceManager once, when the class is first used.
 */
package com.welritia.libgdx;

import com.welritia.popgemdeluxe.PreferenceManager;

public class C {

	/**
	 * Animation codes lie above 200, so the BLUE..RED range checks treat them as not plain.
	 */
	final static int POWER_COLORBOMB_ANIMATION=207;
	final static int DISCHARGE_COLUMN_ANIMATION=202;
	final static int DISCHARGE_RAW_ANIMATION=201;
	final static int POWER_BOMB_ANIMATION=204;
	/**
	 * Each code is 400 plus its colour; ArrayManager subtracts BLUE_COLORBOMB to get the colour
	 * back.
	 */
	final static int BLUE_COLORBOMB=400;
	final static int GREEN_COLORBOMB=401;
	final static int ORANGE_COLORBOMB=402;
	final static int PURPLE_COLORBOMB=403;
	final static int RED_COLORBOMB=404;
	final static int POWER_STAR=101;
	public static final int POWER_BOMB=102;
	public static final int POWER_BOMB_25=103;
	public static final int POWER_CLEARALL=104;
	public static final int POWER_COLORBOMB=105;
	public static final int POWER_COLORFILL=106;
	public static final int POWER_PLUS=107;
	public static final int POWER_RANDOMREMOVE=108;
	public static final int POWER_TIME=109;
	public static final int POWER_TPLUS=110;
	public static final int POWER_T=111;
	
	public static float WIDTH,HEIGHT,GEMSIZE;


	public static float BOTTOM_MARGIN=2.5f;
	public static float TOP_MARGIN=24.3f;
	public static int TOTAL_GEMS=5;
	/**
	 * NIL marks a cleared cell, EMPTY a cell before the board is filled and an unset x or y slot.
	 */
	public static int NIL=-1;
	public static int EMPTY=-2;
	/**
	 * ArrayManager writes index RAWS and COLUMNS into its 30-wide arrays, so both must stay at
	 * most 29.
	 */
	public static int RAWS=11;
	public static int COLUMNS=8;
	/**
	 * Colours must stay 0 to 4 with no gaps. Range checks use BLUE..RED, and new gems come from
	 * nextInt(TOTAL_GEMS).
	 */
	static int BLUE=0;
	static int GREEN=1;
	static int ORANGE=2;
	static int PURPLE=3;
	static int RED=4;
	/**
	 * Added to a colour code to mark a pressed gem; the result never falls back into the colour
	 * range.
	 */
	static int PRESSED=300;
	
	public static boolean isFromOnActivityScreen = false;
	public static boolean isFromGameView = false;
	public static boolean isShowScore = false;
	public static boolean isFromPause = false;
	
	/**
	 * Ten flags, all false at start.
	 */
	public static boolean [] POWER_MARK = new boolean[10];
	
	public static boolean [] POWER_UNLOCK = new boolean[]{PreferenceManager.getBombUnlock(),PreferenceManager.getBomb25Unlock(),
		PreferenceManager.getClearAllUnlock(),PreferenceManager.getColorBombUnlock(),PreferenceManager.getColorFillUnlock()
		,PreferenceManager.getPlusUnlock(),PreferenceManager.getRandomRemoveUnlock(),PreferenceManager.getTimeUnlock(),
		PreferenceManager.getTplusUnlock(),PreferenceManager.getTUnlock()};
	
	public static boolean isFromUnlockPower = false;
	
	public static boolean isFromLevelUp = false;
	



}
