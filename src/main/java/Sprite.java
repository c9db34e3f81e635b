/*
 * Base for every sprite: two flags, visible for drawing and enabled for updating, with start and
 * stop switching both together. The constructor stops the sprite, so each new one is hidden and
 * inactive until start is called. Subclasses supply update and paint; the MoveSprite update shown
 * checks enabled before moving.
 */
import java.awt.Graphics;

//オブジェクトの種別に分ける基本クラス
//各種オブジェクトのグループ化などで使用
//スプライトの枠組み(アクティブ/非アクティブ，表示/非表示)の
//アルゴリズムの実現
abstract class Sprite {

    //オブジェクトの状態
    protected boolean visible;//trueなら表示, falseなら無視
    protected boolean enabled; //trueなら動作中, falseなら停止中
    
    //Sprite コンストラクタ
    public Sprite() {
	// This runs before any subclass constructor body, so a subclass that must be active has to
	// call start afterwards.
	stop(); //スプライトを無効化する
    }
		 
    //---------------------------------------------------------------
    //オブジェクトの表示動作のコントロール
    //---------------------------------------------------------------

    //--- 表示/非表示についての情報取得 ---
    public boolean isVisible() { return visible; }
    public boolean isEnabled() { return enabled; }
		 
    //---------------------------------------------------------------
    //--- 表示/非表示の設定
		 
    //Spriteを表示する
    public void show() { visible = true; }
		 
    //Spriteを非表示にする
    public void hide() { visible = false; }
		 
    //---------------------------------------------------------------
    //--- アクティブ/ノンアクティブの設定 ---
		 
    //Spriteを有効化する
    public void active() { enabled = true; }
		 
    //Spriteを無効化する
    public void deactive() { enabled = false; }
		 
    //---------------------------------------------------------------
    //--- Spriteの無効/有効 ---
		 
    //Spriteを無効化する
    public void stop() {
	hide();
	deactive();
    }
		 
    //Spriteを有効化する
    public void start() {
	show();
	active();
    }

    //Spriteの状態に応じて適切な動作をする
    abstract void update();

    //スプライトの状態に応じて適切な描画をする
    abstract void paint(Graphics g);
}
