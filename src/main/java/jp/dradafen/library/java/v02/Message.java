package jp.dradafen.library.java.v02;

/**
 * User-facing text plus the colour the page shows it in.
 */
public class Message {
	private String color;
	private String body;
	
	/**
	 * The second argument is stored as the body.
	 */
	public Message(String color, String mean) {
		this.color = color;
		this.body = mean;
	}
	public String getColor() {
		return color;
	}
	public String getBody() {
		return body;
	}
}
