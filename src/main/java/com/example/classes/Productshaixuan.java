/*
 * Holds three lists of strings, each set and returned by reference; the class does not fill,
 * filter or deduplicate them, and each list stays null until its setter runs.
 */
package com.example.classes;

import java.util.ArrayList;

public class Productshaixuan {
	private ArrayList<String> Manuf_Namelist;
	private ArrayList<String> Dosageformlist;
	private ArrayList<String> Typelist;

	public ArrayList<String> getManuf_Namelist() {
		return Manuf_Namelist;
	}

	public void setManuf_Namelist(ArrayList<String> manuf_Namelist) {
		Manuf_Namelist = manuf_Namelist;
	}

	public ArrayList<String> getDosageformlist() {
		return Dosageformlist;
	}

	public void setDosageformlist(ArrayList<String> dosageformlist) {
		Dosageformlist = dosageformlist;
	}

	public ArrayList<String> getTypelist() {
		return Typelist;
	}

	public void setTypelist(ArrayList<String> typelist) {
		Typelist = typelist;
	}

}
