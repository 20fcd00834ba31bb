package com.welritia.libgdx;

import com.badlogic.gdx.graphics.Texture;

import java.util.HashMap;
import java.util.Map;

/**
 * Fits the board to the screen and loads its textures. Cells are squares of C.GEMSIZE, the board
 * is centred across, and C.BOTTOM_MARGIN and C.TOP_MARGIN percent of the height stay free below
 * and above it.
 */
public class SpriteLoader {

	static float texWidth, texHeight, leftMargin, bottomMargin;
	/** Each code drawn on the board has the asset CODE.png: gems, the star, powers, blasts, colour bombs. */
	static final int[] CODES = { 0, 1, 2, 3, 4, C.POWER_STAR, C.POWER_BOMB, C.POWER_BOMB_25, C.POWER_CLEARALL,
			C.POWER_COLORBOMB, C.POWER_COLORFILL, C.POWER_PLUS, C.POWER_RANDOMREMOVE, C.POWER_TIME, C.POWER_TPLUS,
			C.POWER_T, C.DISCHARGE_RAW_ANIMATION, C.DISCHARGE_COLUMN_ANIMATION, C.POWER_BOMB_ANIMATION,
			C.POWER_COLORBOMB_ANIMATION, C.BLUE_COLORBOMB, C.GREEN_COLORBOMB, C.ORANGE_COLORBOMB,
			C.PURPLE_COLORBOMB, C.RED_COLORBOMB };
	Map<Integer, Texture> textures = new HashMap<Integer, Texture>();
	Texture hint, background;

	SpriteLoader()
	{
		C.GEMSIZE = Math.min(C.WIDTH / C.COLUMNS,
				C.HEIGHT * (100 - C.BOTTOM_MARGIN - C.TOP_MARGIN) / 100 / C.RAWS);
		texWidth = texHeight = C.GEMSIZE;
		leftMargin = (C.WIDTH - C.COLUMNS * C.GEMSIZE) / 2;
		bottomMargin = C.HEIGHT * C.BOTTOM_MARGIN / 100;
		for (int code : CODES)
			textures.put(code, new Texture(code + ".png"));
		hint = new Texture("hint.png");
		background = new Texture("bg.png");
	}

	void dispose()
	{
		for (Texture texture : textures.values())
			texture.dispose();
		hint.dispose();
		background.dispose();
	}
}
