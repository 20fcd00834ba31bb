/*
 * Holds the gem board as integer cell codes in pos, maps screen touches to cells, and either
 * clears a same-colour group or applies a power's effect. Calculate must run first: it zeroes the
 * counters, builds the cell edge coordinates from SpriteLoader sizes, fills the board with random
 * colours and creates hintStack. handleTouch restarts the hint timer, then sends plain gems (codes
 * BLUE..RED) to destroy and every other code to handle_power. Cleared cells become NIL or an
 * animation code, GameView static flags are set to start effects, and the static score, chain and
 * bonus fields are shared by all instances. The hint timer thread and handleTouch lock on the same
 * board object.
 */
package com.welritia.libgdx;

import com.welritia.popgemdeluxe.Music_Manager;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class ArrayManager {



	/**
	 * Added to by clears: 100 per gem in a matched group, 150 per gem from most powers and 200 per
	 * gem from a star discharge.
	 */
	public static long score=0;
	/**
	 * Gains bonus after each match; a miss takes away 100 and floors at 0, so 150 becomes 50 and
	 * 100 becomes 0.
	 */
	public static long TotalBonus=0;
	/**
	 * Starts at 15, rises by 10 on each match and is reset to 25 on a miss; after a reset two
	 * matches give 35 and 45, adding 80 to TotalBonus.
	 */
	public static  int  bonus=15;
	/**
	 * Number of matches in a row; a miss sets it back to 0.
	 */
	public static int chain;
	
	int height,width;
	/**
	 * Cells of the group found by the last destroy call.
	 */
	Stack STACK;
	int pre_color=C.NIL;
	Random rand;
	/**
	 * Cell codes indexed [row][column]: 0 to 4 colours, NIL after a clear, 100s powers, 200s
	 * animations, 300 and up pressed gems, 400s colour bombs.
	 */
	int[][] pos=new int[30][30];
	/**
	 * x[k] is the left edge of column k and y[k] the bottom edge of row k, so x[COLUMNS] and
	 * y[RAWS] close the board.
	 */
	int x[]=new int[30];
	int y[]=new int[30];
	/**
	 * Reset to 0 for each cell a clear or power touches.
	 */
	int[][] Animation_Counter=new int[30][30];
	int[][] Animation_delay_Counter=new int[30][30];
	int colorFillSourrX;
	int no_bubbles,colorFillY,colorFillX;
	int[][] color_reminder=new int[30][30];
	int rowIndex;
	int columnIndex;

	int[][] Ele_Counter=new int[30][30];
	boolean minus_two_flag=false;
	/**
	 * Group found by the last getHint call; replaced on every call.
	 */
	Stack hintStack;
	boolean drawHint=false;
	float colorFillSourceX,colorFillSourceY;
	float colorFillDesX,colorFillDesY;
	boolean flyColorFill=false;
	int colorFillSourY;
	boolean flyWatch=false;
	float TimeXPos,TimeYPos;
	long totalScore=0;
	int X_plus=0,Y_plus=0;
	/**
	 * Both the first delay and the repeat period of the hint scan, in milliseconds.
	 */
	int TimerValue=2000;
	Timer timer;

	/**
	 * Order matters: initializeArrays sets x and y to EMPTY, so running it after setRaws would
	 * wipe the edges. X_plus and Y_plus are 5% of the texture size, e.g. 80 px gives 4.
	 */
	public void Calculate(int width,int height)
	{
		this.width=width;
		this.height=height;
		rand=new Random();
		initializeArrays();
		setRaws();

		X_plus=(int) (SpriteLoader.texWidth*.05);
		Y_plus=(int) (SpriteLoader.texHeight*.05);
		hintStack=new Stack();

	}

	/** Looks for a playable group periodically and turns the hint on when one is found. */
	public void starttimer()
	{
		timer = new Timer();
		// The scan runs on the Timer thread: first after 2000 ms, then every 2000 ms. It cancels
		// itself on the first plain gem that has a group, leaving that group in hintStack. It
		// holds this board's lock, as handleTouch does, so the two never build hintStack at once.
		timer.scheduleAtFixedRate(new TimerTask()
		{

			@Override
			public void run() {
				System.out.println("timer called...");
				synchronized(ArrayManager.this)
				{
					for( int i=0; i<C.RAWS; i++ )
					{
						for( int j=0; j<C.COLUMNS; j++ )
						{
							if( pos[i][j]>=C.BLUE && pos[i][j]<=C.RED && getHint( i , j ) )
							{
								drawHint = true;
								// Only this task: the timer may be a newer one that a touch started.
								cancel();

								return;
							}
						}
					}
				}

			}
		}, TimerValue, TimerValue);

	}

	/**
	 * Same flood search as destroy, but into hintStack and without changing the board; since the
	 * scan loop runs to top inclusive, top >= 2 means at least three cells share the colour.
	 */
	boolean getHint(int r,int c)
	{
		hintStack = new Stack();
		hintStack.push( r , c );

		// The four direct neighbours are pushed first; the loop below then scans each entry,
		// including those pushed during the scan, because top grows as it goes.
		if( r > 0 )
			if( pos[ r ][ c ] == pos[ r - 1 ][ c ] )
				hintStack.push( r - 1 , c );
		if( r < (C.RAWS-1) )
			if( pos[ r ][ c ] == pos[ r + 1 ][ c ] )
				hintStack.push( r + 1 , c );
		if( c > 0 )
			if( pos[ r ][ c ] == pos[ r ][ c - 1 ] )
				hintStack.push( r , c - 1 );
		if( c < ( C.COLUMNS - 1) )
			if( pos[ r ][ c ] == pos[ r ][ c + 1 ] )
				hintStack.push( r , c + 1 );

		int hintStack_counter;
		for( hintStack_counter = 0; hintStack_counter <= hintStack.top; hintStack_counter++ )
		{
			int hintStack_raw = hintStack.x[ hintStack_counter ];
			int hintStack_column = hintStack.y[ hintStack_counter ];

			if( hintStack_raw != 0 )
				if( pos[ hintStack_raw ][ hintStack_column ] == pos[ hintStack_raw - 1 ][ hintStack_column ] )
					hintStack.push( hintStack_raw - 1, hintStack_column );
			if( hintStack_raw != ( C.RAWS - 1 ) )
				if( pos[ hintStack_raw ][ hintStack_column ] == pos[ hintStack_raw + 1 ][ hintStack_column ] )
					hintStack.push( hintStack_raw + 1, hintStack_column );
			if( hintStack_column != ( C.COLUMNS - 1 ) )
				if( pos[ hintStack_raw ][ hintStack_column ] == pos[ hintStack_raw ][ hintStack_column + 1 ] )
					hintStack.push( hintStack_raw, hintStack_column+1 );
			if( hintStack_column !=0 ) 
				if( pos[ hintStack_raw ][ hintStack_column ] == pos[ hintStack_raw ][ hintStack_column - 1 ] )
					hintStack.push( hintStack_raw, hintStack_column-1 );
		}

		if( hintStack.top >= 2 )
			return true;

		return false;
	}
	/**makes at least one Possibility on the game board**/
	public void createPossibility( int i , int j )
	{
		// put blocks on the possibility spots
		if( i > 0 )
		{
			// Each direction copies the centre colour onto one plain neighbour; at a border it
			// uses the cell two steps inward instead, so at row 0 row 2 is set, and at the last
			// column column COLUMNS-2. Powers and cleared cells are left as they are.
			if( pos[i-1][j] >= C.BLUE && pos[i-1][j] <= C.RED )
			{
				pos[i-1][j] = pos[i][j];					
			}
		}
		else
		{
			if( pos[i+2][j] >= C.BLUE && pos[i+2][j] <= C.RED )
			{
				pos[i+2][j] = pos[i][j];						
			}
		}

		if( i < C.RAWS-1 )
		{
			if( pos[i+1][j] >= C.BLUE && pos[i+1][j] <= C.RED )
			{
				pos[i+1][j] = pos[i][j];
			}
		}
		else
		{
			if( pos[i-2][j] >= C.BLUE && pos[i-2][j] <= C.RED )
			{
				pos[i-2][j] = pos[i][j];						
			}	
		}

		if( j > 0 )
		{
			if( pos[i][j-1] >= C.BLUE && pos[i][j-1] <= C.RED )
			{
				pos[i][j-1] = pos[i][j];						
			}
		}
		else
		{
			if( pos[i][j+2] >= C.BLUE && pos[i][j+2] <= C.RED )
			{
				pos[i][j+2] = pos[i][j];						
			}
		}

		if( j < C.COLUMNS-1 )
		{
			if( pos[i][j+1] >= C.BLUE && pos[i][j+1] <= C.RED )
			{
				pos[i][j+1] = pos[i][j];
			}
		}
		else
		{
			if( pos[i][j-2] >= C.BLUE && pos[i][j-2] <= C.RED )
			{
				pos[i][j-2] = pos[i][j];
			}
		}

	}


	/**
	 * With leftMargin 10 and texWidth 50, x becomes 10, 60, ..., and x[8] = 410 is the right edge
	 * used by hit tests. All cells are then marked EMPTY before random colours go in.
	 */
	private void setRaws()
	{
		for(int i=0;i<=C.COLUMNS;i++)
		{
			x[i]=(int)(SpriteLoader.leftMargin+(i*SpriteLoader.texWidth));
		}

		for(int i=0;i<=C.RAWS;i++)
		{
			y[i]=(int)(SpriteLoader.bottomMargin+(i*SpriteLoader.texHeight));
		}

		for( rowIndex=0; rowIndex<C.RAWS; rowIndex++ )
			for( columnIndex=0; columnIndex<C.COLUMNS; columnIndex++ )
				pos[rowIndex][columnIndex]=C.EMPTY;

		setPositions();	
	}



	/**
	 * Gives each cell a colour from 0 to TOTAL_GEMS-1; the inclusive bounds also fill one row and
	 * one column past the board.
	 */
	private void setPositions()
	{
		for(int i=0;i<=C.RAWS;i++)
		{
			for(int j=0;j<=C.COLUMNS;j++)
			{

				pos[i][j]=rand.nextInt(C.TOTAL_GEMS);
				System.out.println("i is j....."+i+"..."+j+"..."+pos[i][j]);
			}
		}	

	}

	/**
	 * Resets all 30 by 30 counter slots and sets every x and y slot to EMPTY.
	 */
	private void initializeArrays()
	{
		for(int i=0;i<30;i++)
		{
			for(int j=0;j<30;j++)
			{
				x[i]=C.EMPTY;
				y[j]=C.EMPTY;
				Animation_Counter[i][j]=0;
				Animation_delay_Counter[i][j]=0;
				Ele_Counter[i][j]=0;
			}
		}

	}

	/**
	 * Returns the first row whose open interval (y[j], y[j+1]) holds Y; a touch exactly on an edge
	 * gives -1 and is ignored by handleTouch.
	 */
	int findTouchedRaw(float Y)
	{
		for(int j=0;j<C.RAWS;j++)
		{
			if(Y>y[j]&&Y<y[j+1])
				return j;
		}
		return -1;
	}
	/**
	 * Same open-interval test against the column edges in x.
	 */
	int findTouchedColumn(float X)
	{
		for(int j=0;j<=C.COLUMNS;j++)
		{
			if(X>x[j]&&X<x[j+1])
				return j;
		}
		return -1;
	}


	/**
	 * Synchronized so that it and the hint timer task never rebuild hintStack at the same time. A
	 * touch inside the board hides the hint and restarts the timer, so a hint can only come 2000
	 * ms after the last touch there.
	 */
	public synchronized void handleTouch(float touchX, float touchY) {

		System.out.println("x is...."+touchX);
		System.out.println("y is...."+touchY);

		int column_touch=-1,raw_touch=-1;



		if(touchX>=x[0]  && touchX<=x[C.COLUMNS] && touchY>=y[0] && touchY<=y[C.RAWS] )
		{
			drawHint=false;
			if(timer!=null)
				timer.cancel();
			starttimer();
			raw_touch=findTouchedRaw(touchY);
			System.out.println("raw touch is..."+raw_touch);		
			column_touch=findTouchedColumn(touchX);
			System.out.println("column touch is..."+column_touch);
		}

		// A touch outside the board, or on an edge, leaves an index at -1 and does nothing.
		if(column_touch>=0 && column_touch<C.COLUMNS && raw_touch>=0 && raw_touch <C.RAWS )
		{
			// Any non-plain code, including pressed gems and cleared cells, goes to handle_power,
			// whose default branch ignores unknown codes.
			if(pos[raw_touch][column_touch]>=C.BLUE && pos[raw_touch][column_touch] <=C.RED)
			{
				destroy( raw_touch, column_touch );	
			}
			else 
				handle_power( raw_touch,column_touch);

		}


	}



	/**
	 * The touched star is shown as a column animation while its column is cleared.
	 */
	private void Discharge_COLUMN(int rt,int ct)
	{
		pos[rt][ct]=C.DISCHARGE_COLUMN_ANIMATION;
		EleColumn_Generate(rt,ct);

	}

	private void Discharge_RAW(int rt,int ct)
	{
		pos[rt][ct]=C.DISCHARGE_RAW_ANIMATION;
		EleRaw_Generate(rt,ct);

	}

	/**
	 * Each plain gem in column j becomes NIL for 200 points; a column of 11 plain gems adds 2200.
	 */
	public void EleColumn_Generate(int i,int j)
	{
		for(int temp=0;temp<C.RAWS;temp++)
		{
			if(pos[temp][j]>=C.BLUE && pos[temp][j]<=C.RED)
			{
				score+=200;
				pos[temp][j]=C.NIL;
				Animation_Counter[temp][j] = 0;
			}
		}
		Music_Manager.rawColumn();
	}

	/**
	 * Clears row i the same way; a full row of 8 plain gems adds 1600.
	 */
	public void EleRaw_Generate(int i,int j)
	{
		for(int temp=0;temp<C.COLUMNS;temp++)
		{
			if(pos[i][temp]>=C.BLUE && pos[i][temp]<=C.RED)
			{
				score+=200;
				pos[i][temp]=C.NIL;
				Animation_Counter[i][temp] = 0;
			}
		}
		Music_Manager.rawColumn();
	}

	/**
	 * Clears every plain gem for 150 each; a full 11 by 8 board of plain gems adds 13200.
	 */
	void ClearAll()
	{
		for(int i=0;i<C.RAWS;i++)
		{
			for(int j=0;j<C.COLUMNS;j++)
			{
				if(pos[i][j]>=C.BLUE && pos[i][j]<=C.RED)
				{
					score+=150;
					Animation_Counter[i][j] = 0;
					Animation_delay_Counter[i][j] = 0;

					pos[i][j]=C.NIL;
				}
			}
		}
		Music_Manager.clearAll();

	}

	private void handle_power(int i, int j) {

		// Each power code picks its effect; plain colours never get here because handleTouch sends
		// them to destroy.
		switch( pos[i][j] )
		{
		case C.POWER_PLUS:
			// The power cell becomes a random gem first, so it is blasted too if it lies on row 5
			// or column 3.
			pos[i][j] = rand.nextInt(C.TOTAL_GEMS);
			GameView.isDrawPlusPower = true;			
			blastInPlusShape(); 
			Music_Manager.cross();
			break;
		case C.POWER_STAR:
			Animation_Counter[i][j] = 0;
			Animation_delay_Counter[i][j] = 0;
			// A star clears its column or its row with equal chance.
			if(rand.nextInt(2)==0)
				Discharge_COLUMN(i,j);
			else
				Discharge_RAW(i,j);		
			break;	
		case C.POWER_BOMB:

			// Radius 1 covers a 3 by 3 square, radius 2 below a 5 by 5 one, both cut at the board
			// edges.
			Blast(i,j,1);
			break;
		case C.POWER_BOMB_25:

			Blast(i,j,2);
			break;
		case C.POWER_CLEARALL:
			pos[i][j]=C.NIL;
			GameView.isDrawClearAllScreen=true;
			ClearAll();
			break;

		// Sets up the colour fill flight: pixel source from the touched cell and a random target
		// cell, whose column goes to colorFillX and row to colorFillY. Nothing around the target
		// changes in this branch.
		case C.POWER_COLORFILL:
			pos[i][j]=rand.nextInt(C.TOTAL_GEMS);
			colorFillSourceX=x[j];
			colorFillSourceY=y[i];

			int x1=rand.nextInt(C.COLUMNS);
			int y1=rand.nextInt(C.RAWS);

			colorFillDesX=x[x1];
			colorFillDesY=y[y1];
			colorFillX=x1;
			colorFillY=y1;
			flyColorFill=true;
			GameView.isIniColorFill = false;

			break;

		case C.POWER_RANDOMREMOVE:
			pos[i][j]=C.POWER_BOMB_ANIMATION;
			randomRemove();
			break;
		// Stores the touched cell's pixel position for the watch flight and marks the cell with an
		// animation code.
		case C.POWER_TIME:
			TimeXPos=x[j];
			TimeYPos=y[i];
			pos[i][j]=C.POWER_COLORBOMB_ANIMATION;

			GameView.isFlyWatchAniHandler = false;
			flyWatch=true;
			break;

		// Clears only row i; the pixel position is kept in tplusX and tplusY.
		case C.POWER_TPLUS:
			pos[i][j]=rand.nextInt(C.TOTAL_GEMS);
			tplusX=x[j];
			tplusY=y[i];
			GameView.isDrawTplusRaw = true;	
			blastRawOfTplusPower(i);			
			break;

		case C.POWER_T:
			pos[i][j]=rand.nextInt(C.TOTAL_GEMS);
			blastInPlusShape(); 
			GameView.tCenterAnimation = true;
			Music_Manager.tshape();
			break;

		case C.BLUE_COLORBOMB:			
		case C.GREEN_COLORBOMB:		
		case C.ORANGE_COLORBOMB:		
		case C.PURPLE_COLORBOMB:		
		case C.RED_COLORBOMB:			
			// Colour bomb codes are 400 plus the colour, so ORANGE_COLORBOMB 402 minus 400 gives
			// 2, orange.
			destroyAllOfSameColor( i , j , pos[i][j]-C.BLUE_COLORBOMB );
			break;


		default:
			break;

		}




	}
	/**
	 * Pixel position of the last TPLUS power touched.
	 */
	int tplusX,tplusY;



	/**
	 * Plain gems in row i become animation cells for 150 each.
	 */
	void blastRawOfTplusPower(int i)
	{
		for(int x=0;x<C.COLUMNS;x++)
		{
			if(pos[i][x]>=C.BLUE && pos[i][x]<=C.RED)
			{
				pos[i][x]=C.POWER_BOMB_ANIMATION;
				score+=150;
			}
		}
		Music_Manager.tMix();
	}

	/**
	 * Always works on column 0, whatever cell was touched.
	 */
	void blastColOfTplusPower()
	{

		for(int i=0;i<C.RAWS;i++)
		{

			System.out.println("caled.........................");

			if(pos[i][0]>=C.BLUE && pos[i][0]<=C.RED)
			{
				score+=150;
				pos[i][0]=C.POWER_BOMB_ANIMATION;
			}
		}
	}

	/**
	 * Uses row 5 and column 3 whatever cell was touched; each plain gem found in column 3 also
	 * marks column 4 of that row.
	 */
	void blastInPlusShape()
	{

		int centerX = 3;
		int centerY = 5;

		for(int i=0;i<C.COLUMNS;i++)
		{

			if(pos[centerY][i]>=C.BLUE && pos[centerY][i]<=C.RED)
			{
				score+=150;
				pos[centerY][i]=C.POWER_BOMB_ANIMATION;
			}
		}

		for(int i=0;i<C.RAWS;i++)
		{

			if(pos[i][centerX]>=C.BLUE && pos[i][centerX]<=C.RED)
			{
				score+=150;
				pos[i][centerX]=C.POWER_BOMB_ANIMATION;
				pos[i][centerX+1]=C.POWER_BOMB_ANIMATION;
			}
		}

	}

	/**
	 * Marks the four border lines; a corner scores once, because the first loop turns it into an
	 * animation code that the second loop no longer counts as plain.
	 */
	void blastInSquareShape()
	{
		for(int i=0;i<C.COLUMNS;i++)
		{
			if(pos[0][i]>=C.BLUE && pos[0][i]<=C.RED)
			{
				score+=150;
				pos[0][i]=C.POWER_BOMB_ANIMATION;				
			}
			if(pos[C.RAWS-1][i]>=C.BLUE && pos[C.RAWS-1][i]<=C.RED)
			{
				score+=150;
				pos[C.RAWS-1][i]=C.POWER_BOMB_ANIMATION;
			}
		}
		for(int i=0;i<C.RAWS;i++)
		{
			if(pos[i][0]>=C.BLUE && pos[i][0]<=C.RED)
			{
				score+=150;
				pos[i][0]=C.POWER_BOMB_ANIMATION;
			}
			if(pos[i][C.COLUMNS-1]>=C.BLUE && pos[i][C.COLUMNS-1]<=C.RED)
			{
				score+=150;
				pos[i][C.COLUMNS-1]=C.POWER_BOMB_ANIMATION;
			}
		}
	}


	/**
	 * Returns only after 30 distinct plain gems are marked, because a marked cell no longer
	 * qualifies, or after every plain gem is marked when the board holds fewer than 30.
	 */
	private void randomRemove() {
		int cnt=0,plain=0;
		for(int i=0;i<C.RAWS;i++)
			for(int j=0;j<C.COLUMNS;j++)
				if(pos[i][j]>=C.BLUE && pos[i][j]<=C.RED)
					plain++;
		while(cnt<30 && cnt<plain)
		{
			int i=rand.nextInt(C.RAWS);
			int j=rand.nextInt(C.COLUMNS);
			if(pos[i][j]>=C.BLUE && pos[i][j]<=C.RED)
			{
				score+=150;
				pos[i][j]=C.POWER_BOMB_ANIMATION;
				cnt++;
			}
		}
		Music_Manager.random();
	}

	/**
	 * Compares each cell with the colour value, so only plain gems of that colour match; the bomb
	 * cell is marked last because its 400s code never equals a colour.
	 */
	private void destroyAllOfSameColor( int r , int c , int color )
	{
		System.out.println("color is..."+color);
		for(int i=0;i<C.RAWS;i++)
		{

			for(columnIndex=0;columnIndex<C.COLUMNS;columnIndex++)
			{
				Animation_Counter[i][columnIndex] = 0;

				if(pos[i][columnIndex] == color)
				{
					score+=150;
					System.out.println("position is..."+pos[i][columnIndex]);
					pos[i][columnIndex]=C.POWER_COLORBOMB_ANIMATION;	
				}				
			}
		}
		pos[r][c]=C.POWER_COLORBOMB_ANIMATION;	
		Music_Manager.colorBomb();
	}


	/**
	 * The loop body runs once: one random cell, and if it is plain its hint group is rebuilt and
	 * its neighbours get its colour.
	 */
	void CalculatePossibility()
	{
		int cnt=0;
		int raw=rand.nextInt(C.RAWS);
		int col=rand.nextInt(C.COLUMNS);

		while(cnt<1)
		{
			// the result is not used, only the hint stack gets rebuilt
			if( pos[raw][col]>=C.BLUE && pos[raw][col]<=C.RED  )
				getHint(raw, col);
			if( pos[raw][col]>=C.BLUE && pos[raw][col]<=C.RED  )
				createPossibility(raw, col);

			cnt++;
			raw=rand.nextInt(C.RAWS);
			col=rand.nextInt(C.COLUMNS);
		}

	}



	/**
	 * Returns true when a group of three or more is cleared, and false when the touch misses.
	 */
	private boolean destroy( int r, int c )
	{
		// handleTouch only calls this on a plain gem, so every cell pushed holds that same colour
		// code.
		STACK=new Stack();
		STACK.push( r , c );
		if( r > 0 )
			if( pos[ r ][ c ] == pos[ r - 1 ][ c ] )
				STACK.push( r - 1 , c );
		if( r < (C.RAWS-1) )
			if( pos[ r ][ c ] == pos[ r + 1 ][ c ] )
				STACK.push( r + 1 , c );
		if( c > 0 )
			if( pos[ r ][ c ] == pos[ r ][ c - 1 ] )
				STACK.push( r , c - 1 );
		if( c < ( C.COLUMNS - 1) )
			if( pos[ r ][ c ] == pos[ r ][ c + 1 ] )
				STACK.push( r , c + 1 );

		int stack_counter;
		for( stack_counter = 0; stack_counter <= STACK.top; stack_counter++ )
		{
			int stack_raw = STACK.x[ stack_counter ];
			int stack_column = STACK.y[ stack_counter ];

			if( stack_raw != 0 )
				if( pos[ stack_raw ][ stack_column ] == pos[ stack_raw - 1 ][ stack_column ] )
					STACK.push( stack_raw - 1, stack_column );
			if( stack_raw != ( C.RAWS - 1 ) )
				if( pos[ stack_raw ][ stack_column ] == pos[ stack_raw + 1 ][ stack_column ] )
					STACK.push( stack_raw + 1, stack_column );
			if( stack_column != ( C.COLUMNS - 1 ) )
				if( pos[ stack_raw ][ stack_column ] == pos[ stack_raw ][ stack_column + 1 ] )
					STACK.push( stack_raw, stack_column + 1 );
			if( stack_column !=0 ) 
				if( pos[ stack_raw ][ stack_column ] == pos[ stack_raw ][ stack_column - 1 ] )
					STACK.push( stack_raw, stack_column - 1 );
		}

		// Three or more cells clear the group; eleven or more (top >= 10) play the longest chain
		// sound.
		if( STACK.top >= 2 )
		{
			if(STACK.top >= 10)
				Music_Manager.play_longest_chain();
			else
				Music_Manager.play_crash();
			minus_two_flag = false;
			no_bubbles = 0;
			// Each cell adds 100 to score and 25 to totalScore, so a group of 4 adds 400 and 100.
			for( stack_counter = 0; stack_counter <= STACK.top; stack_counter++ )
			{

				Animation_Counter[STACK.x[stack_counter]][STACK.y[stack_counter]]=0;		
				Animation_delay_Counter[STACK.x[stack_counter]][STACK.y[stack_counter]]=0;

				if(pos[STACK.x[stack_counter]][STACK.y[stack_counter]]>=C.BLUE && pos[STACK.x[stack_counter]][STACK.y[stack_counter]]<=C.RED )
				{
					totalScore+=25;
					pos[STACK.x[stack_counter]][STACK.y[stack_counter]]=C.NIL;
					no_bubbles+=1;
					score+=100;	
				}

			}
			// After the group is gone, a random cell may get matching neighbours so a move stays
			// possible.
			CalculatePossibility();
			chain++;
			bonus+=10;		
			TotalBonus+=bonus;
			return true;
		}
		else
		{

			chain = 0;
			bonus=25;
			if(TotalBonus>100)
				TotalBonus-=100;
			else
				TotalBonus=0;

			// no match: mark the touched gems as pressed
			for( stack_counter = 0; stack_counter <= STACK.top; stack_counter++ )
			{
				GameView.inc = 0;
				GameView.smallGemSize = C.GEMSIZE/8;
				// Adding PRESSED turns green 1 into 301, which is no longer plain, so a later
				// touch there goes to handle_power and hits its default branch.
				pos[STACK.x[stack_counter]][STACK.y[stack_counter]]+=C.PRESSED;		
				System.out.println("un match bubble counter is....."+stack_counter);
			}		

		}
		return false;
	}
	/**
	 * Puts a random colour from 0 to TOTAL_GEMS-1 into the cell.
	 */
	public void newCube(int i,int j)
	{

		pos[i][j]=rand.nextInt(C.TOTAL_GEMS);
	}

	/**
	 * The centre is marked first, so it is not scored. The square is cut at the borders: radius 1
	 * at (0,0) covers rows 0 to 1 and columns 0 to 1. Radius 2 plays the bomb sound, radius 1 the
	 * slice sound.
	 */
	private void Blast(int rt,int ct,int no)
	{
		System.out.println("no is..."+no);
		pos[rt][ct] = C.POWER_BOMB_ANIMATION;
		int raw_start=rt-no;
		int column_start=ct-no;
		int raw_end=rt+no;
		int column_end=ct+no;
		if(raw_start<0) raw_start=0;
		if(column_start<0) column_start=0;
		if(raw_end > C.RAWS-1)raw_end=C.RAWS-1;
		if(column_end > C.COLUMNS-1)column_end=C.COLUMNS-1;

		for(int i=raw_start;i<=raw_end;i++)
		{
			for(int j=column_start;j<=column_end;j++)
			{
				if(pos[i][j]>=C.BLUE && pos[i][j]<=C.RED)
				{
					score+=150;
					pos[i][j]=C.POWER_BOMB_ANIMATION;
					Animation_Counter[i][j] = 0;

				}
			}
		}
		if(no==2)
			Music_Manager.bomb();

		if(no==1)
			Music_Manager.slice();
	}


	/**
	 * Paints plain gems in the 5 by 5 square around (rt, ct), cut at the borders, with one random
	 * colour; the centre takes that colour whatever it held. No score is added.
	 */
	public void FillColor(int rt,int ct)
	{
		int no=2;		
		System.out.println("no is..."+no);
		int color=rand.nextInt(C.TOTAL_GEMS);
		pos[rt][ct]=color;
		int raw_start=rt-no;
		int column_start=ct-no;
		int raw_end=rt+no;
		int column_end=ct+no;
		if(raw_start<0) raw_start=0;
		if(column_start<0) column_start=0;
		if(raw_end > C.RAWS-1)raw_end=C.RAWS-1;
		if(column_end > C.COLUMNS-1)column_end=C.COLUMNS-1;

		for(int i=raw_start;i<=raw_end;i++)
		{
			for(int j=column_start;j<=column_end;j++)
			{
				if(pos[i][j]>=C.BLUE && pos[i][j]<=C.RED)
				{
					pos[i][j]=color;
					Animation_Counter[i][j] = 0;
				}
			}
		}


	}


}
