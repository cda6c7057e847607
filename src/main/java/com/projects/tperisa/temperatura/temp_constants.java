/*
 * Holds the preference key names for the preferred station of each list, plus static values with
 * accessors for the sea list's city and a first-run flag.
 */
package com.projects.tperisa.temperatura;

public class temp_constants {
    /**
     * Preference keys of the station that each list shows first.
     */
    public static final String GradZaMore = "GradTempMora";
    public static final String GradZaZrak = "GradTempZrak";
    /**
     * These are plain static fields, so their values last only as long as the process and are not
     * stored anywhere.
     */
    public static String GradZaMoreValue = "";
    public static String GradZaZrakValue = "";
    public static boolean FirstRunMore = false;

    public static void setFirstRunMore(boolean state){
        FirstRunMore = state;
    }
    public static boolean getFirstRunMore(){
        return FirstRunMore;
    }
    public static void setGradZaMoreValue(String value){
        GradZaMoreValue = value;
    }
    public static String GetGradZaMoreValue(){
        return GradZaMoreValue;
    }
}
