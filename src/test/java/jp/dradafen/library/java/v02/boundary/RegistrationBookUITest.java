/*
 * Checks that RegistrationBookUI stores a book when given both a name and an author, and stores
 * nothing when either is blank or missing.
 */
package jp.dradafen.library.java.v02.boundary;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import jp.dradafen.library.java.v02.dao.BookDao;
import jp.dradafen.library.java.v02.model.Book;

public class RegistrationBookUITest extends ServletTestBase {
	private static final String MENU = "/WEB-INF/pages/registrationBookMenu.jsp";

	@Test
	public void registersBook() throws Exception {
		assertEquals("/WEB-INF/pages/registrationBookResult.jsp",
				post(new RegistrationBookUI(), "name", "吾輩は猫である", "author", "夏目漱石"));
		Book book = (Book) attributes.get("book");
		// The first book in a cleared table is numbered 1.
		assertEquals(1, book.getNo());

		Book stored = BookDao.retrieveByPK(book.getNo());
		assertEquals("吾輩は猫である", stored.getName());
		assertEquals("夏目漱石", stored.getAuthor());
		// A newly registered book starts in the 貸出待ち status.
		assertEquals("貸出待ち", stored.getStatusString());
	}

	@Test
	public void missingNameOrAuthorIsRefused() throws Exception {
		assertEquals(MENU, post(new RegistrationBookUI(), "name", "坊っちゃん", "author", ""));
		assertEquals("登録する本の情報が入力されていません。", message().getBody());
		// Here the name parameter is absent, so the servlet reads it as null.
		assertEquals(MENU, post(new RegistrationBookUI(), "author", "夏目漱石"));
		assertEquals("登録する本の情報が入力されていません。", message().getBody());
		assertEquals(0, BookDao.retrieve().size());
	}
}
