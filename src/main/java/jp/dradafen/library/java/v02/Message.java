/*
 * Pairs a color name with a text body; the servlets store one under the request attribute
 * "message" before forwarding, and it has no setters.
 */
package jp.dradafen.library.java.v02;

public class Message {
	private String color;
	private String body;
	
	public Message(String color, String body) {
		this.color = color;
		this.body = body;
	}
	public String getColor() {
		return color;
	}
	public String getBody() {
		return body;
	}
}
