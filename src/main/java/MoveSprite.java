/*
 * Base for moving game objects: it holds a top-left position, a size and a per-frame speed. It can
 * place the object just outside a chosen screen edge, and each update moves it by its speed while
 * it is enabled. It also tests rectangle overlap against another sprite or a bullet box. Pattern
 * readers take values from a shared int array and return the index after what they consumed, so
 * subclass init methods can chain them. A hit stops the sprite, and being shot stops it and scores
 * 100.
 */
import java.awt.Graphics;

//移動する物のクラス
//ゲーム上に出てくる基本の物
//各方向の表示や次のアニメーションの座標の決定
public class MoveSprite extends Sprite {
    protected int x;		//ゲーム座標系左上の座標
    protected int y;		
    protected int nx;		//ゲーム座標系の動かす物の大きさ
    protected int ny;		
    protected int Xspeed;	//移動速度
    protected int Yspeed;

    //登場位置，方向の指定
    protected static final int ICHI_UP    = 0;
    protected static final int ICHI_RIGHT = 1;
    protected static final int ICHI_DOWN  = 2;
    protected static final int ICHI_LEFT  = 3;

    //widthはイメージ読み込み後に決まるので，コンストラクタではなく，
    //init(と後で決めるための呼び出しSetWidthHeight()で決定
    protected boolean checked;           //width,heightの決定が済んでいるかのフラグ

    //通常のコンストラクタ
    MoveSprite(int cx, int cy, int width, int height) {
	x = cx;
	y = cy;
	Xspeed = 0;
	Yspeed = 0;
	nx = width;
	ny = height;
	checked = true;
    }

    //速度を0にして，パターンの読み出し位置を1つ進める
    public int init(int[] gameLoop, int loopPt) {
	Xspeed = 0;
	Yspeed = 0;
	// Consumes exactly one pattern entry without reading it.
	return ++loopPt;
    }

    public void SetWidthHeight() {
    }

    //上下左右から出てくる指定をもとにinit
    public int StartIchi(int[] gameLoop, int loopPt, int scrW, int scrH) {
	StartIchi( gameLoop[loopPt++],		//方向指定
		   gameLoop[loopPt++],		//位置指定
		   scrW, scrH);			//画面の大きさを渡す
	return loopPt;
    }

    //登場方向と位置(画面サイズに対する%)から，画面のすぐ外側に
    //初期座標を置く
    public void StartIchi(int direct, int percent, int scrW, int scrH) {

	//上下左右から出てくる指定をもとに，座標の初期値を決める．
	switch( direct ) {
	case ICHI_UP:
	    //上から
	    //指定%の位置に出す
	    x = scrW * percent / 100 - nx / 2;
	    y = ny * -1;	//ゲーム画面の外に置く
	    break;
	case ICHI_RIGHT:
	    //右から
	    x = scrW;	//画面サイズ
	    y = scrH * percent / 100 - ny / 2;
	    break;
	case ICHI_DOWN:
	    //下から
	    x  = scrW * percent / 100 - nx / 2;
	    y  = scrH;	//画面サイズ
	    break;
	case ICHI_LEFT:
	    //左から
	    x = nx * -1;
	    y = scrH * percent / 100 - ny / 2;
	    break;
	default:
	    x = 0;
	    y = 0;
	    break;
	}  
    }

    //そのスプライト固有の次のアニメーションによる変更(座標など)
    public void update() {
	if ( enabled ) {
	    //画面左上にある座標に移動量だけ足した座標に変更
	    y   = y + Yspeed;
	    x   = x + Xspeed;
	}
    }

    //表示アニメーション処理
    public void paint(Graphics g) {
	;
    }

    //移動スプライトどうしの当たり判定
    public boolean AtariHantei(MoveSprite it) {
	if ( (enabled) && (it.enabled) ) {
	    // The comparisons are strict, so boxes that only share an edge do not hit: x 0 with nx 10
	    // against it.x 10 gives 10 < 10, which is false.
	    if ( (it.x > x - it.nx) && (it.x < x + nx) 
		 && (it.y > y - it.ny) && (it.y < y + ny) ) {
		return true;
	    }
	    return false;
	}
	return false;
    }

    //移動スプライトと点座標との当たり判定(引数は弾の座標と幅，
    //(弾は本来オブジェクトとして送るものだが，当たり判定だけとはいえ，
    //弾だけ性質が違うと無駄な処理が増えるので，弾だけ扱いを特別にするのも
    //アリだと考える)
    public boolean AtariHantei(int it_x, int it_y, int it_nx, int it_ny) {
	// Only this sprite's enabled flag is checked, since the bullet arrives as bare coordinates.
	if ( enabled ) {
	    if ( (it_x > x - it_nx) && (it_x < x + nx) 
		 && (it_y > y - it_ny) && (it_y < y + ny) ) {
		return true;
	    }
	    return false;
	}
	return false;
    }

    //移動スプライトどうしの当たり判定によるヒットイベント
    //各スプライト固有のヒット処理
    public void Atari(MoveSprite hit) {
	//自分が当たった時は基本的に消えるだけ
	this.stop();
    }

    //銃にあたった方の処理(得点を返す)
    public int AtariGun() {
	//撃たれたら消える
	this.stop();
	return 100;
    }
}
