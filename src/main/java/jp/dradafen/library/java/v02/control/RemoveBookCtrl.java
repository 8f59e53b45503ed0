package jp.dradafen.library.java.v02.control;

import java.io.Serializable;

import jp.dradafen.library.java.v02.dao.BookDao;
import jp.dradafen.library.java.v02.model.Book;

/**
 * <h2>蔵書破棄コントローラ</h2>
 * <p>{@link jp.dradafen.library.java.v02.dao#dao}とのやりとりの主要変数<br>
 *    <li>破棄対象図書：{@link jp.dradafen.library.java.v02.model#Book}</li>
 *    <br></p>
 */
public class RemoveBookCtrl implements Serializable {
	/** シリアルバージョンＩＤ */
	private static final long serialVersionUID = 2718453950263791447L;

	///////////////////////////////////////////////////////////////////////////
	// コンストラクタ
	///////////////////////////////////////////////////////////////////////////
	/**
	 * デフォルトコンストラクタ<br>
	 */
	public RemoveBookCtrl() {};

	///////////////////////////////////////////////////////////////////////////
	// メソッド (private:機能毎・external:外部向けAPI・A-Z順)
	///////////////////////////////////////////////////////////////////////////
	public Book getBook(int no) throws Exception {
		return BookDao.retrieveByPK(no);
	}
	public Book destroy(Book book) throws Exception {
		if (book == null) return null;
		// The book is discarded whatever its status; null when its row is gone.
		return BookDao.destroy(book);
	}
}
