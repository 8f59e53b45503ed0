/*
 * Reads books for the control layer by delegating to BookDao's static lookups, each of which opens
 * and closes its own database connection per call. The controller holds no state.
 */
package jp.dradafen.library.java.v02.control;

import java.io.Serializable;
import java.util.List;

import jp.dradafen.library.java.v02.dao.BookDao;
import jp.dradafen.library.java.v02.model.Book;

public class QueryBookCtrl implements Serializable {
	///////////////////////////////////////////////////////////////////////////
	// 定数・クラス定数
	///////////////////////////////////////////////////////////////////////////
	/** シリアルバージョンＩＤ */
	private static final long serialVersionUID = 9164644992092606656L;

	///////////////////////////////////////////////////////////////////////////
	// 変数・インスタンス変数
	///////////////////////////////////////////////////////////////////////////

	///////////////////////////////////////////////////////////////////////////
	// コンストラクタ
	///////////////////////////////////////////////////////////////////////////
	/**
	 * デフォルトコンストラクタ<br>
	 */
	public QueryBookCtrl() {};

	///////////////////////////////////////////////////////////////////////////
	// メソッド (private:機能毎・external:外部向けAPI・A-Z順)
	///////////////////////////////////////////////////////////////////////////
	// 主要処理(main process)
	public Book query(int no) throws Exception {
		// Returns null when no row has this number; any SQLException from the lookup reaches the
		// caller unchanged.
		return BookDao.retrieveByPK(no);
	}
	public List<Book> query() throws Exception {
		// Rows come back in ascending number order; an empty table gives an empty list, not null.
		return BookDao.retrieve();
	}

}
