/*
 * Handles the lend form. It reads "memberNo" first and looks up that member, then reads "bookNo"
 * and looks up that book. It asks the rental controller to lend the book to the member. The
 * resulting record is shown on the result page as "record". A null record, blank or non-numeric
 * numbers, or any other failure returns to the rental menu with a red message.
 */
package jp.dradafen.library.java.v02.boundary;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jp.dradafen.library.java.v02.Message;
import jp.dradafen.library.java.v02.control.RentalBookCtrl;
import jp.dradafen.library.java.v02.model.Book;
import jp.dradafen.library.java.v02.model.BookRecord;
import jp.dradafen.library.java.v02.model.Member;

public class RentalBookUI
	extends HttpServlet
{
	private static final long serialVersionUID = 8143290486799901113L;

	private RentalBookCtrl rentalBookCtrl = new RentalBookCtrl();

	private static final String RENTAL_MENU = "/WEB-INF/pages/rentalBookMenu.jsp";
	private static final String RENTAL_RESULT = "/WEB-INF/pages/rentalBookResult.jsp";

	@Override
	protected void doPost(
			HttpServletRequest req,
			HttpServletResponse resp )
					throws ServletException,
						   IOException
	{
		setMemberInformation( req, resp );
	}

	public void setMemberInformation(
			HttpServletRequest req,
			HttpServletResponse resp )
					throws ServletException,
						   IOException
	{
		Message message = null;
		Member member = null;
		Book book = null;
		
		try
		{			
			// The member is validated and fetched before the book number is read, so a bad member
			// number is reported even when the book number is also bad.
			String memberNo = req.getParameter( "memberNo" );
			
			if( memberNo == null || memberNo.length() == 0 )
			{
				throw new IllegalArgumentException();
			}
			
			// Whatever the controller returns, including a null member or book, is passed on to
			// the lending step without a check here.
			member = rentalBookCtrl.getMember( Integer.parseInt( memberNo ) );
			
			String bookNo = req.getParameter( "bookNo" );
			
			if( bookNo == null || bookNo.length() == 0 )
			{
				throw new IllegalArgumentException();
			}
			
			book = rentalBookCtrl.getBook( Integer.parseInt( bookNo ) );
			
			setupBookRecordInformation( setBookRecordInformation( member, book ), req, resp );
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
		
		req.getRequestDispatcher( RENTAL_MENU ).forward( req, resp );
	}
	
	/**
	 * A thin wrapper over the controller's rent call. Its exceptions reach the generic catch in
	 * setMemberInformation.
	 */
	private BookRecord setBookRecordInformation( Member member, Book book )
			throws Exception
	{
		return rentalBookCtrl.rent( member, book );
	}
	
	private void setupBookRecordInformation(
			BookRecord record,
			HttpServletRequest req,
			HttpServletResponse resp )
					throws ServletException,
						   IOException
	{
		// A null record means the lending produced nothing, and the user sees a "could not lend"
		// message on the menu.
		if( record == null )
		{
			req.setAttribute( "message", new Message( "red", "貸し出せませんでした。" ) );
			
			req.getRequestDispatcher( RENTAL_MENU ).forward( req, resp );
			return;
		}
		
		req.setAttribute( "record", record );

		req.getRequestDispatcher( RENTAL_RESULT ).forward( req, resp );
		
		// Prints an empty line to standard output after the forward returns.
		System.out.println();
	}
}
