/*
 * Models one background star as a point in world coordinates, projected to the screen by
 * perspective: screen position is world x and y divided by depth z, plus the screen centre. Its
 * colour comes from a depth-indexed palette. Init sets world coordinates and projects them, while
 * InitP works the other way, taking a screen point and depth and deriving world x and y. Move
 * shifts the world point and reprojects it each time. Screen size and palette are static, so every
 * construction overwrites them for all stars.
 */
import java.awt.Color;
import java.awt.Graphics;

//****************************************************************************
// スターの処理
//****************************************************************************
public class Star {
    protected int x,y,z; // ワールド座標での座標
    private boolean enabled; // スターの有効／無効
    private boolean visible; // スターの表示／非表示 
    protected int px,py; // スクリーン座標での座標
    protected Color pCol; // スクリーン座標での色

    private static int scrW,scrH; // スクリーンの幅
    private static int scrCenterX,scrCenterY; // スクリーンの中心座標
    private static Color[] starCol; // スクリーン座標での色

    // コンストラクタ
    Star(int scrW,int scrH, Color[] starCol) {
        this.scrW = scrW; // スクリーンの幅設定
        this.scrH = scrH; // スクリーンの高さ設定
        this.scrCenterX = scrW / 2; // スクリーンの中心x座標設定
        this.scrCenterY = scrH / 2; // スクリーンの中心y座標設定
        this.starCol = starCol; // 色の設定
        Stop(); // スターの停止

	//初期色は色配列の先頭
	pCol = this.starCol[0];
    }

    // スター初期化関数（ワールド座標での座標）
    public void Init(int x,int y,int z) {
        this.x = x;
        this.y = y;
        this.z = z;
        SetPaint();
    }

    // スター初期化関数（スクリーン座標での座標）
    public void InitP(int px,int py,int z) {
        // z must be set before SetPx and SetPy, which multiply by it. With centre 200, px 250 and
        // z 10, x = 500, and projecting back gives 500/10 + 200 = 250.
        this.z = z;
        SetPcol();
        SetPx(px);
        SetPy(py);
    }

    // スター描画関数
    public void Paint(Graphics g) {
        if(visible) {
            g.setColor(pCol);
            // A zero-length line draws a single pixel.
            g.drawLine(px, py, px, py);
        }
    }

    // ワールド座標での移動関数
    public void Move(int dx,int dy,int dz) {
        x += dx;
        y += dy;
        z += dz;
        SetPaint(); // スクリーン座標での座標と色の設定関数
    }

    // スクリーン座標でのｘ軸の値読みだし関数
    public int GetPx() {
        return px;
    }

    // スクリーン座標でのｙ軸の値読みだし関数
    public int GetPy() {
        return py;
    }

    // z軸の値読みだし関数
    public int GetZ() {
        return z;
    }

    // スターの状態読みだし
    public boolean Active() {
        return enabled;
    }

    // スクリーン座標でのｘ軸の値の更新
    public void SetPx(int px) {
        this.px = px;
        x   = (px-scrCenterX) * z;  // このスターのワールド座標でのx座標とｚ座標から式で調整
    }

    // スクリーン座標でのｙ軸の値の更新
    public void SetPy(int py) {
        this.py = py;
        y   = (py-scrCenterY) * z;// このスターのワールド座標でのｙ座標とｚ座標から式で調整
    }

    // スターの表示／非表示開始
    public void Start() {
        enabled = true;
        visible = true;
    }

    // スターの表示／非表示停止
    public void Stop() {
        enabled = false;
        visible = false;
    }

    // スクリーン座標での座標と色の設定関数
    protected void SetPaint() {
        // ｚ軸が0より大きいかチェック
        if(z > 0) {
            // 各ｘ軸のり大きさを遠近法を使いながらｚ軸で割って画面の中心座標を足す
            px = x/z + scrCenterX;
            // 各ｙ軸のり大きさを遠近法を使いながらｚ軸で割って画面の中心座標を足す
            py = y/z + scrCenterY;
            SetPcol();
        }
        else { // スクリーン外に設定
            // Depth 0 or below cannot be divided by, so the star is parked at (-1, -1) in black.
            px = -1;
            py = -1;
	    pCol = Color.black;
        }
    }
    // スクリーン座標での色の設定関数
    protected void SetPcol() {
        // The palette index is z - 1, capped at the last entry: z 1 gives index 0, and z 150 with
        // 100 colours gives index 99.
        pCol = starCol[Math.min(z, starCol.length) - 1]; // z=1 が starCol[0]，ZMAX を超えたら最も奥の色
    }
}
