/*
 * Serializable so LoginActivity can store the logged-in user's name in ACache under the key user.
 */
package com.example.classes;

import java.io.Serializable;

/**
 * 登录的用户
 */
public class User implements Serializable {
	private static final long serialVersionUID = 1L;
	private String User_Name;

	public String getUser_Name() {
		return User_Name;
	}

	public void setUser_Name(String user_Name) {
		User_Name = user_Name;
	}

}
