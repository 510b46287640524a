/*
 * Holds the invite-sharing content: a title, text, image and link for the shared message, plus a
 * message string and a QR image value, each with a plain getter and setter.
 */
package com.example.classes;

/**
 * 邀请分享
 */
public class Share {
	private String SharedTitle;
	private String SharedContent;
	private String SharedImage;
	private String SharedUrl;
	private String Message;
	/**
	 * Stored as a String like SharedImage; this class neither loads nor checks it.
	 */
	private String QRImage;

	public String getSharedTitle() {
		return SharedTitle;
	}

	public void setSharedTitle(String sharedTitle) {
		SharedTitle = sharedTitle;
	}

	public String getSharedContent() {
		return SharedContent;
	}

	public void setSharedContent(String sharedContent) {
		SharedContent = sharedContent;
	}

	public String getSharedImage() {
		return SharedImage;
	}

	public void setSharedImage(String sharedImage) {
		SharedImage = sharedImage;
	}

	public String getSharedUrl() {
		return SharedUrl;
	}

	public void setSharedUrl(String sharedUrl) {
		SharedUrl = sharedUrl;
	}

	public String getMessage() {
		return Message;
	}

	public void setMessage(String message) {
		Message = message;
	}

	public String getQRImage() {
		return QRImage;
	}

	public void setQRImage(String qRImage) {
		QRImage = qRImage;
	}

}
