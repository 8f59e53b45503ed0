/*
 * Checks that ReturnBookUI closes the open loan on a lent book, records its return date and sets
 * it back to 貸出待ち. Also checks that books with no open loan, unknown numbers and bad input return
 * to the return menu with a message.
 */
package jp.dradafen.library.java.v02.boundary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

import jp.dradafen.library.java.v02.dao.BookDao;
import jp.dradafen.library.java.v02.model.Book;
import jp.dradafen.library.java.v02.model.BookRecord;

public class ReturnBookUITest extends ServletTestBase {
	private static final String MENU = "/WEB-INF/pages/returnBookMenu.jsp";

	@Test
	public void takesLentBookBack() throws Exception {
		BookDao.add(new Book("吾輩は猫である", "夏目漱石"));
		post(new RentalBookUI(), "memberNo", "2", "bookNo", "1");

		assertEquals("/WEB-INF/pages/returnBookResult.jsp", post(new ReturnBookUI(), "bookNo", "1"));
		BookRecord record = (BookRecord) attributes.get("record");
		// The record names the borrower from the loan, member 2 from the schema.
		assertEquals("佐藤花子", record.getRentalTo().getName());
		assertNotNull(record.getReturnDate());
		assertEquals("貸出待ち", BookDao.retrieveByPK(1).getStatusString());

		// Once back, the book can be lent again.
		assertEquals("/WEB-INF/pages/rentalBookResult.jsp", post(new RentalBookUI(), "memberNo", "1", "bookNo", "1"));
	}

	@Test
	public void messages() throws Exception {
		BookDao.add(new Book("吾輩は猫である", "夏目漱石"));
		post(new RentalBookUI(), "memberNo", "1", "bookNo", "1");
		// After this one loan and return, book 1 has no open loan.
		post(new ReturnBookUI(), "bookNo", "1");

		// Already returned, never lent, and no such book.
		assertEquals(MENU, post(new ReturnBookUI(), "bookNo", "1"));
		assertEquals("返せませんでした。", message().getBody());
		// Added after the first book, this one is numbered 2.
		BookDao.add(new Book("羅生門", "芥川龍之介"));
		assertEquals(MENU, post(new ReturnBookUI(), "bookNo", "2"));
		assertEquals("返せませんでした。", message().getBody());
		assertEquals(MENU, post(new ReturnBookUI(), "bookNo", "9"));
		assertEquals("返せませんでした。", message().getBody());

		assertEquals(MENU, post(new ReturnBookUI(), "bookNo", ""));
		assertEquals("情報を入力してください。", message().getBody());
		// A letter before the digits makes parsing fail, unlike an empty value.
		assertEquals(MENU, post(new ReturnBookUI(), "bookNo", "a1"));
		assertEquals("番号はすべて数字です。", message().getBody());
	}
}
