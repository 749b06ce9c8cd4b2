// Stand-in for RootTools' root shell (a device, not rebuilt): records each command line that it is
// sent and runs none of them on this machine.
package com.stericson.RootTools.execution;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Shell {
    public boolean isExecuting = false;
    public boolean isReading = false;
    public final List<String> commands = new ArrayList<String>();

    public CommandCapture add(CommandCapture command) {
        Collections.addAll(commands, command.command);
        return command;
    }
}
