/*
 * Holds a category id and name as strings plus a list of SubCate1 entries; the setter keeps the
 * given list reference and the getter returns it.
 */
package com.example.classes;

import java.util.List;

/**
 * 分类
 * 
 */
public class SubCate {
	private String Cate_Id;
	private String Name;
	private List<SubCate1> list;

	public List<SubCate1> getList() {
		return list;
	}

	public void setList(List<SubCate1> list) {
		this.list = list;
	}

	public String getCate_Id() {
		return Cate_Id;
	}

	public void setCate_Id(String cate_Id) {
		Cate_Id = cate_Id;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

}
