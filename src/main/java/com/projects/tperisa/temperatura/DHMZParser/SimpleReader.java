/*
 * Downloads the text at a URL line by line and writes it to the debug log as one string; it
 * returns nothing, and any failure is only printed as a stack trace.
 */
package com.projects.tperisa.temperatura.DHMZParser;

import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

public class SimpleReader {

 public static void ReadFromUrl(String inurl){
     try {
         Log.d("Pocetak", "Ovo je pocetak");
         StringBuilder sb = new StringBuilder();
         URL url = new URL(inurl);
         BufferedReader in = new BufferedReader(new InputStreamReader(url.openStream()));

         try {
             String inputLine;
             // readLine strips line terminators, so the lines are joined with no separator between
             // them.
             while ((inputLine = in.readLine()) != null) {
              sb.append(inputLine);
             }
         } finally {
             in.close();
         }
         Log.d("",sb.toString());

     } catch (Exception e) {
         e.printStackTrace();
     }
 }
}
