/*
 * Answers book search form posts. An empty or absent "no" parameter lists every book through the
 * controller. A numeric one looks up a single book. An empty result sends the user back to the
 * query menu with a blue notice. Otherwise the list goes to the result page as the "books"
 * attribute. Bad input or errors return to the menu with a red message.
 */
package jp.dradafen.library.java.v02.boundary;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jp.dradafen.library.java.v02.Message;
import jp.dradafen.library.java.v02.control.QueryBookCtrl;
import jp.dradafen.library.java.v02.model.Book;

public class QueryBookUI
	extends HttpServlet
{
	private static final long serialVersionUID = -2449595343660832147L;

	/**
	 * One controller per servlet instance, which the container shares across all requests to this
	 * servlet.
	 */
	private QueryBookCtrl queryBookCtrl = new QueryBookCtrl();
	
	private static final String QUERY_BOOK_MENU = "/WEB-INF/pages/queryBookMenu.jsp";
	private static final String QUERY_BOOK_RESULT = "/WEB-INF/pages/queryBookResult.jsp";
	
	@Override
	protected void doPost(
			HttpServletRequest req,
			HttpServletResponse resp )
					throws ServletException,
						   IOException
	{
		setQueryCondition( req, resp );
	}

	public void setQueryCondition(
			HttpServletRequest req,
			HttpServletResponse resp )
					throws ServletException,
						   IOException
	{
		Message message = null;
		List <Book> books = new ArrayList <Book>();

		Book book;
		
		try
		{
			String no = req.getParameter( "no" );

			if( no == null || no.length() == 0 )
			{
				// The list returned here replaces the empty one made above, so the size check
				// later works on whatever the controller returns.
				books = queryBookCtrl.query();				
			}
			else
			{
				// A null lookup adds nothing, so an unknown number ends with an empty list and the
				// "no books found" notice.
				if( ( book = queryBookCtrl.query( Integer.parseInt( no ) ) ) != null )
				{
					books.add( book );
				}
			}
			setupQueryBookInformation( books, req, resp );
			return;
		}
		catch( java.lang.NumberFormatException e )
		{
			message = new Message( "red", "蔵書番号はすべて数字です。" );
		}
		catch( Exception e )
		{
			message = new Message( "red", "システムが異常です。" );

			e.printStackTrace();
		}
		
		req.setAttribute( "message", message );
		
		req.getRequestDispatcher( QUERY_BOOK_MENU ).forward( req, resp );
	}
	
	private void setupQueryBookInformation(
			List <Book> books,
			HttpServletRequest req,
			HttpServletResponse resp )
					throws ServletException,
						   IOException
	{
		// The empty list is reported as a blue informational notice, not as a red error.
		if( books.size() == 0 )
		{
			req.setAttribute( "message", new Message( "blue", "検索した本はありませんでした。" ) );
			
			req.getRequestDispatcher( QUERY_BOOK_MENU ).forward( req, resp );
			return;
		}
		
		req.setAttribute( "books", books );
		
		req.getRequestDispatcher( QUERY_BOOK_RESULT ).forward( req, resp );
	}	
}
