/*
 * Shows a text sprite that runs a three-phase timed move. It advances at its start speed for
 * timeGo frames, pauses for timeStop frames, then moves at (returnX, returnY) for timeReturn
 * frames. init places it just off one screen edge via StartIchi, centres it on the first string's
 * width, saves that start state and lets LoopStart apply it. update counts frames down and
 * switches phase when a count runs out; after the return phase the sprite either restarts from the
 * saved state or stops. It never collides and scores nothing when shot.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;

//スクロールする文字列の表示
public class MessageSMS extends StringMoveSprite {
	protected int movingMode;	//移動タイプ，移動方向ステート
	protected int modeTime;             //ステートの残り時間
	protected int timeGo;		//timeGo，timeStop，timeReturnは，前進時間，停止時間，戻り時間
	protected int timeStop;
	protected int timeReturn;

	protected int returnX = 0;	//戻り方向のXY速度
	protected int returnY = 0;

	protected boolean flgLoop;	//ループするかのフラグ，trueの時ループ

	static final int MVMD_GO = 1;		//移動タイプ，移動方向
	static final int MVMD_STOP = 0;
	static final int MVMD_RETURN = -1;

	//ループする時にスタート位置に戻すためのバックアップ
	private int svX;
	private int svY;
	private int svXspeed;
	private int svYspeed;
	private int svReturnX;
	private int svReturnY;

	private GunSight main;

	//通常のコンストラクタ
	MessageSMS(String str, Color color, Font font, FontMetrics fm, 
						Applet applet) {
		super(str, applet, 0, 0);

		this.color = color;
		this.font = font;
		this.fm   = fm;

		// The applet must be a GunSight; any other Applet makes this cast throw
		// ClassCastException.
		main = (GunSight)applet;
		checked = false;
		flgLoop = false;
	}

	//複数の文字列を切り替えて表示するためのコンストラクタ
	MessageSMS(String[] strArray, int[] TableStringOrg,
			int[] WaitStringOrg, Color color, Font font, FontMetrics fm,
						Applet applet) {
		super(strArray, TableStringOrg, WaitStringOrg, applet, 0, 0);

		this.color = color;
		this.font = font;
		this.fm   = fm;

		main = (GunSight)applet;
		checked = false;
		flgLoop = false;
	}

	/**
	 * Reads nine consecutive pattern values in the order shown, with looping always off, and
	 * returns the index just past them so the caller can keep parsing.
	 */
	public int init(int[] gameLoop, int loopPt) {
		init( gameLoop[loopPt++],	//登場方向
		      gameLoop[loopPt++],	//位置(%)
		      gameLoop[loopPt++],	//Xspeed
		      gameLoop[loopPt++],	//Yspeed
		      gameLoop[loopPt++],	//returnX
		      gameLoop[loopPt++],	//returnY
		      gameLoop[loopPt++],	//timeGo
		      gameLoop[loopPt++],	//timeStop
		      gameLoop[loopPt++],	//timeReturn
		      false);			//flgLoop
		return loopPt;
	}

	public void init( int pat_x, int pat_y, int pat_Xspeed, int pat_Yspeed, 
			  int rt_X,  int rt_Y, 
			  int timeG, int timeS, int timeR, boolean flgL) {

		super.StartIchi(pat_x, pat_y, GunSight.width, GunSight.height);

		//指定情報の代入
		CounterTable = 0;
		// Display starts at the first table entry, with that entry's own wait count.
		CounterWait = WaitString[CounterTable];
		//文字列の幅の半分だけ左にずらして中央寄せにする
		x -= fm.stringWidth(str[TableString[CounterTable]]) / 2;

		//ループに備えてバックアップ
		svX      = x;
		svY      = y;
		// The saved copies are needed because the stop phase zeroes Xspeed and Yspeed; LoopStart
		// restores the start position and speeds from these on every loop.
		svXspeed = pat_Xspeed;
		svYspeed = pat_Yspeed;
		svReturnX = rt_X;
		svReturnY = rt_Y;
		timeGo     = timeG;
		timeStop   = timeS;
		timeReturn = timeR;
		flgLoop    = flgL; 

		//最初のスタート処理
		LoopStart();
	}

	private void LoopStart() {
		x = svX;
		y = svY;
		Xspeed    = svXspeed;
		Yspeed    = svYspeed;
		returnX = svReturnX;
		returnY = svReturnY;

		movingMode = MVMD_GO;
		modeTime   = timeGo;
	}

	public void update() {
		super.update();

		if ( enabled ) {
			// super.update has already moved the sprite this frame, and only then does the count
			// drop. With timeGo 3 the sprite moves on three frames and the phase ends on the
			// third. A phase length of 0 or less still lasts one frame, because the test runs only
			// after the next decrement.
			modeTime--;
			if ( modeTime <= 0 ) {
				//各モードごとの終了処理と次のモードへの設定
				switch ( movingMode ) {
				case MVMD_GO :
					//進みきったら停止に
					movingMode = MVMD_STOP;
					modeTime   = timeStop;

					Xspeed = 0;
					Yspeed = 0;

					break;
				case MVMD_STOP :
					//停止が終了したら戻りに
					movingMode = MVMD_RETURN;
					modeTime   = timeReturn;

					// The return speeds take effect only here, so returnX and returnY move the
					// sprite only during the return phase.
					Xspeed = returnX;
					Yspeed = returnY;

					break;
				case MVMD_RETURN:
					//戻りを終了したら，ループするなら再スタートさせ，
					//そうでなければ終わらせる
					if (flgLoop) {
						LoopStart();
					} else {
						stop();	//消滅
					}
					break;
				}
			}
		}
	}

	//移動スプライトどうしの当たり判定
	public boolean AtariHantei(MoveSprite it) {
		//ないものだと考える
		return false;
	}

	//移動スプライトどうしの当たり判定によるヒットイベント
	//何にも当たらないので何もしない
	public void Atari(MoveSprite hit) {

	}

	//銃にあたった方の処理(得点を返す)
	public int AtariGun() {
		//撃たれても何も起きない
		return 0;
	}
}
