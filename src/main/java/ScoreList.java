/*
 * Handles the high-score step. checkName validates a typed name. AddScore sends the name and score
 * as a query to a server-side script beside the applet's page and reads back a single rank.
 * getMessage1 and getMessage2 turn the resulting code into two display lines. Codes are shared
 * between these steps: checkName returns MSGNO_WAIT when the name may be sent, AddScore returns
 * OK, NOTBEST, OUT or SEND, and the negative codes mark input or transmission errors.
 */
import java.applet.Applet;
import java.io.DataInputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

//***********************************************************
// ハイスコアリストの実現
//
// 登録したスコア・入力された名前をCGIに送り、ランキングを得て、
// それを表示する
//*********************************************************** 

public class ScoreList {
    public boolean enabled;

    private static final int MSGNO_OK = 1;
    private static final int MSGNO_OUT = 3;
    private static final int MSGNO_WAIT = 2;
    private static final int MSGNO_NOTBEST = 4;
    private static final int MSGNO_OVER = -1;
    private static final int MSGNO_ANY = -2;
    private static final int MSGNO_SEND = -3;
    private static final int MSGNO_ZERO = -4;

    private static final String STR_OK = "You are the ";
    private static final String STR_OK2 = " prize!";
    private static final String STR_OUT = "Sorry, You didn't win a prize.";
    private static final String STR_NOTBEST = 
						"Sorry, It isn't your best score.";
    private static final String STR_CLICK = "Click to return";
    private static final String STR_WAIT = "Please Wait";

    private static final String STR_BADNAME1 = "Make it less than ";
    private static final String STR_BADNAME2 = " characters.";
    private static final String STR_BADNAME3 = 
		"The characters which you can input are";
    private static final String STR_BADNAME4 = "a-z or A-Z or 0-9 or blank or hyphen.";
    private static final String STR_BADNAME5 = "Please input your name.";

    private static final String STR_SENDERR1 = "Data transmitting error";
    private static final String STR_SENDERR2 = "";

    private static final String CGI_SCORE = "cgi/addScoreGS.cgi";
    private static final int SC_SUU = 300;
    private static final int NAME_LEN = 12;
    
    /**
     * Set by AddScore from the server reply; getMessage1(MSGNO_OK) formats whatever value was
     * stored last.
     */
    private int rank;

    private GunSight main;

    //コンストラクタ
    ScoreList( Applet _main, int swidth, int sheight/*スコアリストの幅，高さ*/) {
	main     = (GunSight)_main;
    }

    protected static String GetLankLayout(int rank) {
	String rank3 = "   " + rank;
	//左側を空欄にして3字以上にして，数字で下3桁を表示
	rank3 = rank3.substring(rank3.length()-3);
	switch(rank) {
	case 1:
	    rank3+="st";
	    break;
	case 2:
	    rank3+="nd";
	    break;
	case 3:
	    rank3+="rd";
	    break;
	default:
	    rank3+="th";
	    break;
	}
	return rank3;
    }

    //-----------------------------------------------------------------
    // 名前のチェック
    public int checkName(String tName) {
	//英数字・空白・ハイフン以外の1バイト文字は入力できなくする．
	//0x100以上の文字はそのまま使えるようにしておく

	char[] name = new char[NAME_LEN];

	String tName2 = tName.trim();

	// The length test must come before getChars, because name holds only NAME_LEN chars and a
	// longer name would not fit. Lengths are those of the trimmed name, so surrounding blanks
	// don't count.
	if ( tName2.length() > NAME_LEN ) {
	    return MSGNO_OVER;
	}
	if (tName2.length() == 0) {
	    return MSGNO_ZERO;
	}

	tName2.getChars(0, tName2.length(), name, 0);

	// The first disallowed character ends the scan with MSGNO_ANY. A name that passes both length
	// checks and this loop yields MSGNO_WAIT, meaning it may be sent.
	for ( int ii = 0; ii < tName2.length(); ii++ ) {
	    if ( !(((name[ii] >= 'a')&&(name[ii] <= 'z')) || 
			((name[ii] >= 'A')&&(name[ii] <= 'Z')) || 
			((name[ii] >= '0')&&(name[ii] <= '9')) || 
			(name[ii] == ' ') || (name[ii] == '-') ||
			(name[ii]>=0x100)
			) )
		return MSGNO_ANY;
	}
	return MSGNO_WAIT;
    }

    //------------------------------------------------------------------
    //メッセージの取得

    public String getMessage2(int tNo) {
	switch ( tNo ) {
	// Unknown codes share the MSGNO_SEND branch.
	default:
	case  MSGNO_SEND:
	    return ( STR_SENDERR2 );
	case MSGNO_OK:
	case MSGNO_NOTBEST:
	case MSGNO_OUT:
	    return ( STR_CLICK );
	case MSGNO_WAIT:
	    return ( STR_WAIT );
	case MSGNO_ANY:
	    return ( STR_BADNAME4 );
	case MSGNO_OVER:
	    return ( STR_BADNAME1+NAME_LEN+STR_BADNAME2 );
	case MSGNO_ZERO:
	    return ( STR_BADNAME5 );
	}
    }

    public String getMessage1(int tNo) {
	switch ( tNo ) {
	// Unknown codes give an empty first line.
	default:
	case MSGNO_OVER:
	case MSGNO_ZERO:
	    return ( "" );
	case MSGNO_ANY:
	    return ( STR_BADNAME3 );
	case  MSGNO_SEND:
	    return ( STR_SENDERR1 );
	case MSGNO_OK:
	    return ( STR_OK + GetLankLayout(rank) + STR_OK2 );
	case MSGNO_NOTBEST:
	    return ( STR_NOTBEST );
	case MSGNO_OUT:
	    return ( STR_OUT );
	case MSGNO_WAIT:
	    return ( "" );
	}
    }

    public String getWaitMsg2() { return getMessage2( MSGNO_WAIT ); }
    public String getWaitMsg1() { return getMessage1( MSGNO_WAIT ); }

    //-------------------------------------------------------------------
    //スコア追加
    public int AddScore( int tScore/*スコア*/, String tName/*名前*/) {
	//登録メッセージ
	main.showStatus( "NOW SENDING ..." );
	//名前が長すぎる時は最大12だけ切り出す（とりあえず
	if ( tName.length() > NAME_LEN ) { tName = tName.substring(0,NAME_LEN); }
	try {
	    String tSendData = "mode=MODE_KEY_PLACEHOLDER&name=";
	    // The one-argument encode uses the platform's default charset, so characters above 0x100
	    // are sent in that encoding.
	    tSendData += URLEncoder.encode( tName );
	    tSendData += "&score=";
	    tSendData += String.valueOf( tScore );

	    // The script path is resolved against the page holding the applet, and all data travels in
	    // the query string.
	    URL url = new URL(main.getDocumentBase(), CGI_SCORE + "?" + tSendData );
 	    URLConnection cxn = url.openConnection();        
	    cxn.setDoInput(true);
	    cxn.setUseCaches(false);

	    DataInputStream in = new DataInputStream( cxn.getInputStream() );
	    // The reply's first line must be a decimal rank. A missing line or a non-number throws,
	    // which ends in MSGNO_SEND.
	    rank = Integer.parseInt( in.readLine() );
	    in.close();

	    main.showStatus(" ");
	    // Ranks above SC_SUU (300) give the not-placed message and 0 gives the not-best-score
	    // message; anything else is a placing. For example, reply 5 gives MSGNO_OK, and
	    // getMessage1 then shows "You are the   5th prize!".
	    if (rank > SC_SUU) return MSGNO_OUT;
	    else if (rank == 0) return MSGNO_NOTBEST;
	    else return MSGNO_OK;
	} catch (Exception e) {
	    // On any failure the status bar keeps this error text instead of being cleared.
	    System.out.println("ScoreList: Add Score Error: error");
	    main.showStatus("ScoreList: Add Score Error: error");
	}
	return MSGNO_SEND;
    }
}
