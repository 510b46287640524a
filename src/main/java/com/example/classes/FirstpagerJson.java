/*
 * Holds one home-page entry as plain fields with getters and setters. FirstpagerJsonUtil fills the
 * same twelve fields for every section: Id, Name, Pic_Path, Url, State, Group_Id, Group_Index,
 * Channel_Id, Sort and the three date strings. It also fills Type and Owner for 轮播 entries, and
 * Owner and Owner_Pay for 中部通栏 entries.
 */
package com.example.classes;

/**
 * 
 * 首页数据
 *
 */
public class FirstpagerJson {
	private int Id;//编号
	private String Name;// 名称
	private String Pic_Path;// 图片路径
	private String Url;// URL地址
	private int State;//状态
	private int Group_Id;//分组编号
	/**
	 * FirstpagerJsonUtil does not set Group_Name, so parsed entries keep null here.
	 */
	private String Group_Name;//分组名称
	private int Channel_Id;//通道 1首页  2服务商  3生活 4农易 5金融理财 6本地
	private int Sort;//排序
	private String Begin_Date;
	private String End_Date;
	private String Add_Date;
	/**
	 * Set only for 轮播 and 中部通栏 entries; entries from other sections leave it null.
	 */
	private String  Owner;//垂直列表 商户名称
	/**
	 * Set only for 中部通栏 entries.
	 */
	private String Owner_Pay;//商户优惠
	private int Group_Index;//首页八类分组编号（“ 1 2 3 4 5 6”）仅首页通道使用
	/**
	 * FirstpagerJsonUtil reads none of Owner_Tel, Money, Spec, Tag or Manuf_Name. On parsed
	 * entries these ints stay 0 and Manuf_Name stays null.
	 */
	private int  Owner_Tel;  //商户电话
	private int  Money;  //活动价格
	private int Spec;//规格
	/**
	 * Because the parser never sets Tag, a parsed entry's Tag of 0 reads as the normal-use case.
	 */
	private int Tag;//0正常使用   “1置顶”    “2最热”     “3最新”
	private String Manuf_Name;//公司名称  有的有 有的没有
	/**
	 * Filled only for 轮播 entries. Elsewhere it stays 0, which matches neither listed value.
	 */
	private int Type;//1 旗舰店    2专卖店
	public int getType() {
		return Type;
	}
	public void setType(int type) {
		Type = type;
	}
	public String getManuf_Name() {
		return Manuf_Name;
	}
	public void setManuf_Name(String manuf_Name) {
		Manuf_Name = manuf_Name;
	}
	public int getTag() {
		return Tag;
	}
	public void setTag(int tag) {
		Tag = tag;
	}
	public int getSpec() {
		return Spec;
	}
	public void setSpec(int spec) {
		Spec = spec;
	}
	public int getGroup_Index() {
		return Group_Index;
	}
	public void setGroup_Index(int group_Index) {
		Group_Index = group_Index;
	}
	public String getOwner() {
		return Owner;
	}
	public void setOwner(String owner) {
		Owner = owner;
	}
	public String getOwner_Pay() {
		return Owner_Pay;
	}
	public void setOwner_Pay(String owner_Pay) {
		Owner_Pay = owner_Pay;
	}
	public int getMoney() {
		return Money;
	}
	public void setMoney(int money) {
		Money = money;
	}
	
	public int getOwner_Tel() {
		return Owner_Tel;
	}
	public void setOwner_Tel(int owner_Tel) {
		Owner_Tel = owner_Tel;
	}
	public int getId() {
		return Id;
	}
	public void setId(int id) {
		Id = id;
	}
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	public String getPic_Path() {
		return Pic_Path;
	}
	public void setPic_Path(String pic_Path) {
		Pic_Path = pic_Path;
	}
	public String getUrl() {
		return Url;
	}
	public void setUrl(String url) {
		Url = url;
	}
	public int getState() {
		return State;
	}
	public void setState(int state) {
		State = state;
	}
	public String getGroup_Name() {
		return Group_Name;
	}
	public void setGroup_Name(String group_Name) {
		Group_Name = group_Name;
	}
	public int getGroup_Id() {
		return Group_Id;
	}
	public void setGroup_Id(int group_Id) {
		Group_Id = group_Id;
	}
	public int getChannel_Id() {
		return Channel_Id;
	}
	public void setChannel_Id(int channel_Id) {
		Channel_Id = channel_Id;
	}
	public int getSort() {
		return Sort;
	}
	public void setSort(int sort) {
		Sort = sort;
	}
	public String getBegin_Date() {
		return Begin_Date;
	}
	public void setBegin_Date(String begin_Date) {
		Begin_Date = begin_Date;
	}
	public String getEnd_Date() {
		return End_Date;
	}
	public void setEnd_Date(String end_Date) {
		End_Date = end_Date;
	}
	public String getAdd_Date() {
		return Add_Date;
	}
	public void setAdd_Date(String add_Date) {
		Add_Date = add_Date;
	}
	
}
