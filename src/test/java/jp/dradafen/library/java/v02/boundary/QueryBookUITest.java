/*
 * Checks QueryBookUI against the book table. An empty "no" lists every book and a number lists
 * just that book. A non-numeric query, an empty table or an unknown number each returns to the
 * query menu with a message.
 */
package jp.dradafen.library.java.v02.boundary;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;

import jp.dradafen.library.java.v02.dao.BookDao;
import jp.dradafen.library.java.v02.model.Book;

public class QueryBookUITest extends ServletTestBase {
	private static final String MENU = "/WEB-INF/pages/queryBookMenu.jsp";
	private static final String RESULT = "/WEB-INF/pages/queryBookResult.jsp";

	@SuppressWarnings("unchecked")
	@Test
	public void queriesAllBooksOrOne() throws Exception {
		// The table is cleared before each test, so these rows get numbers 1 and 2, and the lookup
		// of "2" below relies on that.
		BookDao.add(new Book("吾輩は猫である", "夏目漱石"));
		BookDao.add(new Book("羅生門", "芥川龍之介"));

		assertEquals(RESULT, post(new QueryBookUI(), "no", ""));
		List<Book> books = (List<Book>) attributes.get("books");
		assertEquals(2, books.size());
		assertEquals("吾輩は猫である", books.get(0).getName());

		assertEquals(RESULT, post(new QueryBookUI(), "no", "2"));
		books = (List<Book>) attributes.get("books");
		assertEquals(1, books.size());
		assertEquals("羅生門", books.get(0).getName());
	}

	@Test
	public void messages() throws Exception {
		// A kanji numeral is not digits, so parsing fails and a red message is shown.
		assertEquals(MENU, post(new QueryBookUI(), "no", "二"));
		assertEquals("red", message().getColor());
		assertEquals("蔵書番号はすべて数字です。", message().getBody());

		// An empty table and an unknown number are both "not found", in blue.
		assertEquals(MENU, post(new QueryBookUI(), "no", ""));
		assertEquals("検索した本はありませんでした。", message().getBody());
		assertEquals(MENU, post(new QueryBookUI(), "no", "9"));
		assertEquals("blue", message().getColor());
		assertEquals("検索した本はありませんでした。", message().getBody());
	}
}
