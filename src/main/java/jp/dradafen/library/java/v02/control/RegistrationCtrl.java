/*
 * Registers a new book by wrapping the title and author in a Book and handing it to BookDao.add.
 * That call inserts the row and fills in the generated number on a connection opened for that one
 * call. The controller holds no state.
 */
package jp.dradafen.library.java.v02.control;

import java.io.Serializable;

import jp.dradafen.library.java.v02.dao.BookDao;
import jp.dradafen.library.java.v02.model.Book;

/**
 * <h2>蔵書追加コントローラ</h2>
 * <p>目的：図書追加の主要処理を担う
 *         DBやI/Oとの処理は{@link jp.dradafen.library.java.v02.dao#dao}に任す</p>
 */
public class RegistrationCtrl implements Serializable {
	///////////////////////////////////////////////////////////////////////////
	// 定数・クラス定数
	///////////////////////////////////////////////////////////////////////////
	/** シリアルバージョンＩＤ */
	private static final long serialVersionUID = -6699023246339306622L;

	///////////////////////////////////////////////////////////////////////////
	// 変数・インスタンス変数
	///////////////////////////////////////////////////////////////////////////

	///////////////////////////////////////////////////////////////////////////
	// コンストラクタ
	///////////////////////////////////////////////////////////////////////////
	/**
	 * デフォルトコンストラクタ<br>
	 */
	public RegistrationCtrl() {};

	///////////////////////////////////////////////////////////////////////////
	// メソッド (private:機能毎・external:外部向けAPI・A-Z順)
	///////////////////////////////////////////////////////////////////////////
	// 主要処理(main process)
	public Book add(String name, String auther) throws Exception {
		// The returned Book is the same instance passed to the DAO, now carrying the number read
		// back after the insert.
		return BookDao.add(new Book(name, auther));
	}
}
