/*
 * Models a library book as a number, title, author and an int status code. rent, back and destroy
 * overwrite the status without checking its current value and return the new code, and
 * getStatusString turns the code into a label by array index.
 */
package jp.dradafen.library.java.v02.model;

public class Book {
	private int no;
	private String name;
	private String author;
	private int status;

	public final static int WAITING = 0;
	public final static int RENTALED = 1;
	public final static int DESTROYED = 2;
	/**
	 * Each status value is also its index in STATUS_STRING, so the two arrays must stay in the
	 * same order.
	 */
	public final static int[] STATUS = { WAITING, RENTALED, DESTROYED };
	private final static String[] STATUS_STRING = {
		"貸出待ち", "貸出中", "破棄"
	};

	public Book() {
		// Defaults to empty name and author, number 0 and WAITING status.
		this("", "");
	}

	public Book(String name, String auther) {
		this(0, name, auther);
	}

	public Book(int no, String name, String auther) {
		this(no, name, auther, WAITING);
	}

	public Book(int no, String name, String auther, int status) {
		this.no = no;
		this.name = name;
		this.author = auther;
		this.status = status;
	}

	public boolean isRentaled() {
		return status == RENTALED;
	}

	public boolean isWaiting() {
		return status == WAITING;
	}

	public int rent() {
		this.status = RENTALED;
		return this.status;
	}

	public int back() {
		this.status = WAITING;
		return this.status;
	}

	public int destroy() {
		this.status = DESTROYED;
		return this.status;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String auther) {
		this.author = auther;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getNo() {
		return no;
	}

	public void setNo(int no) {
		this.no = no;
	}

	public int getStatus() {
		return status;
	}

	public String getStatusString() {
		// A status outside 0 to 2 throws ArrayIndexOutOfBoundsException here.
		return STATUS_STRING[status];
	}

	public String toString() {
		return "[" + no + ", " + name + ", " + status + "]";
	}
}
