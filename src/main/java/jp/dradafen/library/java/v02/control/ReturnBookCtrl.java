/*
 * Handles returns. A caller fetches the book by number, then passes it to back, which stamps
 * today's date on that book's most recent loan record and saves it. Each DAO call uses its own
 * connection, and a null book or a book with no loan record yields null.
 */
package jp.dradafen.library.java.v02.control;

import java.io.Serializable;
import java.sql.Date;

import jp.dradafen.library.java.v02.dao.BookDao;
import jp.dradafen.library.java.v02.dao.BookRecordDao;
import jp.dradafen.library.java.v02.model.Book;
import jp.dradafen.library.java.v02.model.BookRecord;

/**
 * <h2>蔵書返却コントローラ</h2>
 * <p>{@link jp.dradafen.library.java.v02.dao#dao}とのやりとりの主要変数<br>
 *    <li>返却対象図書：{@link jp.dradafen.library.java.v02.model#Book}</li>
 *    <br></p>
 */
public class ReturnBookCtrl implements Serializable {
	/** シリアルバージョンＩＤ */
	private static final long serialVersionUID = -8844559841777121348L;

	///////////////////////////////////////////////////////////////////////////
	// 変数・インスタンス変数
	///////////////////////////////////////////////////////////////////////////

	///////////////////////////////////////////////////////////////////////////
	// コンストラクタ
	///////////////////////////////////////////////////////////////////////////
	/**
	 * デフォルトコンストラクタ<br>
	 */
	public ReturnBookCtrl() {};

	///////////////////////////////////////////////////////////////////////////
	// メソッド (private:機能毎・external:外部向けAPI・A-Z順)
	///////////////////////////////////////////////////////////////////////////
	public Book getRentalBook(int no) throws Exception {
		return BookDao.retrieveByPK(no);
	}
	public BookRecord back(Book book) throws Exception {
		if (book == null) return null;
        BookRecord record = BookRecordDao.retrieveLatestOne(book);
        if (record == null) return null; // 貸出記録がなければnull
        // The return date is the current time as a java.sql.Date. BookRecordDao.back requires it
        // to be set and returns null if the book has no open loan.
        record.setReturnDate(new Date(new java.util.Date().getTime()));
        return BookRecordDao.back(record);
	}
}
