/*
 * Routes menu requests to JSP pages by a numeric "id" parameter. GET and POST are handled alike. A
 * missing or empty id, or one whose first character is '0', shows the primary menu. Any other id
 * is parsed and used as an index into the page table. If parsing or the lookup fails, the primary
 * menu is shown with a red error message.
 */
package jp.dradafen.library.java.v02.boundary;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jp.dradafen.library.java.v02.Message;

public class MenuUI
	extends HttpServlet
{
	private static final long serialVersionUID = 4337835152391770944L;

	/**
	 * Index order is the contract with the "id" parameter: 0 is the primary menu, 1 to 4 are the
	 * book registration, query, update and removal menus, and 5 and 6 are rental and return.
	 */
	private final String[] MENU =
	{ 
		"/WEB-INF/pages/primaryMenu.jsp",
		
		"/WEB-INF/pages/registrationBookMenu.jsp",
		"/WEB-INF/pages/queryBookMenu.jsp",
		"/WEB-INF/pages/updateBookMenu.jsp",
		"/WEB-INF/pages/removeBookMenu.jsp",
		
		"/WEB-INF/pages/rentalBookMenu.jsp",
		"/WEB-INF/pages/returnBookMenu.jsp"
	};	
	
	@Override
	protected void doGet( HttpServletRequest req,
						  HttpServletResponse resp )
		throws ServletException,
			   IOException
	{
		String id = req.getParameter( "id" );
		
		// The check on the first character means an id such as "03" also goes to the primary menu,
		// not to index 3.
		if( id == null || id.isEmpty() || id.charAt(0) == '0' )
		{
			promptPrimaryMenu( req, resp );
		}
		else
		{
			setPrimaryMenu( id, req, resp );
		}		
	}
	
	@Override
	protected void doPost( HttpServletRequest req,
						   HttpServletResponse resp )
	throws ServletException,
		   IOException
	{
		doGet( req, resp );
	}

	private void promptPrimaryMenu( HttpServletRequest req,
									HttpServletResponse resp )
		throws ServletException,
			   IOException
	{
		req.getRequestDispatcher( MENU[0] ).forward( req, resp );
	}
	
	public void setPrimaryMenu( String id,
							      HttpServletRequest req,
								  HttpServletResponse resp )
		throws ServletException,
			   IOException
	{
		Message message = null;

		try
		{
			// A non-numeric id such as "x" throws NumberFormatException. An id out of range, such
			// as "7" or "-1", throws ArrayIndexOutOfBoundsException. The catch below handles both
			// cases.
			req.getRequestDispatcher( MENU[Integer.parseInt( id )] ).forward( req, resp );
		}
		catch( Exception e )
		{
			message = new Message( "red", "システムがただしくありません。管理者に連絡してください。" );
	
			e.printStackTrace();
			
			req.setAttribute( "message", message );
			
			// This fallback forward assumes the first forward failed before the response was
			// committed.
			req.getRequestDispatcher( MENU[0] ).forward( req, resp );
		}
	}
}
