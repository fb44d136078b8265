/*
 * Holds process-wide state as static, package-private fields, so only classes in this package can
 * read or change them, without creating an instance. Values live as long as the process and are
 * lost when it is killed. All lists are created when the class loads, so they start empty rather
 * than null. Plain fields take their declared or default values.
 */
package com.dalvorix.innomaps;

import java.util.ArrayList;

public class Variables {
	
	/**
	 * These strings and name, surname and email stay null until some code assigns them, so callers
	 * must handle null.
	 */
	static String day1;
	static String day2;
	static String day3;
	static String day4;
	static String day5;
	static String day6;
	static String day7;
	static String name;
	static String surname;
	static String email;
	
	/**
	 * Each list is a single shared mutable instance; any class that adds to or clears it changes
	 * what every other reader sees.
	 */
	static ArrayList<String> konum_enlem = new ArrayList<String>();
	static ArrayList<String> konum_boylam = new ArrayList<String>();
	static ArrayList<String> konum_tarih = new ArrayList<String>();
	static ArrayList<String> rehber_kisiler = new ArrayList<String>(); 
	static ArrayList<String> rehber_numaralar = new ArrayList<String>();
	static ArrayList<String> rehberaktif_numaralar = new ArrayList<String>();
	static ArrayList<String> rehberaktif_kisiler = new ArrayList<String>();
	static ArrayList<String> kisi_regid = new ArrayList<String>();
	static ArrayList<String> following_names = new ArrayList<String>();
	static ArrayList<String> following_numbers = new ArrayList<String>();
	static ArrayList<String> following_id = new ArrayList<String>();
	static ArrayList<String> following_state = new ArrayList<String>();
	static ArrayList<String> following_getinfo = new ArrayList<String>();
	static ArrayList<String> followers_names = new ArrayList<String>();
	static ArrayList<String> followers_numbers = new ArrayList<String>();
	static ArrayList<String> followers_id = new ArrayList<String>();
	static ArrayList<String> followers_share = new ArrayList<String>();
	static ArrayList<String> followers_state = new ArrayList<String>();
	static ArrayList<String> al_sharenumbers = new ArrayList<String>();
	static ArrayList<String> followers_waitnames = new ArrayList<String>();
	static ArrayList<String> followers_waitnumbers = new ArrayList<String>();
	static ArrayList<String> followers_waitid = new ArrayList<String>();
	static ArrayList<String> followers_waitstate = new ArrayList<String>();

	
	/**
	 * Boxed Booleans are given non-null initial values here, so unboxing them in conditions does
	 * not throw unless null is assigned later.
	 */
	static Boolean bool_konum = false;
	static Boolean bool_map = false;
	/**
	 * Implicitly 0.0, the same starting value boylam_broadcast gets explicitly.
	 */
	static double enlem_broadcast;
	static double boylam_broadcast = 0;
	static String enter_numara;
	static Boolean bool_routetype = true;
	static Boolean bool_gcmmessage = true;
	static Boolean bool_follow = false;
	static Boolean bool_lifecycle = false;
	/**
	 * repeat, numbers and talep start as empty strings rather than null, so calling equals or
	 * length on them is safe before any assignment.
	 */
	static String repeat="";
	/**
	 * Defaults to 0, as does wait_position.
	 */
	static int numberof_waitnames;
	static Boolean bool_request = true;
	static Boolean bool_dialog = false;
	static Boolean bool_buttons = false;
	static String gsm;
	static String regid;
	static int settab = 0;
	static String numbers = "";
	static Boolean bool_anlik = false;
	static String talep = "";
	/**
	 * numara, enlem and boylam start empty; play_url holds the store page address built from this
	 * package name.
	 */
	static String numara = "", enlem = "", boylam="", play_url = "https://play.google.com/store/apps/details?id=com.dalvorix.innomaps&hl=tr";
    static int wait_position = 0;
}
