/*
 * Groups home-page entries into six lists of FirstpagerJson, one per section of the response.
 * FirstpagerJsonUtil.getFristpageAdJson builds each list fully and only then sets it, so each list
 * is either complete or still null. Lists whose section the parser never reached stay null.
 */
package com.example.classes;

import java.util.List;

/**
 * 返回首页数据
 *
 */
public class FirstPagerList {
	/**
	 * The parser fills lunboList from key 轮播, chucaoList from 除草剂, shachongList from 杀虫剂,
	 * shajunList from 杀菌剂, qitaList from 调节剂及其他 and zhongbuList from 中部通栏.
	 */
	private List<FirstpagerJson> lunboList;
	private List<FirstpagerJson> zhongbuList;
	private List<FirstpagerJson> chucaoList;
	private List<FirstpagerJson> shachongList;
	private List<FirstpagerJson> shajunList;
	private List<FirstpagerJson> qitaList;
	public List<FirstpagerJson> getLunboList() {
		return lunboList;
	}
	public void setLunboList(List<FirstpagerJson> lunboList) {
		this.lunboList = lunboList;
	}
	public List<FirstpagerJson> getZhongbuList() {
		return zhongbuList;
	}
	public void setZhongbuList(List<FirstpagerJson> zhongbuList) {
		this.zhongbuList = zhongbuList;
	}
	public List<FirstpagerJson> getChucaoList() {
		return chucaoList;
	}
	public void setChucaoList(List<FirstpagerJson> chucaoList) {
		this.chucaoList = chucaoList;
	}
	
	public List<FirstpagerJson> getShachongList() {
		return shachongList;
	}
	public void setShachongList(List<FirstpagerJson> shachongList) {
		this.shachongList = shachongList;
	}
	public List<FirstpagerJson> getShajunList() {
		return shajunList;
	}
	public void setShajunList(List<FirstpagerJson> shajunList) {
		this.shajunList = shajunList;
	}
	public List<FirstpagerJson> getQitaList() {
		return qitaList;
	}
	public void setQitaList(List<FirstpagerJson> qitaList) {
		this.qitaList = qitaList;
	}
	
}
