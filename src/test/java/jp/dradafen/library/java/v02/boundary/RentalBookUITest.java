/*
 * Checks that RentalBookUI lends a waiting book to a member, records the borrower, book and due
 * date, and marks the book 貸出中. Also checks that unknown members, books already lent and bad input
 * return to the rental menu with a message.
 */
package jp.dradafen.library.java.v02.boundary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import jp.dradafen.library.java.v02.LibralyProperties;
import jp.dradafen.library.java.v02.dao.BookDao;
import jp.dradafen.library.java.v02.model.Book;
import jp.dradafen.library.java.v02.model.BookRecord;

public class RentalBookUITest extends ServletTestBase {
	private static final String MENU = "/WEB-INF/pages/rentalBookMenu.jsp";

	@Test
	public void lendsBookToMember() throws Exception {
		BookDao.add(new Book("吾輩は猫である", "夏目漱石"));

		assertEquals("/WEB-INF/pages/rentalBookResult.jsp", post(new RentalBookUI(), "memberNo", "1", "bookNo", "1"));
		BookRecord record = (BookRecord) attributes.get("record");
		// Member 1 comes from the schema, not from this test.
		assertEquals("山田太郎", record.getRentalTo().getName());
		assertEquals("吾輩は猫である", record.getRentalBook().getName());
		assertNull(record.getReturnDate());
		// Both sides are compared as LocalDate, so only the day counts. For example, a book issued
		// on day 1 with a DUE_DAYS of 14 falls due on day 15.
		assertEquals(record.getIssueDate().toLocalDate().plusDays(LibralyProperties.DUE_DAYS),
				record.getDueDate().toLocalDate());
		assertEquals("貸出中", BookDao.retrieveByPK(1).getStatusString());
	}

	@Test
	public void lentBookOrUnknownMemberIsRefused() throws Exception {
		BookDao.add(new Book("吾輩は猫である", "夏目漱石"));

		assertEquals(MENU, post(new RentalBookUI(), "memberNo", "99", "bookNo", "1"));
		assertEquals("貸し出せませんでした。", message().getBody());

		post(new RentalBookUI(), "memberNo", "1", "bookNo", "1");
		// Book 1 is now lent to member 1, so lending it to member 2 is refused.
		assertEquals(MENU, post(new RentalBookUI(), "memberNo", "2", "bookNo", "1"));
		assertEquals("red", message().getColor());
		assertEquals("貸し出せませんでした。", message().getBody());
	}

	@Test
	public void messagesForInput() throws Exception {
		assertEquals(MENU, post(new RentalBookUI(), "memberNo", "", "bookNo", "1"));
		assertEquals("情報を入力してください。", message().getBody());
		// bookNo is absent here, which gives the same message as an empty value.
		assertEquals(MENU, post(new RentalBookUI(), "memberNo", "1"));
		assertEquals("情報を入力してください。", message().getBody());
		assertEquals(MENU, post(new RentalBookUI(), "memberNo", "1", "bookNo", "一"));
		assertEquals("番号はすべて数字です。", message().getBody());
	}
}
