/*
 * Holds one entry's title and icon resource ids, an id and an order that only the constructors
 * set, and a counter string with a visibility flag that setters can change later.
 */
package net.soldevo.ui.drawer;

public class DrawerItem {
	private int titleResId;
	private int iconResId;
	/**
	 * Defaults to "0" with the counter hidden, so the no-argument constructor gives a hidden "0"
	 * counter and leaves every int field at 0.
	 */
	private String count = "0";
	private boolean isCounterVisible = false;
	private int order;
	private int id;
	public DrawerItem(){
		
	}
	public DrawerItem(int pID, int pOrder, int title, int icon, boolean isCounterVisible, String count){
		this.titleResId = title;
		this.iconResId = icon;
		this.isCounterVisible = isCounterVisible;
		this.count = count;
		this.id = pID;
		this.order = pOrder;
	}	
	/**
	 * Shorthand for an entry with a hidden counter whose text is "0".
	 */
	public DrawerItem(int pID, int pOrder, int title, int icon){
		this(pID, pOrder, title, icon, false, "0");
	}	
	public int getOrder() {
		return order;
	}
	public int getId() {
		return id;
	}
	public int getTitleResId(){
		return this.titleResId;
	}	
	public int getIconResId(){
		return this.iconResId;
	}	
	public String getCount(){
		return this.count;
	}	
	public boolean getCounterVisibility(){
		return this.isCounterVisible;
	}	
	public void setTitleResId(int text){
		this.titleResId = text;
	}	
	public void setIconResId(int icon){
		this.iconResId = icon;
	}	
	public void setCount(String count){
		this.count = count;
	}	
	public void setCounterVisibility(boolean isCounterVisible){
		this.isCounterVisible = isCounterVisible;
	}	
}
