package com.brirolor.utils.netlayer;

/**
 * Japanese network-layer strings. Constructing one replaces the shared static tables in
 * NLStringResource, so the newest instance decides the text every caller sees.
 */
public class NLJapaneseString extends NLStringResource
{
	/**
	 * The superclass constructor has already allocated fresh arrays of 20 error slots and 3 status
	 * slots. Each slot index equals the error code minus NET_ERROR_BASE, so index 0x0012 holds
	 * kENetServerNotFound. Some messages contain an embedded "\n", so callers get multi-line text.
	 * Codes 4 and 5 share one message. The status entries keep two or one "%s" placeholders that
	 * callers fill in order.
	 */
	public NLJapaneseString()
	{

	    //  kENoError (NET_ERROR_BASE + 0)
	    m_StringArray[STR_NETLAYERERR][ 0x0000 ] =
	        "エラーなし。";

	    //  kEResourceError (NET_ERROR_BASE + 1)
	    m_StringArray[STR_NETLAYERERR][ 0x0001 ] =
	        "一般的なネットワークエラーです。";

	    //  kENameServicePasswordError (NET_ERROR_BASE + 2)
	    m_StringArray[STR_NETLAYERERR][ 0x0002 ] =
	        "パスワードが正しくありません。";

	    //  kENameServiceServerError (NET_ERROR_BASE + 3)
	    m_StringArray[STR_NETLAYERERR][ 0x0003 ] =
	        "サーバはすでに停止しています。";

	    //  kENameServiceHostNotFound (NET_ERROR_BASE + 4)
	    m_StringArray[STR_NETLAYERERR][ 0x0004 ] =
	        "出力先のデバイスは使用中または電源が切れています。使用状況と \n" +
	        "ネットワーク接続を確認してから再度実行してください。";

	    //  kENameServiceFQDomainName (NET_ERROR_BASE + 5)
	    m_StringArray[STR_NETLAYERERR][ 0x0005 ] =
	        "出力先のデバイスは使用中または電源が切れています。使用状況と \n" +
	        "ネットワーク接続を確認してから再度実行してください。";

	    //  kENameServiceMessagingProtocol (NET_ERROR_BASE + 6)
	    m_StringArray[STR_NETLAYERERR][ 0x0006 ] =
	        "ネットワークレイヤーのバージョンが不正です。";

	    //  kEUserCancelled (NET_ERROR_BASE + 7)
	    m_StringArray[STR_NETLAYERERR][ 0x0007 ] =
	        "利用者がキャンセルしました。";

	    //  kEConnectionIdAlreadyOpen (NET_ERROR_BASE + 8)
	    m_StringArray[STR_NETLAYERERR][ 0x0008 ] =
	        "選択されたカラーサーバはすでに接続されています。";

	    //  kEConnectionIdLimitExceeded (NET_ERROR_BASE + 9)
	    m_StringArray[STR_NETLAYERERR][ 0x0009 ] =
	        "ネットワーク接続のソケットが不正です！";

	    //  kENonFieryNameServer (NET_ERROR_BASE + a)
	    m_StringArray[STR_NETLAYERERR][ 0x000a ] =
	        "接続されたサーバはカラーサーバではありません。";

	    //  kESocketLimitExceeded (NET_ERROR_BASE + b)
	    m_StringArray[STR_NETLAYERERR][ 0x000b ] =
	        "ソケットIDが多すぎます。";
	    
	    //  kEMemoryAllocError (NET_ERROR_BASE + c)
	    m_StringArray[STR_NETLAYERERR][ 0x000c ] =
	        "メモリ割り当てエラーです。";

	    //  kEBufferOverflow (NET_ERROR_BASE + d)
	    m_StringArray[STR_NETLAYERERR][ 0x000d ] =
	        "データがオーバーフローしました。";

	    //  kEParameter (NET_ERROR_BASE + e)
	    m_StringArray[STR_NETLAYERERR][ 0x000e ] =
	        "パラメータエラーです。";

	    //  kENoConnectionError (NET_ERROR_BASE + f)
	    m_StringArray[STR_NETLAYERERR][ 0x000f ] =
	        "ネットワークソケットのオープン中にエラーが発生しました。\n" +
	        "使用状況とネットワーク接続を確認してから再度実行してください。";

	    //  kEReadError (NET_ERROR_BASE + g)
	    m_StringArray[STR_NETLAYERERR][ 0x0010 ] =
	        "ネットワーク情報読み取り中にエラーが発生しました。";

	    //  kEWriteError (NET_ERROR_BASE + h)
	    m_StringArray[STR_NETLAYERERR][ 0x0011 ] =
	         "ネットワーク情報書き込み中にエラーが発生しました。";

	    //  kENetServerNotFound (NET_ERROR_BASE + i)
	    m_StringArray[STR_NETLAYERERR][ 0x0012 ] =
	        "サーバが見つかりません。使用状況とネットワーク \n" +
	        "接続を確認してから再度実行してください。";

	    //  kECloseConnectionError (NET_ERROR_BASE + j)
	    m_StringArray[STR_NETLAYERERR][ 0x0013 ] =
	        "ソケットのクローズ中にエラーが発生しました。";
	    
	//---------------------------------------------------------------------
	//	The second table should be 3 status strings
	
		  // STAT_SENDING
		m_StringArray[STR_HOMEPAGE][ 0x0000 ] = "%sバイトを%sに送信中...";
		
		  // STAT_RECVING
		m_StringArray[STR_HOMEPAGE][ 0x0001 ] = "%sバイトを%sから受信しました。";
		
		  // STAT_PARSING
		m_StringArray[STR_HOMEPAGE][ 0x0002 ] = "解析中... %s%処理済みです。";
	
	}
}
