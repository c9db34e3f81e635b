/*
 * Drives an enemy along a scripted path of eight-way moves read from the game pattern array. init
 * picks the starting heading from the entry edge and lets StartIchi place the sprite. It then
 * remembers where the move commands start and returns the index after their END marker. update
 * runs the commands one at a time. A straight command runs for a frame count, while a turn rotates
 * the heading one 45-degree step per count period until the target is reached. The sprite stops on
 * an unknown command or once it leaves the screen, and being shot stops it and scores 50.
 */
import java.applet.Applet;
import java.awt.Image;

public class SnakeBMS extends BitmapMoveSprite {
    private int[] movePatern;	//パターン
    private int   ixPtn;	//パターンのN番目の位置

    private static final int SPEED = 12;

    protected int nowDir;	//現在の移動方向(0:上から時計回りに8方向)
    protected int moveCount;	//移動の残りカウント
    protected int maxCount;	//移動の全カウント
    protected int sayuu;	//左右の修正値，1(右回り)か7(負の1右回り 左回り)
    protected int endDir;	//移動目標の移動方向

    private GunSight main;

    //通常のコンストラクタ
    SnakeBMS(Image[] image, int[] tableImage, int[] waitImage, 
	    Applet applet) {
	super(image, tableImage, waitImage, applet, 0, 0);
	main = (GunSight)applet;
    }

    public int init(int[] gameLoop, int loopPt) {
	//登場位置から最初の移動方向を決める
	switch ( gameLoop[loopPt] ) {
	case ICHI_UP:		//上から出て下に行く
	    nowDir = 4;
	    break;
	case ICHI_RIGHT:	//右から出て左に行く
	    nowDir = 6;
	    break;
	case ICHI_DOWN:		//下から出て上に行く
	    nowDir = 0;
	    break;
	case ICHI_LEFT:		//左から出て右に行く
	    nowDir = 2;
	    break;
	default:
	    //どれでもない
	    nowDir = 0;
	    break;
	}

	//BMSの初期化
	int i = super.StartIchi(gameLoop, loopPt, GunSight.width, 
	    GunSight.height);

	//移動パターンの指定
	movePatern = gameLoop;
	ixPtn      = i;

	//パターンの終端の次を返す
	for ( ; (movePatern[i] != MovePtnDir.END); i++ );

	moveCount = 0;
	endDir    = nowDir;

	DirToSpeed();

	return ++i;
    }

    public void update() {
	int i;

	if ( enabled ) {
	    if ( moveCount <= 0 ) {
		//移動が残っていなければ移動パターンを取り出す
		if (nowDir != endDir) {
		    //目標の方向になるまで1段ずつ向きを変える
		    nowDir = (nowDir + sayuu) % 8;
		    DirToSpeed();
		    moveCount = maxCount;
		} else {
		    //各パターン移動コマンドに対して入力情報パラメータを
		    //操作する．
		    i = movePatern[ixPtn++];
		    // END keeps the current heading for 1000 frames and STRAIGHT reads one count. A turn
		    // command reads one count and takes its first step at once.
		    switch ( i ) {
		    case MovePtnDir.END:	moveCount = 1000; break;
		    case MovePtnDir.STRAIGHT:	moveCount = movePatern[ixPtn++]; break;
		    case MovePtnDir.RIGHT1:
		    case MovePtnDir.RIGHT2:
		    case MovePtnDir.RIGHT3:
		    case MovePtnDir.RIGHT4:
		    case MovePtnDir.RIGHT5:
		    case MovePtnDir.RIGHT6:
		    case MovePtnDir.RIGHT7:
		    case MovePtnDir.RIGHT8:
			moveCount = movePatern[ixPtn++];
			maxCount  = moveCount;
			sayuu = 1;
			// With i from 1 to 8 the target is i steps clockwise. RIGHT8 makes endDir equal to the
			// old heading, and because the first step is taken immediately, the sprite turns
			// through all eight headings.
			endDir = (nowDir + i) % 8;

			//表示の変更
			nowDir = (nowDir + sayuu) % 8;
			DirToSpeed();

			break;
		    case MovePtnDir.LEFT1:
		    case MovePtnDir.LEFT2:
		    case MovePtnDir.LEFT3:
		    case MovePtnDir.LEFT4:
		    case MovePtnDir.LEFT5:
		    case MovePtnDir.LEFT6:
		    case MovePtnDir.LEFT7:
		    case MovePtnDir.LEFT8:
			moveCount = movePatern[ixPtn++];
			maxCount  = moveCount;
			// Adding 7 is one step counter-clockwise modulo 8, which avoids a negative remainder.
			sayuu = 7;
			endDir = (nowDir + i) % 8;

			//表示の変更
			nowDir = (nowDir + sayuu) % 8;
			DirToSpeed();

			break;
		    default:
			//それ以外は無効な値として動作を終了する
			this.stop();
			break;
		    }
		}
	    }

	    //基本動作アニメーションの更新+スピード送り
	    super.update();
		
	    moveCount--;
		
	    //画面の外に出たら消える
	    if ( (x < -nx) ||
		 (x > GunSight.width) ||
		 (y < -ny) ||
		 (y > GunSight.height)  ) {
		this.stop();
	    }
		
	    //表示のための準備
	    CounterTable = nowDir;
	}
    }

    //方向からスピードを決める
    protected void DirToSpeed() {
	// Diagonals use SPEED on both axes, so they cover about 17 pixels per frame against 12 for
	// straight moves.
	switch ( nowDir ) {
	case 0:		//上
	    Xspeed = 0;
	    Yspeed = -SPEED;
	    break;
	case 1:		//右上
	    Xspeed = SPEED;
	    Yspeed = -SPEED;
	    break;
	case 2:		//右
	    Xspeed = SPEED;
	    Yspeed = 0;
	    break;
	case 3:		//右下
	    Xspeed = SPEED;
	    Yspeed = SPEED;
	    break;
	case 4:		//下
	    Xspeed = 0;
	    Yspeed = SPEED;
	    break;
	case 5:		//左下
	    Xspeed = -SPEED;
	    Yspeed = SPEED;
	    break;
	case 6:		//左
	    Xspeed = -SPEED;
	    Yspeed = 0;
	    break;
	case 7:		//左上
	    Xspeed = -SPEED;
	    Yspeed = -SPEED;
	    break;
	default:
	    Xspeed = 0;
	    Yspeed = 0;
	    break;
	}
    }

    //移動スプライトどうしの当たり判定によるヒットイベント
    public void Atari(MoveSprite hit) {
	;	//どんな物にも当たらない
    }

    //銃に対する処理
    public int AtariGun() {
	//倒したら消えて得点を返す
	this.stop();
	return 50;
    }
}
