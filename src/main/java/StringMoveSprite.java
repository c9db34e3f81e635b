/*
 * Draws a text string at the sprite's position and can cycle through several strings over time.
 * update() counts down the current entry's wait and, when it reaches zero, steps CounterTable
 * through TableString, wrapping back to the start. paint() then draws
 * str[TableString[CounterTable]]. An entry whose wait is 0 is never left, so a single-string
 * sprite stays on its one string.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

//****************************************************************************
// 文字列表示クラス
// 文字列を移動させながら描画する．複数の文字列を
// 時間ごとに切り替えて表示することもできる．
//****************************************************************************
class StringMoveSprite extends MoveSprite {
    protected int paintx;	//x軸表示座標
    protected int painty;	//y軸表示座標
    protected int paintWidth;	//表示の横サイズ
    protected int paintHeight;	//表示の縦サイズ
    protected Font font;	//フォント
    protected FontMetrics fm;   //フォント情報(幅の取得)
    protected Color color;	//文字の色

    //文字列のテーブル配列
    //TableStringは表示順にstrの添字を並べたもの，
    //WaitStringはそれぞれを表示するフレーム数
    protected String[] str;
    protected int[] TableString;

    //CounterTableはTableStringの何番目を表示中かのカウンタ．
    //CounterWaitは呼び出しごとに-1して，0になると次の文字列に進む
    protected int[] WaitString;
    protected int CounterTable;
    protected int CounterWait;

    protected Applet applet;

    //1つの文字列だけを表示するコンストラクタ
    public StringMoveSprite(String str, Applet applet, int x, int y) {
	super(x, y, 1, 1);

	//1文字列の表示だけのための処理
	TableString = new int[1];
	// CounterTable still holds its default 0 here, so this fills slot 0.
	TableString[CounterTable] = 0;	//第1文字列はTableString
	this.str = new String[1];
	this.str[TableString[CounterTable]] = str;	//第1文字列
	WaitString = new int[1];
	// A wait of 0 makes update() skip the countdown, so this string never changes.
	WaitString[CounterTable] = 0;
	CounterWait = WaitString[CounterTable];

	this.applet = applet;

	paintx = x;
	painty = y;
	paintWidth  = 1;
	paintHeight = 1;
    }

    //複数の文字列を切り替えて表示するためのコンストラクタ
    public StringMoveSprite(String[] str, int[] TableString, 
			    int[] WaitString, 
			    Applet applet, int x, int y) {
	super(x, y, 1, 1);

	this.TableString = TableString;
	this.str = str;
	this.WaitString = WaitString;
	// CounterTable is 0 here, so WaitString must have at least one entry.
	CounterWait = this.WaitString[CounterTable];

	this.applet = applet;

	paintx = x;
	painty = y;
	paintWidth=1;
	paintHeight=1;

	Xspeed = 2;
	Yspeed = 2;
    }

    public void update() {

	//各スプライト固有のアニメーション処理
	super.update();

	// Example: with waits {3,2}, the third call drops the counter to 0, moves to entry 1 and
	// reloads 2.
	if (enabled && (CounterWait > 0)) {
	    //カウンタが残っていたら減らす
	    CounterWait--;

	    //カウンタが0に達したら次の文字列を表示にする
	    if (CounterWait == 0) {
		//次のテーブルを参照するためにカウンタを+1
		CounterTable++;
		if (CounterTable == this.TableString.length) {
		    //配列の最後まで表示したら，カウンタを0に戻して
		    //最初からループさせる
		    CounterTable = 0;
		}
		//それぞれの文字列ごとに表示する時間が異なるので，
		//カウンタに時間を設定する
		CounterWait = WaitString[CounterTable];
	    }
	}
    }

    public void paint(Graphics g) {
	if (visible) {
	    //表示する座標と大きさを現在の値に合わせる
	    paintx    = x;
	    painty    = y;
	    paintWidth  = nx;
	    paintHeight = ny;
		
	    //表示色，フォントを設定して，現在の文字列を表示する．
	    g.setColor(color);
	    g.setFont(font);
	    // In AWT the y value is the text baseline, not its top.
	    g.drawString(str[TableString[CounterTable]], paintx, painty);
	}			
    }
}
