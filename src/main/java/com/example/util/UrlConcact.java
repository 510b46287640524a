package com.example.util;

/**
 * Base URL of the server.
 */
public class UrlConcact {
	public static final String URL_STRING = "http://wmn.example";
	
}
