/*
 * Checks which page MenuUI forwards to for each "id" parameter, and the red system-error message
 * it sets for an unhandled id.
 */
package jp.dradafen.library.java.v02.boundary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class MenuUITest extends ServletTestBase {
	private static final String PRIMARY_MENU = "/WEB-INF/pages/primaryMenu.jsp";

	@Test
	public void eachIdOpensItsMenu() throws Exception {
		assertEquals(PRIMARY_MENU, call(new MenuUI(), "GET"));
		assertEquals("/WEB-INF/pages/queryBookMenu.jsp", call(new MenuUI(), "GET", "id", "2"));
		// POST routes the same way as GET: id 6 opens the return menu.
		assertEquals("/WEB-INF/pages/returnBookMenu.jsp", call(new MenuUI(), "POST", "id", "6"));
	}

	@Test
	public void badIdShowsPrimaryMenu() throws Exception {
		// Id 7 maps to no menu, so the primary menu is shown with an error.
		assertEquals(PRIMARY_MENU, call(new MenuUI(), "GET", "id", "7"));
		assertEquals("red", message().getColor());
		assertEquals("システムがただしくありません。管理者に連絡してください。", message().getBody());

		// A leading zero is no error: the primary menu, with no message.
		assertEquals(PRIMARY_MENU, call(new MenuUI(), "GET", "id", "05"));
		assertNull(message());
	}
}
