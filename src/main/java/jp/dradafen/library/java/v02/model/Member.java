/*
 * Holds a member's number and name, fixed at construction.
 */
package jp.dradafen.library.java.v02.model;

public class Member {
	private int no;
	private String name;

	public Member(int no, String name) {
		this.no = no;
		this.name = name;
	}

	public int getNo() {
		return no;
	}

	public String getName() {
		return name;
	}
}
