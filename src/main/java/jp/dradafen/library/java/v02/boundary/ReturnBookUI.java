/*
 * Handles the return form. It reads a numeric "bookNo" and asks the return controller for the
 * rented book with that number. It then passes the book to the controller's back call and shows
 * the resulting record on the result page as "record". A null record, blank or non-numeric input,
 * or any other failure returns to the return menu with a red message.
 */
package jp.dradafen.library.java.v02.boundary;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jp.dradafen.library.java.v02.Message;
import jp.dradafen.library.java.v02.control.ReturnBookCtrl;
import jp.dradafen.library.java.v02.model.Book;
import jp.dradafen.library.java.v02.model.BookRecord;

public class ReturnBookUI
	extends HttpServlet
{
	private static final long serialVersionUID = 8143290486799901113L;
	
	private ReturnBookCtrl returnBookCtrl = new ReturnBookCtrl();

	private static final String RETURN_MENU = "/WEB-INF/pages/returnBookMenu.jsp";
	private static final String RETURN_RESULT = "/WEB-INF/pages/returnBookResult.jsp";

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
			String bookNo = req.getParameter( "bookNo" );
			
			// A blank number becomes an IllegalArgumentException so it shares the "please enter"
			// message with the catch below.
			if( bookNo == null || bookNo.length() == 0 )
			{
				throw new IllegalArgumentException();
			}
			
			// The looked-up book goes straight to the back call. A null result is not checked here
			// and is left to the controller.
			book = returnBookCtrl.getRentalBook( Integer.parseInt( bookNo ) );
			
			setupBookRecordInformation( setBookRecordInformation( book ), req, resp );
			return;
		}
		catch( java.lang.NumberFormatException e )
		{
			message = new Message( "red", "番号はすべて数字です。" );
		}
		catch( IllegalArgumentException e )
		{
			message = new Message( "red", "情報を入力してください。" );
		}
		catch( Exception e )
		{
			message = new Message( "red", "システムがただしくありません。管理者に連絡してください。" );

			e.printStackTrace();
		}
		req.setAttribute( "message", message );
		
		req.getRequestDispatcher( RETURN_MENU ).forward( req, resp );
	}
	
	/**
	 * Delegates to the controller. Anything it throws is caught by the generic handler in
	 * setBookInformation.
	 */
	private BookRecord setBookRecordInformation( Book book )
			throws Exception
	{
		return returnBookCtrl.back( book );
	}
	
	private void setupBookRecordInformation(
			BookRecord record,
			HttpServletRequest req,
			HttpServletResponse resp )
					throws ServletException,
						   IOException
	{
		// A null record means the return did not go through, and the user sees a "could not
		// return" message on the menu.
		if( record == null )
		{
			req.setAttribute( "message", new Message( "red", "返せませんでした。" ) );
			
			req.getRequestDispatcher( RETURN_MENU ).forward( req, resp );
			return;
		}
		
		req.setAttribute( "record", record );

		req.getRequestDispatcher( RETURN_RESULT ).forward( req, resp );
		
		// Writes an empty line to standard output once the result page has been forwarded.
		System.out.println();
	}
}
