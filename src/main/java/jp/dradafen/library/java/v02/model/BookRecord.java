/*
 * Holds one loan of a Book to a Member with issue, due and return dates. The shorter constructors
 * chain down, supplying the current time as issue date, issue plus LibralyProperties.DUE_DAYS as
 * due date and null as return date. back stamps the return date and calls back on the shared Book,
 * so the book's own status returns to waiting too.
 */
package jp.dradafen.library.java.v02.model;

import java.sql.Date;
import java.util.Calendar;

import jp.dradafen.library.java.v02.LibralyProperties;

public class BookRecord {
	private Date issueDate;
	private Date dueDate;
	private Date returnDate;
	/**
	 * Record-level result codes, separate from Book's status codes; back returns RETURNED.
	 */
	public final static int RENTALED = 1;
	public final static int RETURNED = 2;
	private Member rentalTo;
	private Book rentalBook;

	public BookRecord(Member to, Book book, Date issueDate, Date dueDate, Date returnDate) {
		this.rentalTo = to;
		this.rentalBook = book;
		this.issueDate = issueDate;
		this.dueDate = dueDate;
		this.returnDate = returnDate;
	}

	public BookRecord(Member to, Book book, Date issueDate, Date dueDate) {
		this(to, book, issueDate, dueDate, null);
	}

	public BookRecord(Member to, Book book, Date issueDate) {
		this(to, book, issueDate, dueTo(issueDate));
	}

	public BookRecord(Member to, Book book) {
		this(to, book, new Date(new java.util.Date().getTime()));
	}

	public static Date dueTo(Date issue)
	{
		Calendar due = Calendar.getInstance();
		due.setTime(issue);
		// Calendar.add rolls over month and year ends: day 28 of a 31-day month plus 7 days gives
		// day 4 of the next month.
		due.add(Calendar.DATE, LibralyProperties.DUE_DAYS);
		return new Date(due.getTimeInMillis());
	}

	// このレコードの貸出日が rec の貸出日より前か
	public boolean beforeIssueDate(BookRecord rec) {
		// Strictly earlier only; equal issue dates give false.
		return this.getIssueDate().before(rec.getIssueDate());
	}
	public int back() {
		// 貸し出した回収日をレコードに 書き込み
		returnDate = new Date(new java.util.Date().getTime());
		// 状態を 待ち に
		rentalBook.back();
		return RETURNED;
	}

	public Date getIssueDate() {
		return issueDate;
	}

	public void setIssueDate(Date date) {
		this.issueDate = date;
	}

	public Book getRentalBook() {
		return rentalBook;
	}

	public void setRentalBook(Book book) {
		this.rentalBook = book;
	}

	public Member getRentalTo() {
		return rentalTo;
	}

	public void setRentalTo(Member to) {
		this.rentalTo = to;
	}

	public Date getReturnDate() {
		return returnDate;
	}

	public void setReturnDate(Date date) {
		this.returnDate = date;
	}

	public Date getDueDate() {
		return dueDate;
	}

	public void setDueDate(Date date) {
		this.dueDate = date;
	}

	public String toString() {
		return "[" + rentalTo + ", " + rentalBook + ", " + issueDate + ", " + dueDate + ", " + returnDate + "]";
	}
}
