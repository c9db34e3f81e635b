/*
 * Runs the starfield. It creates up to ZMAX stars at random screen points and depths, with a grey
 * palette that darkens with depth, and then moves them in three modes. Move scrolls them sideways
 * and wraps each star that leaves an edge to the other side. Update, through Zoom, brings them one
 * step closer each call and sends stars that pass the viewer or leave the screen back to the far
 * depth. ZoomEnd moves them without recycling and stops each star that leaves the depth range. The
 * star array, palette and count are static, so all instances share them.
 */
import java.awt.Color;
import java.awt.Graphics;

//****************************************************************************
// N個のスター管理
//****************************************************************************
public class StarManager {
    private static int STAR_SUU;  // スター数

    private static final int ZMAX = 100;
    private static Star[] star = new Star[ZMAX];// ZMAX個のスター配列

    protected int scrW,scrH; // スクリーンの幅
    private static Color[] starCol = new Color[ZMAX]; // 奥行きごとの色

    // コンストラクタ
    StarManager(int scrW,int scrH,int STAR_SUU) {
        // Capped at ZMAX because the static array has only that many slots.
        this.STAR_SUU = STAR_SUU; // スター数設定

	//スター数が最大量を超えていたら，最大にする
	if ( this.STAR_SUU > ZMAX ) {
	    this.STAR_SUU = ZMAX;
	}

        this.scrW = scrW; // スクリーンの幅設定
        this.scrH = scrH; // スクリーンの高さ設定

	//色の変更だけで，遠近法を模倣する設定を行う．
	//グラデーションで濃淡の色彩をつける．
	for(int ii=0; ii<ZMAX; ii++) {
            // Integer division makes the grey fall off quickly: index 0 is 255, index 1 is 127 and
            // index 99 is 2.
            int c = 255 / (ii + 1);
	    starCol[ii] = new Color(c, c, c);
        }

        for(int ii=0; ii<this.STAR_SUU; ii++) {
            star[ii] = new Star(scrW, scrH, starCol);                  // スター生成
	    // Depth runs from 1 to ZMAX inclusive, since the random factor stays below 1 before the +1
	    // and the int cast.
	    star[ii].InitP( (int)(Math.random()*scrW), 
			    (int)(Math.random()*scrH),
                            (int)(Math.random()*ZMAX + 1) );
            star[ii].Start();                                          // スター開始
        }
    }

    // スター描画
    public void Paint(Graphics g) {
        for(int ii=0; ii<STAR_SUU; ii++) {
            star[ii].Paint(g);
        }
    }

    // スクリーンｚ軸の移動
    public void Update() {
        Zoom(-1);
    }

    // スクリーンｘ軸ｙ軸の移動
    public void Move(int dx,int dy) {
        for(int ii=0; ii<STAR_SUU; ii++) {
            if(star[ii].Active()) {
                // The shift is in world units, so its effect on screen is divided by depth. dx 100
                // moves a star at z 1 by 100 pixels but a star at z 50 by only 2, which gives
                // parallax.
                star[ii].Move(dx,dy,0);
                // ｘ軸の座標値読み出し
                int px = star[ii].GetPx();
                // ｘ軸マイナス方向移動確認
                if(px < 0) {
                    // ｘ軸座標値の変更
                    star[ii].SetPx(px + scrW);
                }
                // ｘ軸プラス方向移動確認
                else if(px >= scrW) {
                    // ｘ軸座標値の変更
                    star[ii].SetPx(px - scrW);
                }
                // ｙ軸の座標値読み出し
                int py = star[ii].GetPy();
                // ｙ軸マイナス方向移動確認
                if(py < 0) {
                    // ｙ軸座標値の変更
                    star[ii].SetPy(py + scrH);
                }
                // ｙ軸プラス方向移動確認
                else if(py >= scrH) {
                    // Wrapping recomputes world x or y from the new screen point at the current
                    // depth; for example, py 305 with height 300 becomes 5.
                    star[ii].SetPy(py - scrH);
                }
            }
	}
    }

    // スクリーンｚ軸の移動
    public void Zoom(int dz) {
        for(int ii=0; ii<STAR_SUU; ii++) {
            if(star[ii].Active()) {
                star[ii].Move(0,0,dz);
                // z軸の値の読みだし
                int z = star[ii].GetZ();
                // z軸の値0以下チェック
                if(z <= 0) {
                    // A star that reaches depth 0 or less jumps back by ZMAX, so z 0 becomes 100,
                    // and it reprojects close to the centre.
                    star[ii].Move(0,0,ZMAX);
                }
                // z軸の値UPチェック
                else if(z > ZMAX) {
                    star[ii].Move(0,0,-ZMAX);
                }
                else {
                    // ここでz軸マイナス方向に移動しているとき
                    if(dz < 0) {
                        int px = star[ii].GetPx(); // x軸の値の読みだし
                        int py = star[ii].GetPy(); // y軸の値の読みだし
                        // 画面外に出たら一番奥に戻す
                        if( (px < 0) || (px >= scrW) || 
			    (py < 0) || (py >= scrH) ) { 
                            // This applies only while approaching. Adding ZMAX - z sets depth to
                            // exactly ZMAX and keeps world x and y, so the star reappears far away
                            // near the centre.
                            star[ii].Move(0,0,ZMAX-z);
                        }
                    }
                }
            }
        }
    }

    // スクリーンｚ軸の消滅用スター移動
    public void ZoomEnd(int dz) {
        for(int ii=0; ii<STAR_SUU; ii++) {
            if(star[ii].Active()) {
                // ワールド座標でのｚ軸だけdz移動
                star[ii].Move(0,0,dz);
                // z座標の読み出し
                int z = star[ii].GetZ();
                // z座標が0以下または100より大きい場合
                if((z <= 0) || (z > ZMAX)) {
                    // Stopped stars fail the Active checks and are not drawn by Paint, so the
                    // field empties as stars leave.
                    star[ii].Stop();
                }
            }
        }
    }
}
