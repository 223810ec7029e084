/*
 * Holds an RSS-style link, title and message. The three-argument constructor sets all three fields
 * at once, while the no-arg constructor leaves them null until the setters run.
 */
package com.solretix.app.objects;

public class Rss 
{

	
	public Rss(){
		
	}
	/**
	 * Stores the arguments as given, nulls included.
	 */
	public Rss(String link, String title, String message) {
		super();
		this.link = link;
		this.title = title;
		this.message = message;
	}



	private String link;	
	private String title;
	private String message;
	
	
	@Override
	public String toString() {
		return "Rss [link=" + link + ", title=" + title + ", message="
				+ message + "]";
	}



	public String getLink() {
		return link;
	}



	public String getMessage() {
		return message;
	}



	public String getTitle() {
		return title;
	}



	public void setLink(String link) {
		this.link = link;
	}



	public void setMessage(String message) {
		this.message = message;
	}



	public void setTitle(String title) {
		this.title = title;
	}

}
