package com.dranora.smartbank;

import android.os.Process;

/**
 * Leaves the app from the home menu: the process ends, whatever activities are left.
 */
public class ExitHelper {

    public static void exit() {
        Process.killProcess(Process.myPid());
    }
}
