/*
 * Plain holder for one station's readings as text: name, air temperature, sea temperature, weather
 * description and pressure, each an empty string by default.
 */
package com.projects.tperisa.temperatura.DHMZParser;

public class GradoviClass {

    public String Naziv = "";
    public String Temperatura = "";
    public String TemperaturaMora = "";
    public String OpisVremena = "";
    public String Tlak = "";

    public GradoviClass(String naziv, String temp, String temMora, String opis, String tlak){
        Naziv = naziv;
        Temperatura = temp;
        TemperaturaMora = temMora;
        OpisVremena = opis;
        Tlak = tlak;
    }
}
