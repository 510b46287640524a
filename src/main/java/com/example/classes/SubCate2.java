/*
 * Holds a category id and a name as strings, the same two fields as SubCate but without a child
 * list.
 */
package com.example.classes;

/**
 * 分类
 */
public class SubCate2 {
	private String Cate_Id;
	private String Name;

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
