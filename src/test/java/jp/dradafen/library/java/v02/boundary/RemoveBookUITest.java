/*
 * Checks that RemoveBookUI marks an existing book 破棄, both in the forwarded book and in a later
 * query. Also checks the messages for an unknown, empty or non-numeric number.
 */
package jp.dradafen.library.java.v02.boundary;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;

import jp.dradafen.library.java.v02.dao.BookDao;
import jp.dradafen.library.java.v02.model.Book;

public class RemoveBookUITest extends ServletTestBase {
	private static final String MENU = "/WEB-INF/pages/removeBookMenu.jsp";

	@SuppressWarnings("unchecked")
	@Test
	public void discardsBook() throws Exception {
		BookDao.add(new Book("吾輩は猫である", "夏目漱石"));

		assertEquals("/WEB-INF/pages/removeBookResult.jsp", post(new RemoveBookUI(), "bookNo", "1"));
		assertEquals("破棄", ((Book) attributes.get("book")).getStatusString());

		// The query reads the book back from the table, which shows the status was stored.
		post(new QueryBookUI(), "no", "1");
		assertEquals("破棄", ((List<Book>) attributes.get("books")).get(0).getStatusString());
	}

	@Test
	public void messages() throws Exception {
		// No book 1 exists in the cleared table, so the lookup finds no book and the discard
		// fails.
		assertEquals(MENU, post(new RemoveBookUI(), "bookNo", "1"));
		assertEquals("red", message().getColor());
		assertEquals("破棄できませんでした。", message().getBody());

		assertEquals(MENU, post(new RemoveBookUI(), "bookNo", ""));
		assertEquals("情報を入力してください。", message().getBody());
		assertEquals(MENU, post(new RemoveBookUI(), "bookNo", "x"));
		assertEquals("番号はすべて数字です。", message().getBody());
	}
}
