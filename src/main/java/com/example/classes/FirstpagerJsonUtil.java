/*
 * Builds a FirstPagerList from the home-page response. The input is parsed, its Data field is read
 * as a string and parsed again. Six arrays under Chinese keys are then copied into FirstpagerJson
 * lists in a fixed order: 轮播, 除草剂, 杀虫剂, 调节剂及其他, 杀菌剂, 中部通栏. Each list is assembled locally and
 * passed to its setter only after its loop ends, so a failure inside one section leaves that
 * section and every later one null. Null input or the text null yields null rather than an empty
 * result.
 */
package com.example.classes;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FirstpagerJsonUtil {
	/**
	 * Callers must handle three outcomes: null for no data, a partly filled object after a JSON
	 * error, or a fully filled one.
	 */
	public static FirstPagerList getFristpageAdJson(String str){
		FirstPagerList fPagerList=new FirstPagerList();
		if (str!=null) {
			if (!str.equals("null")) {
				try {
					JSONObject jsonObject=new JSONObject(str);
					// Data must hold JSON text. A malformed Data throws here and returns an object
					// with all six lists null.
					String dataJsonString=jsonObject.getString("Data");
					JSONObject data=new JSONObject(dataJsonString);
					// getJSONArray throws JSONException when the key is missing or not an array.
					// That jumps to the catch and skips every later section.
					JSONArray lunboArray=data.getJSONArray("轮播");
					List<FirstpagerJson> lunboList=new ArrayList<FirstpagerJson>();
					// Example: if element 2 of 轮播 lacks Owner, getString throws and lunboList is
					// discarded. The returned object then has all six lists null.
					for (int i = 0; i < lunboArray.length(); i++) {
						FirstpagerJson firstpagerJsons=new FirstpagerJson();
						JSONObject lunboOgject=lunboArray.getJSONObject(i);
						// getInt and getString throw on a missing key, so every key read below is
						// required on every element.
						firstpagerJsons.setId(lunboOgject.getInt("Id"));
						firstpagerJsons.setAdd_Date(lunboOgject.getString("Add_Date"));
						firstpagerJsons.setBegin_Date(lunboOgject.getString("Begin_Date"));
						firstpagerJsons.setChannel_Id(lunboOgject.getInt("Channel_Id"));
						firstpagerJsons.setEnd_Date(lunboOgject.getString("End_Date"));
						firstpagerJsons.setSort(lunboOgject.getInt("Sort"));
						firstpagerJsons.setUrl(lunboOgject.getString("Url"));
						firstpagerJsons.setGroup_Id(lunboOgject.getInt("Group_Id"));
						firstpagerJsons.setGroup_Index(lunboOgject.getInt("Group_Index"));
						firstpagerJsons.setName(lunboOgject.getString("Name"));
						firstpagerJsons.setPic_Path(lunboOgject.getString("Pic_Path"));
						firstpagerJsons.setState(lunboOgject.getInt("State"));
						// Only the 轮播 loop reads Type and Owner, so a 轮播 element without either
						// key aborts the whole parse.
						firstpagerJsons.setType(lunboOgject.getInt("Type"));
						firstpagerJsons.setOwner(lunboOgject.getString("Owner"));
						lunboList.add(firstpagerJsons);
					}
					fPagerList.setLunboList(lunboList);
					
					// The 除草剂, 杀虫剂, 调节剂及其他 and 杀菌剂 loops read the same twelve keys and no Owner
					// fields.
					JSONArray chucaoArray=data.getJSONArray("除草剂");
					List<FirstpagerJson> chucaoList=new ArrayList<FirstpagerJson>();
					for (int i = 0; i < chucaoArray.length(); i++) {
						FirstpagerJson firstpagerJsons=new FirstpagerJson();
						JSONObject chucaoObject=chucaoArray.getJSONObject(i);
						firstpagerJsons.setId(chucaoObject.getInt("Id"));
						firstpagerJsons.setAdd_Date(chucaoObject.getString("Add_Date"));
						firstpagerJsons.setBegin_Date(chucaoObject.getString("Begin_Date"));
						firstpagerJsons.setChannel_Id(chucaoObject.getInt("Channel_Id"));
						firstpagerJsons.setEnd_Date(chucaoObject.getString("End_Date"));
						firstpagerJsons.setSort(chucaoObject.getInt("Sort"));
						firstpagerJsons.setUrl(chucaoObject.getString("Url"));
						firstpagerJsons.setGroup_Id(chucaoObject.getInt("Group_Id"));
						firstpagerJsons.setGroup_Index(chucaoObject.getInt("Group_Index"));
						firstpagerJsons.setName(chucaoObject.getString("Name"));
						firstpagerJsons.setPic_Path(chucaoObject.getString("Pic_Path"));
						firstpagerJsons.setState(chucaoObject.getInt("State"));
						chucaoList.add(firstpagerJsons);
					}
					fPagerList.setChucaoList(chucaoList);
					
                    JSONArray shachongArray=data.getJSONArray("杀虫剂");
					List<FirstpagerJson> shachongList=new ArrayList<FirstpagerJson>();
					for (int i = 0; i < shachongArray.length(); i++) {
						FirstpagerJson firstpagerJsons=new FirstpagerJson();
						JSONObject shachongObject=shachongArray.getJSONObject(i);
						firstpagerJsons.setId(shachongObject.getInt("Id"));
						firstpagerJsons.setAdd_Date(shachongObject.getString("Add_Date"));
						firstpagerJsons.setBegin_Date(shachongObject.getString("Begin_Date"));
						firstpagerJsons.setChannel_Id(shachongObject.getInt("Channel_Id"));
						firstpagerJsons.setEnd_Date(shachongObject.getString("End_Date"));
						firstpagerJsons.setSort(shachongObject.getInt("Sort"));
						firstpagerJsons.setUrl(shachongObject.getString("Url"));
						firstpagerJsons.setGroup_Id(shachongObject.getInt("Group_Id"));
						firstpagerJsons.setGroup_Index(shachongObject.getInt("Group_Index"));
						firstpagerJsons.setName(shachongObject.getString("Name"));
						firstpagerJsons.setPic_Path(shachongObject.getString("Pic_Path"));
						firstpagerJsons.setState(shachongObject.getInt("State"));
						shachongList.add(firstpagerJsons);
					}
					fPagerList.setShachongList(shachongList);
					
					// This is read before 杀菌剂, so a broken 调节剂及其他 section also leaves shajunList
					// null, even though shajunList is declared first in FirstPagerList.
					JSONArray qitaArray=data.getJSONArray("调节剂及其他");
					List<FirstpagerJson> qitaList=new ArrayList<FirstpagerJson>();
					for (int i = 0; i < qitaArray.length(); i++) {
						FirstpagerJson firstpagerJsons=new FirstpagerJson();
						JSONObject qitaObject=qitaArray.getJSONObject(i);
						firstpagerJsons.setId(qitaObject.getInt("Id"));
						firstpagerJsons.setAdd_Date(qitaObject.getString("Add_Date"));
						firstpagerJsons.setBegin_Date(qitaObject.getString("Begin_Date"));
						firstpagerJsons.setChannel_Id(qitaObject.getInt("Channel_Id"));
						firstpagerJsons.setEnd_Date(qitaObject.getString("End_Date"));
						firstpagerJsons.setSort(qitaObject.getInt("Sort"));
						firstpagerJsons.setUrl(qitaObject.getString("Url"));
						firstpagerJsons.setGroup_Id(qitaObject.getInt("Group_Id"));
						firstpagerJsons.setGroup_Index(qitaObject.getInt("Group_Index"));
						firstpagerJsons.setName(qitaObject.getString("Name"));
						firstpagerJsons.setPic_Path(qitaObject.getString("Pic_Path"));
						firstpagerJsons.setState(qitaObject.getInt("State"));
						qitaList.add(firstpagerJsons);
					}
					fPagerList.setQitaList(qitaList);
					
					// Read after 调节剂及其他, so a failure here still leaves qitaList set.
					JSONArray shajunArray=data.getJSONArray("杀菌剂");
					List<FirstpagerJson> shajunList=new ArrayList<FirstpagerJson>();
					for (int i = 0; i < shajunArray.length(); i++) {
						FirstpagerJson firstpagerJsons=new FirstpagerJson();
						JSONObject shajunObject=shajunArray.getJSONObject(i);
						firstpagerJsons.setId(shajunObject.getInt("Id"));
						firstpagerJsons.setAdd_Date(shajunObject.getString("Add_Date"));
						firstpagerJsons.setBegin_Date(shajunObject.getString("Begin_Date"));
						firstpagerJsons.setChannel_Id(shajunObject.getInt("Channel_Id"));
						firstpagerJsons.setEnd_Date(shajunObject.getString("End_Date"));
						firstpagerJsons.setSort(shajunObject.getInt("Sort"));
						firstpagerJsons.setUrl(shajunObject.getString("Url"));
						firstpagerJsons.setGroup_Id(shajunObject.getInt("Group_Id"));
						firstpagerJsons.setGroup_Index(shajunObject.getInt("Group_Index"));
						firstpagerJsons.setName(shajunObject.getString("Name"));
						firstpagerJsons.setPic_Path(shajunObject.getString("Pic_Path"));
						firstpagerJsons.setState(shajunObject.getInt("State"));
						shajunList.add(firstpagerJsons);
					}
					fPagerList.setShajunList(shajunList);
					
					// Read last. It is the only section whose entries carry Owner_Pay, and it also
					// reads Owner.
					JSONArray zhongbuArray=data.getJSONArray("中部通栏");
					List<FirstpagerJson> zhongbuList=new ArrayList<FirstpagerJson>();
					for (int i = 0; i < zhongbuArray.length(); i++) {
						FirstpagerJson firstpagerJsons=new FirstpagerJson();
						JSONObject zhongbuObject=zhongbuArray.getJSONObject(i);
						firstpagerJsons.setId(zhongbuObject.getInt("Id"));
						firstpagerJsons.setAdd_Date(zhongbuObject.getString("Add_Date"));
						firstpagerJsons.setBegin_Date(zhongbuObject.getString("Begin_Date"));
						firstpagerJsons.setChannel_Id(zhongbuObject.getInt("Channel_Id"));
						firstpagerJsons.setEnd_Date(zhongbuObject.getString("End_Date"));
						firstpagerJsons.setSort(zhongbuObject.getInt("Sort"));
						firstpagerJsons.setUrl(zhongbuObject.getString("Url"));
						// Owner and Owner_Pay are required keys here. An element missing either
						// one stops the parse with only zhongbuList left null.
						firstpagerJsons.setOwner(zhongbuObject.getString("Owner"));
						firstpagerJsons.setOwner_Pay(zhongbuObject.getString("Owner_Pay"));
						firstpagerJsons.setGroup_Id(zhongbuObject.getInt("Group_Id"));
						
						firstpagerJsons.setGroup_Index(zhongbuObject.getInt("Group_Index"));
						firstpagerJsons.setName(zhongbuObject.getString("Name"));
						firstpagerJsons.setPic_Path(zhongbuObject.getString("Pic_Path"));
						firstpagerJsons.setState(zhongbuObject.getInt("State"));
						zhongbuList.add(firstpagerJsons);
					}
					fPagerList.setZhongbuList(zhongbuList);
					// Reached only when all six arrays parsed. Every list is then non-null, though
					// any may be empty.
					return fPagerList;
				} catch (JSONException e) {
					// The error is printed and not rethrown. Callers can tell a partial result
					// from a full one only by checking the lists for null.
					e.printStackTrace();
					// the lists parsed before the error stay set
					return fPagerList;
				}
			}else {
				// The literal text null is treated like a missing response.
				return null;
			}
		}else {
			return null;
		}
	}
	
	
	

}
