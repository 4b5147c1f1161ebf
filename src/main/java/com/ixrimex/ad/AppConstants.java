/*
 * Holds one shared, mutable prize list, created empty at class load.
 */
package com.ixrimex.ad;

import com.ixrimex.dashboard.Packages;

import java.util.ArrayList;
import java.util.List;

public class AppConstants {
    public static List<Packages> prizesList=new ArrayList<>();
}
