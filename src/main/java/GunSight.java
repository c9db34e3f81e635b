/*
 * Runs a mouse-aimed shooting game as an applet. init reads the applet parameters and builds the
 * off-screen buffer, the sprite pools and their managers. A single animation thread then loads the
 * score list, the sounds and the images before it enters a fixed-rate loop. Each pass of the loop
 * applies key toggles, advances whichever mode is active, and redraws the frame into the
 * off-screen image before copying it to the screen. During play, a flat integer script in SeqTable
 * is stepped frame by frame and launches enemy sprites through MSManager; running past the end of
 * the script switches to the ending mode.
 */
import java.applet.Applet;
import java.applet.AudioClip;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.util.Date;

public class GunSight extends Applet implements Runnable
{
	Thread animation;
	MediaTracker mt;
	Graphics offscreen;
	Image offImage;
	int score;
	/**
	 * Starts at -1 and becomes MODE_READY (-2) in init. run treats any negative mode as not yet
	 * started and opens the title only in that case.
	 */
	int mode = -1;
	static final int MODE_TITLE = 0;
	static final int MODE_GAME = 5;
	static final int MODE_ENDING = 9;
	static final int MODE_READY = -2;
	boolean loadedScore = false;
	boolean loadedImage = false;
	boolean loadedSound = false;
	static FontMetrics smallFm;
	static FontMetrics mediumFm;
	static FontMetrics bigFm;
	static FontMetrics tokutenFm;
	static FontMetrics titleFm;
	static FontMetrics lankingFm;
	static Font smallFont = new Font("TimesRoman", Font.BOLD, 14);
	static Font mediumFont = new Font("TimesRoman", Font.BOLD, 16);
	static Font bigFont = new Font("TimesRoman", Font.BOLD, 20);
	static Font tokutenFont = new Font("Helvetica", Font.BOLD, 20);
	static Font titleFont = new Font("TimesRoman", Font.ITALIC, 80);
	static Font lankingFont = new Font("Times New Roman", Font.ITALIC, 20);
	boolean soundOn = true;
	AudioClip soundBaku;
	AudioClip soundBeam;
	boolean pause = false;
	Image[] gunImage = new Image[3];
	int[] gunTable = {0, 1, 0, 2};
	int[] gunWait  = {1, -1, 0, 0};
	GunBMS gunBms;
	/**
	 * These kind codes are used both to register each pool with MSManager and as the opcodes in
	 * SeqTable, so the numbers must stay in step with both.
	 */
	static final int KIND_MS_BALL = 101;
	Image[] ballImage = new Image[7];
	int[] ballTable = {0, 1, 2, 3, 4, 5, 6};
	int[] ballWait  = {1, 1, 1, 1, 1, 1, 1};
	static final int fnlDemodoriBMSSuu = 10;
	/**
	 * Pool of sprites built once in InitSprite and registered under KIND_MS_BALL. The other pools
	 * below follow the same pattern with their own kind code.
	 */
	MoveSprite[] demodoriBms = new MoveSprite[fnlDemodoriBMSSuu];
	static final int KIND_MS_SNAKE = 102;
	Image[] snakeImage = new Image[8];
	int[] snakeTable = {0, 1, 2, 3, 4, 5, 6, 7};
	int[] snakeWait  = {0, 0, 0, 0, 0, 0, 0, 0};
	static final int fnlSnakeBMSSuu = 10;
	MoveSprite[] snakeBms = new MoveSprite[fnlSnakeBMSSuu];
	static final int KIND_MS_BOUND = 103;
	Image[] boundImage = new Image[4];
	int[] boundTable = {0, 1, 2, 3};
	int[] boundWait  = {0, 0, 0, 0};
	static final int fnlBoundBMSSuu = 10;
	MoveSprite[] boundBms = new MoveSprite[fnlBoundBMSSuu];
	static final int KIND_MS_TAMA = 104;
	Image[] tamaImage = new Image[6];
	int[] tamaTable = {0, 1, 2, 3, 4, 5};
	int[] tamaWait  = {1, 1, 1, 1, 1, 1};
	static final int fnlBeedamaBMSSuu = 10;
	MoveSprite[] beedamaBms = new MoveSprite[fnlBeedamaBMSSuu];
	static final int KIND_MS_BOSS = 151;
	Image[] bossImage = new Image[1];
	int[] bossTable = {0};
	int[] bossWait  = {0};
	static final int fnlBoss1BMSSuu = 1;
	MoveSprite[] boss1Bms = new MoveSprite[fnlBoss1BMSSuu];
	static final int KIND_MS_MOJI = 201;
	String[] mojiStr   = {"START"};
	int[] mojiTable  = {0};
	int[] mojiWait   = {0};
	static final int fnlMojiSMSSuu = 1;
	MoveSprite[] mojiSms = new MoveSprite[fnlMojiSMSSuu];
	static final int KIND_MS_TOKUTEN = 202;
	static final int fnlTokutenSMSSuu = 10;
	MoveSprite[] tokutenSms = new MoveSprite[fnlTokutenSMSSuu];
	static final String strScore = "SCORE ";
	static final String STR_PAUSE = " PAUSE";
	static final String STR_SOUNDON = "Sound:on  ";
	static final String STR_SOUNDOFF = "Sound:off ";
	/**
	 * Target frame period in milliseconds, read from the "wait" parameter with a default of 50.
	 * run sleeps whatever part of it the frame did not use.
	 */
	long WAIT_TIME;
	MSManager msm;
	StarManager starM;
	Title title;
	Ending ending;
	ScoreList sl;
	static int width, height;
	static final int KIND_SEQ_WAIT = 0;
	static final int KIND_SEQ_END = -1;
	/**
	 * Level script read one entry at a time by run. A 0 entry loads the following value as a frame
	 * countdown, and -1 freezes stepping. Any other value is a kind code: it is passed to
	 * MSManager.StartItem together with the table and the index after it, and the returned index
	 * is where reading resumes. For example, the opening pair 0, 10 holds the script for 10
	 * frames, about 500 ms at the default wait.
	 */
	static final int SeqTable[] = {
		0,		10, 103,  3, 30, 10,  0, 15, 0,  3,
				0,  		  10, 103,  1, 50, -10, 0, 15, 0,  3,
				      103,  1, 50, -7, -1, 15, 0,  3,
				0,  	   	  10, 103,  3, 50,  10, 0, 15, 0,  3,
				          103,  3, 50,  7,  1, 15, 0,  3,
				          103,  3, 50,  4,  2, 15, 0,  3,
				0,  	   	  10, 103,  1, 70, -10,  0, 15, 0,  3,
				          103,  1, 70, -7, -1, 15, 0,  3,
				          103,  1, 70, -4, -2, 15, 0,  3,
				          103,  1, 70, -1, -3, 15, 0,  3,
				0,  	   	  10, 101,  3, 30,  10, 0,  0, 5,
				         	  101,  1, 70, -10, 0,  0, 3,
						 	  101,  1, 70, -13, 0,  0, 7,
				           	  101,  3, 40,  10, 0,  0, 3,
						 	  101,  3, 40,  13, 0,  0, 3,
						 	  101,  3, 40,  16, 0,  0, 10,
				           	  101,  1, 60, -10, 0,  0, 3,
						 	  101,  1, 60, -13, 0,  0, 3,
						 	  101,  1, 60, -16, 0,  0, 3,
						 	  101,  1, 60, -19, 0,  0, 10,
				           	  101,  3, 50,  10, 0,  0, 3,
						 	  101,  3, 50,  13, 0,  0, 3,
						 	  101,  3, 50,  16, 0,  0, 3,
						 	  101,  3, 50,  19, 0,  0, 3,
						 	  101,  3, 50,  22, 0,  0, 10,
				            	   104,  0, 20,  8, 3,
				            	   104,  3, 30,  4, 3, 0, 20,
				            	   104,  1, 70, 12, 3,
				            	   104,  2, 80,  0, 3,
				            	   104,  1, 99, 14, 3, 0, 30,
				            	   104,  3, 70,  4, 3,
				            	   104,  2, 20,  0, 3,
				            	   104,  3, 99,  2, 3,
				            	   104,  0, 10,  7, 3,
				            	   104,  1, 90, 13, 3, 0, 40,
				            	   104,  0, 28,  6, 3,
				            	   104,  2, 32,  2, 3,
				            	   104,  1, 39, 13, 3,
				            	   104,  3, 41,  3, 3,
				            	   104,  0, 48,  8, 2,
				            	   104,  2, 52,  0, 2,
				            	   104,  1, 59, 11, 3,
				            	   104,  3, 61,  5, 3,
				            	   104,  0, 68, 10, 3,
				            	   104,  2, 72, 14, 3, 0, 40,
				            	   103,  3, 30, 10, 0, 15, 3, 3,
				            	   103,  3, 40, 10, 0, 15, 3, 3,
				            	   103,  3, 50, 10, 0, 15, 3, 3,
				            	   103,  3, 60, 10, 0, 15, 3, 3, 0, 5,
				            	   103,  1, 40, -10, 0, -15,  -3, 3,
				            	   103,  1, 50, -10, 0, -15,  -3, 3,
				            	   103,  1, 60, -10, 0, -15,  -3, 3,
				            	   103,  1, 70, -10, 0, -15,  -3, 3, 0, 50,
						           103,  1, 53, -10, 0,  20, 0, 3,
				           	   	   103,  1, 57, -10, 0, -20, 0, 3 ,
				                   103,  3, 10,  10, 0, -30, 0, 5 ,
				                   103,  3, 90,  10, 0,  30, 0, 5 , 0, 50,
						           103,  3, 40,  13, -1,  15, 0, 3,
				           	   	   103,  3, 40,  13, -2,  15, 0, 3,
				                   103,  3, 40,  13, -3,  15, 0, 3,
				                   103,  3, 40,  13, -4,  15, 0, 3, 0,  5,
						           103,  1, 60, -13,  1,  15, 0, 3,
				           	       103,  1, 60, -13,  2,  15, 0, 3,
				                   103,  1, 60, -13,  3,  15, 0, 3,
				                   103,  1, 60, -13,  4,  15, 0, 3, 0, 50,
						           103,  3, 30,  7,  1,  15, 0, 3,
				           	       103,  3, 30,  4,  2,  15, 0, 3,
				                   103,  3, 30,  1,  3,  15, 0, 3, 0,  5,
						           103,  1, 50, -8,   0, 15, 0, 5, 0, 3,
				           	       103,  1, 50, -8,   0, 15, 0, 5, 0, 3,
				                   103,  1, 50, -8,   0, 15, 0, 5, 0, 3,
				                   103,  1, 50, -8,   0, 15, 0, 5, 0,  5,
						           103,  3, 70,  7, 1, 15, 0, 1,
				           	       103,  3, 70,  4, 2, 15, 0, 1,
				                   103,  3, 70,  1, 3, 15, 0, 1, 0,  5,
						           102,  1, 50,  0, 30,  6, 5,  11,  10,  0, 20,  4,  10, -1,
								   0,  3,
								   102,  1, 50,  0, 30,  6, 5,  11,  10,  0, 20,  4,  10, -1,
								   0,  3,
								   102,  1, 50,  0, 30,  6, 5,  11,  10,  0, 20,  4,  10, -1,
								   102,  2, 50, 14,  2,  4, 2,  12, 2, 2, 2,  -1,
								   0,  3,
								   102,  2, 50, 14,  2,  4, 2,  12, 2, 2, 2,  -1,
								   0,  3,
								   102,  2, 50, 14,  2,  4, 2,  12, 2, 2, 2,  -1,
								   0,  3,									
								   102,  3, 50,  0, 10,  7, 2,   0, 10, 8, 1, -1,
								   0,  3,
								   102,  3, 50,  0, 10,  7, 2,   0, 10, 8, 1, -1,
								   0,  3,
								   102,  3, 50,  0, 10,  7, 2,   0, 10, 8, 1, -1,
								   0, 50,
								   103,  3, 40, 10, 0, 15, 3, 3,
								   103,  3, 50, 10, 0, 15, 3, 3,
								   103,  3, 60, 10, 0, 15, 3, 3,
								   103,  3, 70, 10, 0, 15, 3, 3,
								   102,  2, 70, 14,  2,  4, 2,  12, 2, 2, 2,  -1,
								   0,  3,
								   102,  2, 70, 14,  2,  4, 2,  12, 2, 2, 2,  -1,
								   0,  3,
								   102,  2, 70, 14,  2,  4, 2,  12, 2, 2, 2,  -1,				
								   101, 1, 50, -13, 0,  0, 3,									
								   101,  1, 50, -16, 0,  0, 3,
								   101,  1, 50, -19, 0,  0, 3,
								   101,  1, 50, -22, 0,  0, 3,
								   104, 0,  50,  8,    10,
								   104, 2,  50,  0,    10,
								 0, 50, 101, 0,  30, 12, 10,
								 	101, 1,  30,-12, 10, 
								 	101, 2,  70,-12,-10, 
								 	101, 3,  70, 12, -10, 0, 15,
								 	101, 0,   0, 18,  16,  
								 	101, 0,  25, 13,  16,  
								 	101, 0,  50,  0,  16,  
								 	101, 0,  75,-13,  16,  
								 	101, 0, 100,-18,  16,   0, 45,
								 	101, 2,  50,  0,  -16,  
								 	101, 2,  45, 8,  -11,  
								 	101, 2,  55,-8,  -11,  
								 	101, 2,  40, 12,  -6,  
								 	101, 2,  60,-12,  -6,  0, 15,
								 	101, 1,  20,-18,  -2,  0, 3,
								 	101, 1,  40,-16,  -5,  0, 3,
								 	101, 1,  60,-14,  -8,  0, 3,
								 	101, 1,  80,-12, -11,  0, 3,
								 	101, 1, 100,-10, -14, 0, 35,
								 	101, 0,  50, 0,  5,   
								 	101, 0,  10, 12, 8,     
								 	101, 0,  90,-12,  8,     
								 	101, 3,  50, 16,  2,           
								 	101, 1,  50,-16,  2, 0, 15,    
								 	101, 3,  50,  8, 0, 0, 3,
								 	101, 3,  50, 11, 0, 0, 3,
								 	101, 3,  50, 14, 0, 0, 3,
								 	101, 3,  50, 17, 0, 0, 3,
								 	101, 3,  50, 19, 0, 0, 25, 
								 	101, 1,  50,-8, 0, 0, 3,
								 	101, 1,  50,-11, 0, 0, 3,
								 	101, 1,  50,-14, 0, 0, 3,
								 	101, 1,  50,-17, 0, 0, 3,
								 	101, 1,  50,-19, 0,
								 		102, 2,  25,  0, 5, 15, 2,   3, 2, 14, 2,   4, 2, 11, 2, 0, 20, -1,
								 		102, 2,  50,  0, 5, 15, 2,   2, 2, 13, 2,   4, 2, 11, 2, 0, 20, -1,
								 		102, 2,  75,  0, 5, 14, 2,   2, 2, 12, 2,   3, 2, 15, 2, 0, 20, -1,
								 		102, 1,  33,  0, 5, 14, 2,   3, 2, 15, 3,   1, 2, 14, 2, 0, 20, -1,
										102, 1,  66,  0, 5, 15, 2,   3, 2, 14, 2,   4, 2, 14, 2, 0, 20, -1,
										102, 0,  70,  0, 5, 15, 2,   3, 2, 14, 2,   4, 2, 11, 2, 0, 20, -1,
										102, 0,  45,  0, 5, 15, 2,   2, 2, 13, 2,   4, 2, 11, 2, 0, 20, -1,
										102, 0,  20,  0, 5, 14, 2,   2, 2, 12, 2,   3, 2, 15, 2, 0, 20, -1,
										102, 3,  60,  0, 5, 14, 2,   3, 2, 15, 3,   1, 2, 14, 2, 0, 20, -1,
										102, 3,  30,  0, 5, 15, 2,   3, 2, 14, 2,   4, 2, 14, 2, 0, 20, -1,	
								0, 70, 151, 0,  50, 8, 5, -1
	};
	/**
	 * Read position in SeqTable and the frames left before the next entry is read. startGame
	 * resets both to zero.
	 */
	int ixSeqTab;
	int cntSeqWait;
	/**
	 * Last mouse position seen in play. -1 means there is no earlier position yet, so the first
	 * move does not scroll the stars.
	 */
	static int svx = -1;
	static int svy = -1;
	static final int SUU_KEY = 20;
	/**
	 * Key states from the previous frame. handleKeyboard compares them with key[] so that a toggle
	 * fires once, on release.
	 */
	boolean svKeyPause;
	boolean svKeySound;
	/**
	 * Only indexes 0 to 3 are written, by keyboardEvent, for the E, C, S and P keys.
	 */
	boolean key[] = new boolean[SUU_KEY];

	public void init()
	{
		this.mode = MODE_READY;
		showStatus("NOW LOADING ...");
		// init0 must run before the animation thread starts, because run relies on the buffer, the
		// fonts and the managers that init0 creates.
		init0();
		requestFocus(); 
	}
	
	public void init0()
	{
		// This local score shadows the field and holds only the "score" parameter, which becomes
		// the ending's minimum score.
		int star, score;
		String strStar, strWait, strScore;
			
		this.score = 0;
		mode = MODE_READY;
	
		// 変数初期化		
		soundBaku = null;
		soundBeam = null;
		
		// 銃の初期位置
		svx = -1; 
		svy = -1;
		
		// 星の密度
		strStar = getParameter("star");
		try {
			// A missing or non-numeric parameter makes valueOf throw, so the catch supplies the
			// default. The same holds for "wait" and "score" below.
			star = Integer.valueOf(strStar).intValue();
		} catch (Exception e) {
			star = 0;
		}

		// タイマー割り込み(待ち時間)
		strWait = getParameter("wait");
		try {
			WAIT_TIME = Integer.valueOf(strWait).intValue();
		} catch (Exception e) {
			WAIT_TIME = 50;
		}
	
		// エンディングで入賞するのに必要な最低得点
		strScore = getParameter("score");
		try {
			score = Integer.valueOf(strScore).intValue();
		} catch (Exception e) {
			score = -1;
		}
				
		// The size is taken once here, so the off-screen image and the static width and height
		// match the applet's size at init time.
		width  = bounds().width;
		height = bounds().height;
		offImage = createImage(width, height);
		offscreen = offImage.getGraphics();
		
		smallFm    = getFontMetrics(smallFont);
		mediumFm   = getFontMetrics(mediumFont);
		bigFm      = getFontMetrics(bigFont);
		tokutenFm  = getFontMetrics(tokutenFont);
		titleFm    = getFontMetrics(titleFont);
		lankingFm  = getFontMetrics(lankingFont);
		
		// msm must exist before InitSprite, which registers every sprite pool with it.
		msm = new MSManager(this);
	
	    starM = new StarManager(width, height, star);
	  	title = new Title(this);
	  	ending = new Ending(this);
	  	ending.MIN_SCORE = score;
	  	InitSprite();	
	}

	public void InitSprite() {

		// Sprites are built before their images have loaded. Their sizes are set later, in
		// InitSpriteSize.
		gunBms = new GunBMS(gunImage, gunTable, gunWait, this);
		 
		for (int i=0; i<fnlDemodoriBMSSuu; i++) 
			demodoriBms[i] = new DemodoriBMS(ballImage, ballTable, ballWait, this);
		msm.addItem(demodoriBms, KIND_MS_BALL);

		for (int i=0; i<fnlSnakeBMSSuu; i++) 
			snakeBms[i] = new SnakeBMS(snakeImage, snakeTable, snakeWait, this);
		msm.addItem(snakeBms, KIND_MS_SNAKE);

		for (int i=0; i<fnlBoundBMSSuu; i++) 
			boundBms[i] = new BoundBMS(boundImage, boundTable, boundWait, this);
		msm.addItem(boundBms, KIND_MS_BOUND);
		
		for (int i=0; i<fnlBeedamaBMSSuu; i++) 
			beedamaBms[i] = new BeedamaBMS(tamaImage, tamaTable, tamaWait, this);
		msm.addItem(beedamaBms, KIND_MS_TAMA);

		for (int i=0; i<fnlBoss1BMSSuu; i++) 
			boss1Bms[i] = new Boss1BMS(bossImage, bossTable, bossWait, this);
		msm.addItem(boss1Bms, KIND_MS_BOSS);

		// Only one message sprite exists, and it shows the "START" string in the big white font.
		mojiSms[0] = new MessageSMS(mojiStr, mojiTable, mojiWait, Color.white, bigFont, bigFm, this);
		msm.addItem(mojiSms, KIND_MS_MOJI);
		
		for (int i=0; i<fnlTokutenSMSSuu; i++) 
			tokutenSms[i] = new TokutenSMS(this, tokutenFont, tokutenFm);
		msm.addItem(tokutenSms, KIND_MS_TOKUTEN);
		
	}
	public void InitSpriteSize() {
	
		// run calls this only after the MediaTracker wait, so the images are fully loaded when
		// SetWidthHeight runs.
		gunBms.SetWidthHeight();
		for (int i = 0; i < fnlDemodoriBMSSuu; i++) demodoriBms[i].SetWidthHeight();
		for (int i = 0; i < fnlSnakeBMSSuu; i++) snakeBms[i].SetWidthHeight();
		for (int i = 0; i < fnlBoundBMSSuu; i++) boundBms[i].SetWidthHeight();
		for (int i = 0; i < fnlBeedamaBMSSuu; i++) beedamaBms[i].SetWidthHeight();
		for (int i = 0; i < fnlBoss1BMSSuu; i++) boss1Bms[i].SetWidthHeight();
		
	}
	
	public void startTitle()
	{
		title.Start();	
		mode = MODE_TITLE;
	}
	
	public void startGame()
	{	
		// Clears any sprites left over from an earlier round or from the title before a new round
		// begins.
		msm.StopItems();
		
		score	 = 0;
		ixSeqTab = 0;
		cntSeqWait = 0;
		
		gunBms.start();
		// Launches the START message through the same StartItem path the script uses. Two of its
		// arguments scale with the applet's height and width.
		msm.StartItem(KIND_MS_MOJI, 0, 50, 0, 15, -30, 0, height/30, 20, width/60);
		
		pause = false;
		// Resets the key states so that a key still held from the title cannot fire a toggle on
		// its release.
		initKey();
		
		mode = MODE_GAME;
	}

	public void endGame() {

		// Sprites are stopped before the ending starts, so none of them carry over into the score
		// screen.
		msm.StopItems();
		ending.Start();
		mode = MODE_ENDING;
	}
	
	public void loadImages() {

		// Guarded so that images are requested only once, even if run is entered again.
		if (mt != null) return;

		mt = new MediaTracker(this);

		for (int i=0; i < 7; i++) {
			ballImage[i] = 
				getImage(getDocumentBase(), "resource/coin" + (i+1) + ".gif");
			// Every image is placed in group 0, which run waits on and paint checks for errors and
			// completion.
			mt.addImage(ballImage[i], 0);
		}
		for (int i=0; i<6 ; i++) {
			tamaImage[i] = 
				getImage(getDocumentBase(), "resource/ball" + (i+1) + ".gif");
			mt.addImage(tamaImage[i], 0);
		}
		for (int i=0; i<8 ; i++) {
			snakeImage[i] = 
				getImage(getDocumentBase(), "resource/arrow" + (i+1) + ".gif");
			mt.addImage(snakeImage[i], 0);
		}
		for (int i=0; i<4 ; i++) {
			boundImage[i] = 
				getImage(getDocumentBase(), "resource/yellow" + (i+1) + ".gif");
			mt.addImage(boundImage[i], 0);
		}
		for (int i=0; i<3 ; i++) {
			gunImage[i] = 
				getImage(getDocumentBase(), "resource/gun" + (i+1) + ".gif");
			mt.addImage(gunImage[i], 0);
		}
		bossImage[0] = getImage(getDocumentBase(), "resource/boss1.gif");
		mt.addImage(bossImage[0], 0);
	}

	public void loadSound() {
	
		try {
			soundBeam = getAudioClip(getDocumentBase(), "resource/SE_L031.au");
			soundBaku = getAudioClip(getDocumentBase(), "resource/SE_L057.au");
			// Each clip is played and then stopped once right after loading. soundPlay skips this
			// when sound is off.
			soundPlay(0);
			soundStop();
			soundPlay(1);
			soundStop();
		} catch (Exception ex) {
			System.out.println("GunSight: Sound Load Error ");
		}
	}

	public boolean mouseMove(Event evt, int x, int y)
	{
		if (pause) return false;

		switch(mode)
		{
		case MODE_GAME:
			// Scrolls the stars by the pointer's movement. For example, moving from (100,100) to
			// (110,95) calls Move(-10, 5).
			if (svx > -1) starM.Move(svx - x, svy - y);
				
			svx = x; 
			svy = y;
			// Places the gun so that its centre sits under the cursor, using half of its width nx
			// and height ny.
			gunBms.x = x - (gunBms.nx / 2);
			gunBms.y = y - (gunBms.ny / 2);
			return true;

		default: 
			return false;
		}
	}
	
	public boolean mouseDrag(Event evt, int x, int y)
	{
		// Dragging is treated as moving, so the gun keeps following the pointer while a button is
		// held.
		return mouseMove(evt, x, y);
	}
		
	public boolean mouseDown(Event evt, int x, int y)
	{
		if (pause) return false;

		switch ( mode )
		{
		case MODE_GAME:
			soundPlay(0);
			// The hit test uses the gun's rectangle, and the points it returns are added to the
			// score. Shoot then sets the gun's shot state, which paint clears with ShootEnd after
			// drawing.
			score += msm.ShootCheck(gunBms.x, gunBms.y, gunBms.nx, gunBms.ny);
			gunBms.Shoot();
			return true;
			
		case MODE_TITLE:
			if (title.EndOk())
			{
				// The gun is placed at the click point before startGame, so it begins under the
				// cursor.
				gunBms.x = x - (gunBms.nx / 2);
				gunBms.y = y - (gunBms.ny / 2);
				startGame();
				return true;
			}	else return false;
		
		case MODE_ENDING:
			return ending.mouseDown();
	
		default:
			return false;
		}
	}

	public boolean mouseUp(Event evt, int x, int y)
	{
		return false;
		
	}
	
	public boolean keyDown(Event evt, int key) {
		// In the ending mode, key events return false so that they are not consumed here.
		if (mode != MODE_ENDING) {
			keyboardEvent(evt.key, true);
			return true;
		} else {
			return false;
		}
	}
		
	public boolean keyUp(Event evt, int key) {
		if (mode != MODE_ENDING) {
			keyboardEvent(evt.key, false);
			return true;
		} else {
			return false;
		}
	}

	protected void initKey() {
	
		for (int i = 0; i < SUU_KEY; i++)
		{
			key[i] = false;
		}
		svKeyPause = false;	
		svKeySound = false;	
	}

	protected void keyboardEvent(int keyVal, boolean pressFlag) {
		switch (keyVal) {

		// The cases are ASCII codes for upper- and lower-case E, C, S and P, so both cases map to
		// the same slot.
		case 69:
		case 101:
			key[0] = pressFlag;
			break;
		case 67:
		case 99:
			key[1] = pressFlag;
			break;
		case 83:
		case 115:
			key[2] = pressFlag;
			break;
		case 80:
		case 112:
			key[3] = pressFlag;
			break;
		}
	}

	protected void handleKeyboard() {
		// The sound setting flips when S is released: the key is up now and was down last frame.
		// Turning sound off also stops any clip that is playing.
		if (!key[2] && svKeySound) {
			if (soundOn) {
				soundOn = false;
				soundStop();
			} else {
				soundOn = true;
			}
		}
		svKeySound = key[2];
		
		switch(mode)
		{
		case MODE_GAME:
			// Pressing E while paused leaves the game for the title. Otherwise, releasing P
			// toggles the pause, in the same way that S toggles sound.
			if (key[0] && pause) {
				pause = false;
				startTitle();
			} else {
				if (!key[3] && svKeyPause) {
					if (pause) {
						pause = false;
					} else {
						pause = true;
					}
				}
				svKeyPause = key[3];
			}
			break;
		}
	}
	
	public void start()
	{
		// Only one animation thread runs at a time. stop clears this field so that a later start
		// can create a new thread.
		if (animation != null) return;

		animation = new Thread(this);
		if (animation != null) {
			animation.start();
		} else {
			System.out.println("Out of memory!");
		}

	}

	public boolean action(Event evt, Object what)
	{
		// Only the ending screen handles component actions.
		if (mode == MODE_ENDING)
		{
			return ending.action(evt, what);
		}
		else return false;
	}

	public void update(Graphics g)
	{
		// update calls paint directly, without clearing the background, because each mode fills
		// the whole off-screen image itself.
		paint(g);
	}
		
	public void paint(Graphics g) {
		//未だロード完了してない場合の処理(タイトル画面より前の事かな?)
		if (!(loadedSound & loadedImage))
		{
			g.setColor(Color.black);
			g.drawString("Loading... Sound data", 20, 20);
			// Shows progress in stages: the sound line first, then "Ok" and the image line once
			// sounds have loaded.
			if (!(loadedSound)) return;
			g.drawString("Ok", 20, 40);

			g.drawString("Loading... Image data", 20, 60);
			return;
		}

		//ロードエラー
		if ( mt.isErrorID(0) )
		{
			// An error on any group-0 image stops normal drawing. No frame is rendered after that.
			g.setColor(Color.black);
			g.drawString("Load Error", 20, 120);
			return;
		}
		else if ( !mt.checkID(0) )
		{
			g.setColor(Color.black);
			g.drawString("Loading...", 20, 140);
			return;
		}
		
		//モードごとの表示
		switch(mode)
		{
		//タイトル表示
		case MODE_TITLE:
			// Each mode clears the buffer to black, draws the star field, and then draws its own
			// layers before one copy to the screen.
			offscreen.setColor(Color.black); 
			offscreen.fillRect(0,0,width,height);
			
			starM.Paint(offscreen);	
			if (title.Paint(offscreen)) {
				PaintScore();
			}
			paintSound();
			g.drawImage(offImage, 0, 0, this);
			break;
		
		//ゲーム中
		case MODE_GAME:
			offscreen.setColor(Color.black); 
			offscreen.fillRect(0,0,width,height);

			starM.Paint(offscreen);	
			msm.paint(offscreen);
			gunBms.paint(offscreen);
			// ShootEnd runs after the gun is drawn, so the shooting pose set by mouseDown lasts
			// for exactly one painted frame.
			gunBms.ShootEnd();
			PaintScore();
			if (pause) {
				paintPause();
			}
			g.drawImage(offImage, 0, 0, this);
			break;
		
		//ゲーム後の(スコア表示等)画面
		case MODE_ENDING:
			offscreen.setColor(Color.black);
			offscreen.fillRect(0,0,width,height);
			
			starM.Paint(offscreen);
			ending.Paint(offscreen);
			PaintScore();

			g.drawImage(offImage, 0, 0, this);
			break;
		
		default:  //MODE_READYだと思う
			break;
		}
	}//paint()あと

	private void PaintScore() {
		offscreen.setColor(Color.cyan);
		offscreen.setFont(smallFont);
		// The label is drawn in the small font with its baseline one small-font line height from
		// the top. The number follows in the big font, offset by the label's width.
		offscreen.drawString(strScore, 16, smallFm.getHeight());
		offscreen.setFont(bigFont);
		offscreen.drawString(" " + score, 16 + smallFm.stringWidth(strScore), smallFm.getHeight());	
	}
	private void paintPause()
	{
		offscreen.setColor(Color.white);
		offscreen.setFont(titleFont);
		// Centred horizontally. For example, a width of 400 with text 200 wide starts the text at
		// x = 100.
		offscreen.drawString(STR_PAUSE,(width - titleFm.stringWidth(STR_PAUSE))/2, 
		height/2);		
	}
	private void paintSound() {
		offscreen.setColor(Color.pink);
		offscreen.setFont(smallFont);
		if (soundOn) {
			// Right-aligned so that the text ends at the right edge, with its baseline 4 pixels
			// above the bottom.
			offscreen.drawString(STR_SOUNDON, 
				width - smallFm.stringWidth(STR_SOUNDON), height - 4);
		} else {
			offscreen.drawString(STR_SOUNDOFF, 
				width - smallFm.stringWidth(STR_SOUNDOFF), height - 4);
		}
	}

	public void repaint()
	{
		// Draws at once on the calling thread instead of queuing a repaint. It skips the draw when
		// there is no displayable component, no graphics context or a zero size.
		if (!isDisplayable())
			return;
		Graphics g = getGraphics();
		if (g == null)
			return;
		Dimension d = size();
		if ( (d.width == 0) || (d.height == 0) )
			return;
		
		update(g);
	}

	public void run()
	{
		// Each loading stage repaints so that paint can show progress. The loaded flags keep a
		// restarted thread from loading anything twice.
		repaint();

		//スコアロードと最上位得点取得(?)処理
		if (!loadedScore)
		{	
			sl = new ScoreList(this, width, height);
			loadedScore = true;
			repaint();
		}

		//サウンド読み込み
		if (!loadedSound)
		{
			loadSound();
			loadedSound = true;
			repaint();
		}
		
		//イメージ読み込みと、読み込み完了を待つ
		if (!loadedImage)
		{
			loadImages();
			try
			{
				// Blocks until every image in group 0 has finished or failed. If the wait is
				// interrupted, the thread ends before the game loop starts.
				mt.waitForID(0);
			} catch (InterruptedException ex) {
				System.out.println("GunSight: Load Image Error ");
				return;
			}
			loadedImage = true;
			repaint();
		}
		
		InitSpriteSize();
		
		showStatus(" ");
		
		// Only the first run reaches the title this way. A restarted thread resumes whatever mode
		// was active.
		if (mode < 0) startTitle();
		
		while (true)
		{
			long now = (new Date()).getTime();

 			handleKeyboard();
			
			switch (mode)
			{
			case MODE_TITLE:
				starM.Zoom(1);
				title.Update();
				break;

			case MODE_GAME:
				if (!pause) {

					if (cntSeqWait > 0) {
						// The countdown freezes once the script has reached an end entry, so play
						// continues without any new launches.
						if (SeqTable[ixSeqTab] != KIND_SEQ_END) {
							cntSeqWait--;
						}
					} else {
						switch (SeqTable[ixSeqTab]) {
						case KIND_SEQ_END:
							break;
						case KIND_SEQ_WAIT:
							// Loads the next entry as the number of frames to wait.
							cntSeqWait = SeqTable[++ixSeqTab];
							break;
						default:
							// The post-increment passes the kind code as the first argument and
							// the index after it as the start position. StartItem's return value
							// becomes the new read position.
							ixSeqTab = msm.StartItem(SeqTable[ixSeqTab++], SeqTable, ixSeqTab);
						}
						// Reading past the last entry ends the round and opens the ending.
						if (ixSeqTab >= SeqTable.length) {
							endGame();
						}
					}

					starM.Update();
					msm.update();
					gunBms.update();
					// Tenmetsu is passed the result of a hit test that, unlike ShootCheck, is not
					// added to the score.
					gunBms.Tenmetsu(msm.ShootCheckOnly(gunBms.x, gunBms.y, gunBms.nx, gunBms.ny));
					
				}
				break;

			case MODE_ENDING:
				ending.Update();
				break;
			}

			repaint();
			
			Thread.currentThread().yield();
	
			long diff = (new Date()).getTime() - now;
			
			// Keeps a steady frame rate. With WAIT_TIME 50, a 12 ms frame sleeps 38 ms, and a 70
			// ms frame clamps to 0 and runs the next frame at once.
			long sleeptime = WAIT_TIME - diff;
			if (sleeptime < 0) sleeptime = 0;
			try
			{
				Thread.sleep(sleeptime);
			} catch (Exception e) {
				System.out.println("GunSight: Thread Sleep Error ");
			}

		}//while()ループ
	}//run()あと

	public void stop()
	{
		if (animation != null)
		{
			// Clearing the field lets start create a fresh thread the next time the applet starts.
			animation.stop();
			animation = null;
		}
	}

	public void soundPlay(int ix) {
		if (soundOn) {
			// Index 0 is the beam clip and index 1 is the other clip. Other indexes, sound turned
			// off, or a clip that failed to load all play nothing.
			switch(ix) {
			
			case 0:
				if (soundBeam != null) soundBeam.play();
				break;
				
			case 1: 
				if (soundBaku != null) soundBaku.play();
				break;
			}
		}
	}
		
	public void soundStop() {
		// Stops both clips even when sound is off. Null checks cover clips that failed to load.
		if (soundBeam != null) soundBeam.stop();
		if (soundBaku != null) soundBaku.stop();
	}

}
