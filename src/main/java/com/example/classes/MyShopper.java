/*
 * Holds a money amount as a double and a user name, each read and replaced through plain
 * accessors.
 */
package com.example.classes;

public class MyShopper {
	private double Money;
	private String User_Name;

	public double getMoney() {
		return Money;
	}

	public void setMoney(double money) {
		Money = money;
	}

	public String getUser_Name() {
		return User_Name;
	}

	public void setUser_Name(String user_Name) {
		User_Name = user_Name;
	}

}
