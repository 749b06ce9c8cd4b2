// Stand-in for RootTools: the rooted phone is a device, not rebuilt. No root and no busybox here
// unless a test's own call sets them; the root shell records what it is sent and runs nothing.
package com.stericson.RootTools;

import com.stericson.RootTools.execution.Shell;

public class RootTools {
    public static boolean rootAvailable = false;
    public static boolean busyboxAvailable = false;
    private static final Shell shell = new Shell();

    public static boolean isRootAvailable() {
        return rootAvailable;
    }

    public static boolean isBusyboxAvailable() {
        return busyboxAvailable;
    }

    public static Shell getShell(boolean root) {
        return shell;
    }
}
