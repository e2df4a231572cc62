/*
 * Holds one message matched by a search together with its position in the category's full message
 * list; toString returns the text alone.
 */
package com.velsavik.smscollection;

public class PreviewSMS {
	
	private int smsIndex = 0;
	
	private String smsText = null;

	public int getSmsIndex() {
		return this.smsIndex;
	}

	public String getSmsText() {
		return this.smsText;
	}

	public void setSmsIndex(int smsIndex) {
		this.smsIndex = smsIndex;
	}

	public void setSmsText(String smsText) {
		this.smsText = smsText;
	}
	
	public String toString() {
		
		return smsText;
	}
}
