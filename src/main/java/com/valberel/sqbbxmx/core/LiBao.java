/*
 * Fills a reward list for a gift pack chosen by index, then clears that pack's flag in
 * GdxFrame.libaoPermit so that most packs pay out only once. create must run before getList,
 * because addlist is only assigned there. getList returns the same list on every call, and the
 * list keeps every item added by earlier calls, so a caller that opens several packs gets all
 * their items together.
 */
package com.valberel.sqbbxmx.core;

import java.util.ArrayList;

public class LiBao {
	ArrayList<Item> addlist;
	public static final int CHONGWU=0;
	public static final int JINHUASHI=1;
	public static final int XINSHOU=2;
	public static final int SHIWU=3;
	public static final int CHAOZHI=4;
	public static final int JINHUASHI2=5;
	public static final int JINHUASHI3=6;
	int addstar=0;
	public void create(){
		addlist=new ArrayList<Item>();
	}
	public ArrayList<Item> getList(int type){
		boolean ispermit = GdxFrame.libaoPermit[type];
		switch(type){
		case CHONGWU:
			if (ispermit) {
			// Besides its items, this pack unlocks pet slot 3 and refreshes that card, then adds
			// 20 top-grade food of type 0.
			GdxFrame.petHave[3] = true;
			PetInterface.cards[3].setInfo(3);
			Item item=new Item(0,2);
			item.num=20;
			addlist.add(item);
			 GdxFrame.libaoPermit[type] = false;
			}
			break;
		case JINHUASHI:
			if (ispermit) {
			// Type 5 is TYPE_ITEM0. JINHUASHI and JINHUASHI3 give two of it; JINHUASHI2 gives one.
			Item item=new Item(5);
			item.num=2;
			addlist.add(item);
			 GdxFrame.libaoPermit[type] = false;
			}
			break;
		case JINHUASHI2:
			if (ispermit) {
			Item item=new Item(5);
			item.num=1;
			addlist.add(item);
			 GdxFrame.libaoPermit[type] = false;
			}
			break;
		case JINHUASHI3:
			if (ispermit) {
			Item item=new Item(5);
			item.num=2;
			addlist.add(item);
			 GdxFrame.libaoPermit[type] = false;
			}
			break;
		case XINSHOU:
			// Adds one each of types 6 and 11, one state-1 food each of types 0 to 2, and 20 of
			// type 12, the star: six entries in all.
			if (ispermit) {
				Item item2=new Item(6);
				item2.num=1;
				addlist.add(item2);
				Item item3=new Item(11);
				item3.num=1;
				addlist.add(item3);
				for(int i=0;i<3;i++){
					
					Item item4=new  Item(i,1);
					item4.num=1;
					System.out.println("item==="+item4.type);
					addlist.add(item4);
					
				}
				System.out.println("addlist==="+addlist.size());
				Item item5=new  Item(12);
				item5.num=20;
				addlist.add(item5);
			 GdxFrame.libaoPermit[type] = false;
			}
			break;
		case SHIWU:
			if (ispermit) {
				for(int i=0;i<5;i++){
					Item item=new  Item(i,2);
					item.num=4;
					addlist.add(item);
				}
				Item item5=new  Item(12);
				item5.num=30;
				addlist.add(item5);
			 GdxFrame.libaoPermit[type] = false;
			 System.out.println("addlist==="+addlist.size());
			}
			break;
		case CHAOZHI:
				// This pack skips the permit check, so every call adds types 5 and 6 plus 100
				// stars while still clearing its flag.
				for(int i=5;i<7;i++){
					Item item=new  Item(i);
					item.num=1;
					addlist.add(item);
				}
				Item item5=new  Item(12);
				item5.num=100;
				addlist.add(item5);
			 GdxFrame.libaoPermit[type] = false;
			 break;

		
		}
		
		return addlist;
	}

}
