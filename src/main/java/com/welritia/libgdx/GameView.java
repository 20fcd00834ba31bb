package com.welritia.libgdx;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.welritia.popgemdeluxe.Music_Manager;
import com.welritia.popgemdeluxe.PlayingActivity;
import com.welritia.popgemdeluxe.TimeManager;

import java.util.Random;

/**
 * The board's libGDX listener. It sets a game up, hands touches to ArrayManager, counts the game's
 * time down, moves the board's animations on and draws them. PlayingActivity hosts it and shows
 * the HUD on the handler messages sent from here.
 */
public class GameView implements ApplicationListener {

	/** Frames a blasted cell shows its blast before it empties, and an empty one before a new gem. */
	static final int BLAST_FRAMES = 12, REFILL_FRAMES = 8;
	/** Frames an effect shows before its flag is lowered, and frames a flight takes. */
	static final int EFFECT_FRAMES = 15, FLY_FRAMES = 30;
	static final int TIME_POWER_SECONDS = 4;

	public static TimeManager tManager;
	/** Seconds left in the game. */
	public static int time = 60;
	static boolean isDrawPlusPower, isDrawClearAllScreen, isIniColorFill, isFlyWatchAniHandler, isDrawTplusRaw,
			tCenterAnimation;
	/** A pressed gem is drawn smallGemSize + inc wide, growing back to full size. */
	static float inc, smallGemSize;

	ArrayManager arrayManager;
	SpriteLoader spriteLoader;
	SpriteBatch batch;
	Random rand = new Random();
	boolean over;
	int[] effectFrames = new int[4];
	int[] flyFrames = new int[3];
	/** The cell, row * COLUMNS + column, that the flying star lands on; -1 while none flies. */
	int starCell = -1;

	@Override
	public void create()
	{
		C.WIDTH = Gdx.graphics.getWidth();
		C.HEIGHT = Gdx.graphics.getHeight();
		spriteLoader = new SpriteLoader();
		batch = new SpriteBatch();
		arrayManager = new ArrayManager();
		arrayManager.Calculate((int) C.WIDTH, (int) C.HEIGHT);
		ArrayManager.score = 0;
		ArrayManager.TotalBonus = 0;
		ArrayManager.bonus = 15;
		ArrayManager.chain = 0;
		isDrawPlusPower = isDrawClearAllScreen = isDrawTplusRaw = tCenterAnimation = false;
		PlayingActivity.flyStar = PlayingActivity.done = false;
		for (int i = 0; i < C.POWER_MARK.length; i++)
			if (C.POWER_MARK[i])
				putPower(i + C.POWER_BOMB);
		tManager = new TimeManager();
		tManager.total = time;
		arrayManager.starttimer();
		Gdx.input.setInputProcessor(new InputAdapter() {
			@Override
			public boolean touchDown(int screenX, int screenY, int pointer, int button)
			{
				// Row 0 is the bottom row, so y is turned upwards.
				arrayManager.handleTouch(screenX, C.HEIGHT - screenY);
				PlayingActivity.handler.sendEmptyMessage(3);
				return true;
			}
		});
		PlayingActivity.handler.sendEmptyMessage(2);
		PlayingActivity.handler.sendEmptyMessage(12);
	}

	/** Puts the power that the player bought during the game on the board. */
	public void getPopUpPower()
	{
		putPower(PlayingActivity.UnlockUncheckPowerList.get(PlayingActivity.unlockUncheckElement));
	}

	/** Puts a power, by its id (C index + 102), on a random plain gem; the colour bomb as BLUE_COLORBOMB plus a colour. */
	void putPower(int id)
	{
		int cell = plainCell();
		arrayManager.pos[cell / C.COLUMNS][cell % C.COLUMNS] = id == C.POWER_COLORBOMB
				? C.BLUE_COLORBOMB + rand.nextInt(C.TOTAL_GEMS) : id;
	}

	/** A random cell, row * COLUMNS + column, that holds a plain gem; any cell when none does. */
	int plainCell()
	{
		int cells = C.RAWS * C.COLUMNS, start = rand.nextInt(cells);
		for (int k = 0; k < cells; k++)
		{
			int cell = (start + k) % cells, p = arrayManager.pos[cell / C.COLUMNS][cell % C.COLUMNS];
			if (p >= C.BLUE && p <= C.RED)
				return cell;
		}
		return start;
	}

	@Override
	public void render()
	{
		tManager.calculate();
		time = tManager.rem;
		PlayingActivity.handler.sendEmptyMessage(5);
		if (time <= 10)
			Music_Manager.timeWarnPlaying();
		if (time <= 0 && !over)
		{
			over = true;
			arrayManager.timer.cancel();
			PlayingActivity.handler.sendEmptyMessage(4);
		}
		batch.begin();
		batch.draw(spriteLoader.background, 0, 0, C.WIDTH, C.HEIGHT);
		moveCells();
		drawCells();
		playEffects();
		playFlights();
		batch.end();
	}

	/** Blasts empty, empty cells get new gems, and pressed gems grow back into their colour. */
	void moveCells()
	{
		ArrayManager a = arrayManager;
		boolean pressed = false;
		for (int i = 0; i < C.RAWS; i++)
			for (int j = 0; j < C.COLUMNS; j++)
			{
				int p = a.pos[i][j];
				if (p == C.DISCHARGE_RAW_ANIMATION || p == C.DISCHARGE_COLUMN_ANIMATION || p == C.POWER_BOMB_ANIMATION
						|| p == C.POWER_COLORBOMB_ANIMATION)
				{
					if (++a.Animation_Counter[i][j] >= BLAST_FRAMES)
					{
						a.pos[i][j] = C.NIL;
						a.Animation_Counter[i][j] = 0;
						a.Animation_delay_Counter[i][j] = 0;
					}
				}
				else if (p == C.NIL)
				{
					if (++a.Animation_delay_Counter[i][j] >= REFILL_FRAMES)
					{
						a.newCube(i, j);
						a.Animation_delay_Counter[i][j] = 0;
					}
				}
				else if (isPressed(p))
					pressed = true;
			}
		if (pressed && smallGemSize + (inc += C.GEMSIZE / 16) >= C.GEMSIZE)
			for (int i = 0; i < C.RAWS; i++)
				for (int j = 0; j < C.COLUMNS; j++)
					if (isPressed(a.pos[i][j]))
						a.pos[i][j] -= C.PRESSED;
	}

	/** A pressed gem is PRESSED plus its colour. */
	static boolean isPressed(int code)
	{
		return code >= C.PRESSED + C.BLUE && code <= C.PRESSED + C.RED;
	}

	void drawCells()
	{
		ArrayManager a = arrayManager;
		for (int i = 0; i < C.RAWS; i++)
			for (int j = 0; j < C.COLUMNS; j++)
			{
				int p = a.pos[i][j];
				if (isPressed(p))
				{
					float size = smallGemSize + inc, offset = (C.GEMSIZE - size) / 2;
					batch.draw(spriteLoader.textures.get(p - C.PRESSED), a.x[j] + offset, a.y[i] + offset, size, size);
				}
				else if (spriteLoader.textures.containsKey(p))
					batch.draw(spriteLoader.textures.get(p), a.x[j] + a.X_plus, a.y[i] + a.Y_plus,
							C.GEMSIZE - 2 * a.X_plus, C.GEMSIZE - 2 * a.Y_plus);
			}
		Stack hint = a.hintStack;
		if (a.drawHint)
			for (int k = 0; k <= hint.top; k++)
				batch.draw(spriteLoader.hint, a.x[hint.y[k]], a.y[hint.x[k]], C.GEMSIZE, C.GEMSIZE);
	}

	/** Shows the flags that ArrayManager raises, lowers them, and blasts the delayed parts. */
	void playEffects()
	{
		ArrayManager a = arrayManager;
		Texture blast = spriteLoader.textures.get(C.POWER_BOMB_ANIMATION);
		float boardWidth = C.COLUMNS * C.GEMSIZE, boardHeight = C.RAWS * C.GEMSIZE;
		// The plus shape is centred on row 5 and column 3, as in ArrayManager.blastInPlusShape.
		if (isDrawPlusPower || tCenterAnimation)
		{
			batch.draw(blast, a.x[0], a.y[5], boardWidth, C.GEMSIZE);
			batch.draw(blast, a.x[3], a.y[0], C.GEMSIZE, boardHeight);
		}
		if (isDrawClearAllScreen)
			batch.draw(blast, a.x[0], a.y[0], boardWidth, boardHeight);
		if (isDrawTplusRaw)
			batch.draw(spriteLoader.textures.get(C.DISCHARGE_RAW_ANIMATION), a.x[0], a.tplusY, boardWidth, C.GEMSIZE);

		if (ended(isDrawPlusPower, 0))
			isDrawPlusPower = false;
		if (ended(isDrawClearAllScreen, 1))
			isDrawClearAllScreen = false;
		if (ended(isDrawTplusRaw, 2))
		{
			isDrawTplusRaw = false;
			a.blastColOfTplusPower();
			PlayingActivity.handler.sendEmptyMessage(3);
		}
		if (ended(tCenterAnimation, 3))
		{
			tCenterAnimation = false;
			a.blastInSquareShape();
			PlayingActivity.handler.sendEmptyMessage(3);
		}
	}

	/** Counts the frames of effect k while it is on; true on the frame it ends. */
	boolean ended(boolean on, int k)
	{
		if (!on || ++effectFrames[k] < EFFECT_FRAMES)
			return false;
		effectFrames[k] = 0;
		return true;
	}

	/** The colour fill, the watch and the star fly to their places, then do what they bring. */
	void playFlights()
	{
		ArrayManager a = arrayManager;
		if (a.flyColorFill)
		{
			if (!isIniColorFill)
			{
				isIniColorFill = true;
				flyFrames[0] = 0;
			}
			if (fly(0, C.POWER_COLORFILL, a.colorFillSourceX, a.colorFillSourceY, a.colorFillDesX, a.colorFillDesY))
			{
				a.flyColorFill = false;
				a.FillColor(a.colorFillY, a.colorFillX);
				PlayingActivity.handler.sendEmptyMessage(3);
			}
		}
		if (a.flyWatch)
		{
			if (!isFlyWatchAniHandler)
			{
				isFlyWatchAniHandler = true;
				flyFrames[1] = 0;
			}
			// The clock is in the HUD, at the top right.
			if (fly(1, C.POWER_TIME, a.TimeXPos, a.TimeYPos, C.WIDTH - C.GEMSIZE, C.HEIGHT - C.GEMSIZE))
			{
				a.flyWatch = false;
				tManager.total += TIME_POWER_SECONDS;
			}
		}
		if (PlayingActivity.flyStar)
		{
			if (starCell < 0)
			{
				starCell = plainCell();
				flyFrames[2] = 0;
			}
			int row = starCell / C.COLUMNS, column = starCell % C.COLUMNS;
			if (fly(2, C.POWER_STAR, C.WIDTH / 2, C.HEIGHT, a.x[column], a.y[row]))
			{
				a.pos[row][column] = C.POWER_STAR;
				starCell = -1;
				PlayingActivity.flyStar = PlayingActivity.done = false;
			}
		}
	}

	/** Draws flight k a frame further from (fromX, fromY) to (toX, toY); true once it has arrived. */
	boolean fly(int k, int code, float fromX, float fromY, float toX, float toY)
	{
		float part = (float) ++flyFrames[k] / FLY_FRAMES;
		batch.draw(spriteLoader.textures.get(code), fromX + (toX - fromX) * part, fromY + (toY - fromY) * part,
				C.GEMSIZE, C.GEMSIZE);
		return flyFrames[k] >= FLY_FRAMES;
	}

	@Override
	public void resize(int width, int height)
	{
	}

	@Override
	public void pause()
	{
	}

	@Override
	public void resume()
	{
	}

	@Override
	public void dispose()
	{
		arrayManager.timer.cancel();
		batch.dispose();
		spriteLoader.dispose();
	}
}
