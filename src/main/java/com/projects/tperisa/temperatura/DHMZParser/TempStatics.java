/*
 * Holds one shared, mutable list of station records for the whole process.
 */
package com.projects.tperisa.temperatura.DHMZParser;

import java.util.ArrayList;
import java.util.List;

public class TempStatics {
    public static List<GradoviClass> listGradovi = new ArrayList<>();
}
