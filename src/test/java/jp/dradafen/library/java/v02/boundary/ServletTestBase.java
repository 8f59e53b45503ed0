package jp.dradafen.library.java.v02.boundary;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.Before;
import org.mockito.ArgumentCaptor;

import jp.dradafen.library.java.v02.Message;
import jp.dradafen.library.java.v02.dao.BookDao;
import jp.dradafen.library.java.v02.dao.BookRecordDao;

/**
 * Calls a servlet through service() as the container does, with mocked request, response and
 * dispatcher, against the library database. Books and records are cleared before each test; the
 * members come from the schema.
 */
public abstract class ServletTestBase {
	/** The attributes the last call set on its request. */
	protected Map<String, Object> attributes;

	@Before
	public void clearBooks() throws Exception {
		BookRecordDao.truncate();
		BookDao.truncate();
	}

	/** Posts the parameters, given as name and value in turn, and gives the page forwarded to. */
	protected String post(HttpServlet servlet, String... params) throws Exception {
		return call(servlet, "POST", params);
	}

	protected String call(HttpServlet servlet, String method, String... params) throws Exception {
		HttpServletRequest req = mock(HttpServletRequest.class);
		HttpServletResponse resp = mock(HttpServletResponse.class);
		RequestDispatcher dispatcher = mock(RequestDispatcher.class);
		Map<String, Object> set = new HashMap<>();
		when(req.getMethod()).thenReturn(method);
		for (int i = 0; i < params.length; i += 2) {
			when(req.getParameter(params[i])).thenReturn(params[i + 1]);
		}
		doAnswer(a -> set.put(a.getArgument(0), a.getArgument(1))).when(req).setAttribute(anyString(), any());
		when(req.getRequestDispatcher(anyString())).thenReturn(dispatcher);

		servlet.service(req, resp);

		// Exactly one forward per request.
		ArgumentCaptor<String> page = ArgumentCaptor.forClass(String.class);
		verify(req).getRequestDispatcher(page.capture());
		verify(dispatcher).forward(req, resp);
		attributes = set;
		return page.getValue();
	}

	protected Message message() {
		return (Message) attributes.get("message");
	}
}
