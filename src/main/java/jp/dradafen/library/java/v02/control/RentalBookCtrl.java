/*
 * Prepares and performs a loan: callers look up a member and a book whose isWaiting() is true,
 * then call rent to write the loan record. A null input or a failed lookup comes back as null
 * rather than an exception.
 */
package jp.dradafen.library.java.v02.control;

import java.io.Serializable;

import jp.dradafen.library.java.v02.dao.BookDao;
import jp.dradafen.library.java.v02.dao.BookRecordDao;
import jp.dradafen.library.java.v02.dao.MemberDao;
import jp.dradafen.library.java.v02.model.Book;
import jp.dradafen.library.java.v02.model.BookRecord;
import jp.dradafen.library.java.v02.model.Member;

public class RentalBookCtrl implements Serializable {
	private static final long serialVersionUID = -8480149400146519263L;

	public BookRecord getRentalBook(Member member, int no) throws Exception {
		if (member == null) return null;
		return BookRecordDao.retrieveLatestOne(member.getNo(), no);
	}
	public Member getMember(int no) throws Exception {
		return MemberDao.retrieveByPK(no);
	}
	public BookRecord rent(Member member, Book book) throws Exception {
		if (member == null || book == null) return null;
		BookRecord record = new BookRecord(member, book);
		// Returns null when the book already has an open loan; otherwise the record is inserted
		// and the book's status is set to rented.
		return BookRecordDao.add(record);
	}
	public Book getBook(int no) throws Exception {
		Book book = BookDao.retrieveByPK(no); // 検索失敗ならnull
		if (book == null) return null;
		return book.isWaiting() ? book : null; // 蔵書が在庫あり以外ならnull
	}
}
