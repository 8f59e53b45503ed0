/*
 * Handles the book registration form. It requires non-empty "name" and "author" parameters. It
 * passes them to the registration controller and shows the returned book on the result page under
 * the "book" attribute. Blank input or any failure returns to the registration menu with a red
 * message.
 */
package jp.dradafen.library.java.v02.boundary;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jp.dradafen.library.java.v02.Message;
import jp.dradafen.library.java.v02.control.RegistrationCtrl;
import jp.dradafen.library.java.v02.model.Book;

public class RegistrationBookUI
	extends HttpServlet
{
	private static final long serialVersionUID = 9145564127756612820L;
	
	private RegistrationCtrl registrationCtrl = new RegistrationCtrl();

	private static final String REGISTRATION_BOOK_MENU = "/WEB-INF/pages/registrationBookMenu.jsp";	
	private static final String REGISTRATION_BOOK_RESULT = "/WEB-INF/pages/registrationBookResult.jsp";
	
	@Override
	protected void doPost(
			HttpServletRequest req,
			HttpServletResponse resp )
					throws ServletException,
						   IOException
	{
		setBookInformation( req, resp );
	}

	public void setBookInformation(
			HttpServletRequest req,
			HttpServletResponse resp )
					throws ServletException,
						   IOException
	{
		Message message = null;
		Book book = null;
		
		try
		{
			String name = req.getParameter( "name" );
			String author = req.getParameter( "author" );
			
			// A blank title or author is turned into an IllegalArgumentException so the catch
			// below can report it in one place.
			if( name == null
			|| name.length() == 0
			|| author == null
			|| author.length() == 0
			)
			{
				throw new IllegalArgumentException();
			}
			
			book = registrationCtrl.add( name, author );
			
			setupRegistedBookInformation( book, req, resp );
			return;
		}
		catch( java.lang.IllegalArgumentException e )
		{
			message = new Message( "red", "登録する本の情報が入力されていません。" );
		}
		catch( Exception e )
		{
			message = new Message( "red", "システムが異常です。" );
			
			e.printStackTrace();
		}
		req.setAttribute( "message", message );
		
		req.getRequestDispatcher( REGISTRATION_BOOK_MENU ).forward( req, resp );
	}
	
	private void setupRegistedBookInformation( 
			Book book,
			HttpServletRequest req,
			HttpServletResponse resp )
					throws ServletException,
						   IOException
	{
		// A null book gets no attribute and no forward from this method.
		if( book == null )
		{
			return;
		}
		
		req.setAttribute( "book", book );
		
		req.getRequestDispatcher( REGISTRATION_BOOK_RESULT ).forward( req, resp );
	}
}
