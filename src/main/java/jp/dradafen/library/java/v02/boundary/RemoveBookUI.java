/*
 * Servlet for discarding a book: a POST carries the book number in "bookNo", which is parsed,
 * looked up and discarded through RemoveBookCtrl. On success the discarded book is set as the
 * "book" attribute and the request is forwarded to the result page. A failed discard, bad input or
 * an exception instead sets a red Message under "message" and forwards to the discard menu. doPost
 * hands every request to setBookInformation, which picks the message and calls
 * setupBookInformation only on the success path.
 */
package jp.dradafen.library.java.v02.boundary;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jp.dradafen.library.java.v02.Message;
import jp.dradafen.library.java.v02.control.RemoveBookCtrl;
import jp.dradafen.library.java.v02.model.Book;

public class RemoveBookUI
	extends HttpServlet
{
	private static final long serialVersionUID = -3305982441650127318L;
	
	/**
	 * RemoveBookCtrl holds no fields, so this one instance serves every request this servlet
	 * handles.
	 */
	private RemoveBookCtrl removeBookCtrl = new RemoveBookCtrl();

	private static final String REMOVE_MENU = "/WEB-INF/pages/removeBookMenu.jsp";
	private static final String REMOVE_RESULT = "/WEB-INF/pages/removeBookResult.jsp";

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
		
		try
		{
			String bookNo = req.getParameter( "bookNo" );
			
			// Null means the parameter was absent and empty means a blank field; both go to the
			// IllegalArgumentException catch below.
			if( bookNo == null || bookNo.length() == 0 )
			{
				throw new IllegalArgumentException();
			}
			
			// parseInt throws NumberFormatException for text like "x" or for a value past int
			// range, such as "2147483648".
			Book book = removeBookCtrl.getBook( Integer.parseInt( bookNo ) );
			
			// A null book from destroy, as for an unknown number, is shown as "could not discard".
			setupBookInformation( removeBookCtrl.destroy( book ), req, resp );
			return;
		}
		catch( java.lang.NumberFormatException e )
		{
			// Kept before the IllegalArgumentException catch, as in ReturnBookUI.
			message = new Message( "red", "番号はすべて数字です。" );
		}
		catch( IllegalArgumentException e )
		{
			// NumberFormatException is a subclass of IllegalArgumentException, so it has to be
			// caught first for non-numeric input to get its own message.
			message = new Message( "red", "情報を入力してください。" );
		}
		catch( Exception e )
		{
			message = new Message( "red", "システムがただしくありません。管理者に連絡してください。" );

			e.printStackTrace();
		}
		req.setAttribute( "message", message );
		
		req.getRequestDispatcher( REMOVE_MENU ).forward( req, resp );
	}
	
	private void setupBookInformation(
			Book book,
			HttpServletRequest req,
			HttpServletResponse resp )
					throws ServletException,
						   IOException
	{
		if( book == null )
		{
			req.setAttribute( "message", new Message( "red", "破棄できませんでした。" ) );
			
			req.getRequestDispatcher( REMOVE_MENU ).forward( req, resp );
			return;
		}
		
		req.setAttribute( "book", book );

		req.getRequestDispatcher( REMOVE_RESULT ).forward( req, resp );
	}
}
