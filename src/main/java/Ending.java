/*
 * Runs the end-of-game screen: it shows GAME OVER for TIME_END updates, then returns to the title
 * if the score is below MIN_SCORE or otherwise opens a name entry for the ranking. The text field
 * and buttons are added to the applet here and shown or hidden with StartEntry and StopEntry.
 * Pressing OK validates the name through the applet's sl object and submits the score, after which
 * a mouse click returns to the title; Cancel returns at once.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.TextField;

public class Ending {
	// ÉÅÉbÉZÅ[ÉWÇÃï\é¶é·ä‘
	private static final int TIME_END = 30;

	// ÉâÉìÉLÉìÉOÇ…ì¸ÇÈç≈í·ÉXÉRÉA
	public int MIN_SCORE = 1;

	// ï∂éöóÒ
	private static final String strComplete = "GAME OVER";
	private static final String STR_LANKING = "Nice Play !";
	private static final String STR_NAMEIN = "Input Your Name";
	private String strLank;
	private String strNameIn;
	private String strName;

	// à íu
	private int ctrEnd;
	private int lankX, lankY;
	private int nameX, nameY;

	// È„à á
	private int lank;

	// ÉÇÅ[Éh
	private int mode;
	private static final int MODE_END = 0;		// ëjÇÍÇƒÇ´ÇΩÇ∆Ç´
	private static final int MODE_LIST = 5;		// èÛëÖï\é¶

	private GunSight main;
	private TextField txtName;
	private Button btnOk, btnCancel;
	private boolean sended;

	/**
	 * The widgets are added once here and stay hidden until a qualifying score reaches StartEntry.
	 */
	public Ending(Applet a) {
		main = (GunSight)a;
		main.setLayout(new FlowLayout(FlowLayout.CENTER,10,GunSight.height / 2));
		txtName = new TextField(12);
		btnOk = new Button("OK");
		btnCancel = new Button("Cancel");
		main.add(txtName);
		main.add(btnOk);
		main.add(btnCancel);
		StopEntry();
		strName = "";
	}

	public void Start() {
		mode = MODE_END;
		ctrEnd = TIME_END;
	}
	public void Stop() {
	}

	public void StartEntry() {
		strLank = STR_LANKING;
		strNameIn = STR_NAMEIN;
		// Both messages are centred horizontally, one and two font heights above the middle of the
		// screen; the widgets below are sized and placed in fractions of the screen size.
		lankX = (GunSight.width - GunSight.lankingFm.stringWidth(strLank)) / 2;
		lankY = GunSight.height / 2 - GunSight.lankingFm.getHeight() * 2;
		nameX = (GunSight.width - GunSight.lankingFm.stringWidth(strNameIn)) / 2;
		nameY = GunSight.height / 2 - GunSight.lankingFm.getHeight();

		txtName.setText(strName);
		txtName.setBackground(Color.white);
		txtName.setForeground(Color.black);
		btnOk.setBackground(Color.gray);
		btnOk.setForeground(Color.black);
		btnCancel.setBackground(Color.gray);
		btnCancel.setForeground(Color.black);
		txtName.resize(GunSight.width / 3, GunSight.height / 12);
		btnOk.resize(GunSight.width / 4, GunSight.height / 12);
		btnCancel.resize(GunSight.width / 4, GunSight.height / 12);
		
		txtName.move(GunSight.width / 2 - GunSight.width / 6
					, GunSight.height / 2);
		btnOk.move(GunSight.width / 2 - GunSight.width / 8
					, GunSight.height / 2 + GunSight.height / 8);
		btnCancel.move(GunSight.width / 2 - GunSight.width / 8
					, GunSight.height / 2 + GunSight.height / 4);

		txtName.show();
		btnOk.show();
		btnCancel.show();
		txtName.enable();
		btnOk.enable();
		btnCancel.enable();
		txtName.requestFocus();
		// Cleared so mouseDown does not return to the title before a score has been sent.
		sended = false;
	}
	public void StopEntry() {
		txtName.hide();
		btnOk.hide();
		btnCancel.hide();
		main.requestFocus();
	}

	public boolean EndOk() {
		// ÉâÉìÉLÉìÉOìoò^ï\é¶ÇÃ.
		if (mode == MODE_LIST) {
			// ì¸óÕíÜ
			// false
		} else {
			// A MIN_SCORE of 1 means a zero score skips the entry and reports the screen finished.
			if (main.score < MIN_SCORE) {
				Stop();
				return true;
			} else {
				// ïÑïSó¸ì¸óÕ
				mode = MODE_LIST;
				StartEntry();
			}
		}
		return false;
	}

	public void Paint(Graphics g) {
		switch (mode) {
			case MODE_END :
				g.setFont(GunSight.bigFont);
				g.setColor(Color.yellow);
				g.drawString(strComplete
								, (GunSight.width - GunSight.bigFm
													.stringWidth(strComplete)) / 2
								, GunSight.height / 2);
				break;
			case MODE_LIST :
				g.setFont(GunSight.lankingFont);
				g.setColor(Color.yellow);
				g.drawString(strLank, lankX, lankY);
				g.setColor(Color.cyan);
				g.drawString(strNameIn, nameX, nameY);
				break;
		}
	}
	public void Update() {
		switch (mode) {
			case MODE_END :
				ctrEnd--;
				if (ctrEnd <= 0) {
					// When the score qualifies, EndOk switches to MODE_LIST on its first call, so
					// this branch does not run again.
					if (EndOk()) {
						main.startTitle();
					}
				}
				main.starM.Move(-100, 0);
				break;
			case MODE_LIST :
				main.starM.Move(100, 0);
				break;
		}
	}

	public boolean mouseDown(){
		if (sended) {
			StopEntry();
			Stop();
			main.startTitle();
			return true;
		}
		return false;
	}
	public boolean action(Event evt, Object arg) {
		if (evt.target instanceof Button) {
			// The buttons are disabled once a score is sent, so further clicks are swallowed.
			if (btnOk.isEnabled() == false) {
				// ó‚ñÇ∑ÇÆÇ…clickÇµÇΩÇ∆Ç´ñhé~
				return true;
			}

			if (((String)arg).equals(btnOk.getLabel())) {
				strName = txtName.getText();
				int code = main.sl.checkName(strName);
				setMessage(code);
				// A negative code from checkName rejects the name and keeps the entry open; the
				// message is shown either way.
				if (code < 0) {
					txtName.requestFocus();
				} else {
					txtName.disable();
					btnOk.disable();
					btnCancel.disable();
					main.repaint();

					setMessage(main.sl.AddScore(main.score,strName));
					sended = true;
				}
			} else {
				StopEntry();
				Stop();
				main.startTitle();
			}
			return true;
		}
		return false;
	}
	/**
	 * Recentres both lines after their text changes.
	 */
	private void setMessage(int code) {
		strNameIn = main.sl.getMessage2(code);
		nameX = (GunSight.width - GunSight.lankingFm.stringWidth(strNameIn)) / 2;
		strLank = main.sl.getMessage1(code);
		lankX = (GunSight.width - GunSight.lankingFm.stringWidth(strLank)) / 2;
	}
}
