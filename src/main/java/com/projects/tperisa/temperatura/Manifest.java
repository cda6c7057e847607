/*
 * Holds the custom permission name as one string constant, reachable as
 * Manifest.permission.C2D_MESSAGE.
 */
package com.projects.tperisa.temperatura;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.projects.tperisa.temperatura.permission.C2D_MESSAGE";
    }
}
